/*
 * Creates a Vert.x core recorder and stores the execution context handler it returns in the
 * startup context under the key proxykey41, where later steps can fetch it by that key.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$createVertxContextHandlers784870001 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$createVertxContextHandlers784870001() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        Object[] cache = new Object[2];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        context.putValue("proxykey41", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).executionContextHandler());
    }
}
