/*
 * Creates the thread factory for NORMAL launch mode through a new VertxCoreRecorder and stores it
 * in the startup context as proxykey39. The thread-pool setup task reads it from there when it
 * builds the executor.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$createVertxThreadFactory1036986175() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        Object[] cache = new Object[2];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        context.putValue("proxykey39", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).createThreadFactory(
        io.quarkus.runtime.LaunchMode.valueOf("NORMAL")));
    }
}
