/*
 * Uses a fresh VertxCoreRecorder and stores its detector result in the startup context under
 * proxykey35. It reads no earlier context value, so no other task has to run before it.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$ioThreadDetector1463825589() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        Object[] cache = new Object[2];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        context.putValue("proxykey35", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).detector());
    }
}
