/*
 * Works out the event-loop thread count from the Vert.x configuration through a fresh
 * VertxCoreRecorder and stores the result in the startup context under proxykey59.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$eventLoopCount1012482323 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$eventLoopCount1012482323() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] cache = new Object[3];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        cache[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // VertxHttpProcessor.openSocket reads this key as a Supplier, so this step must run before
        // it, and ApplicationImpl orders them that way.
        context.putValue("proxykey59", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).calculateEventLoopThreads(
        (io.quarkus.vertx.core.runtime.config.VertxConfiguration) cache[2]));
    }
}
