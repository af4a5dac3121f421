/*
 * Creates the Vert.x instance and stores it as proxykey55. A VertxCoreRecorder receives the
 * generated Vert.x configuration, NORMAL launch mode, the shutdown context, an empty list and the
 * executor from proxykey50. The same recorder then supplies the main and boss event-loop groups
 * under proxykey56 and proxykey57.
 */
package io.quarkus.deployment.steps;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build1776260624 implements io.quarkus.runtime.StartupTask {

    public VertxCoreProcessor$build1776260624() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] cache = new Object[5];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        cache[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // cache[4] is the same list as cache[3], and nothing is added to it before configureVertx
        // receives it.
        cache[3] = new ArrayList();
        cache[4] = (List) cache[3];
        context.putValue("proxykey55", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).configureVertx(
        ((io.quarkus.vertx.core.runtime.config.VertxConfiguration) cache[2]),
        io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
        (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
        (List) cache[4],
        (java.util.concurrent.ExecutorService) context.getValue("proxykey50")));
        // Both suppliers come from the recorder instance that just ran configureVertx. The
        // synthetic-bean runtime task reads these two keys for its EventLoopGroup entries.
        context.putValue("proxykey56", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).mainSupplier());
        context.putValue("proxykey57", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) cache[0]).bossSupplier());
    }
}
