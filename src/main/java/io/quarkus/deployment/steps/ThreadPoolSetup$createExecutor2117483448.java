/*
 * Builds the application executor. An ExecutorRecorder configured with the generated
 * ThreadPoolConfig creates it from the shutdown context, NORMAL launch mode, the thread factory
 * under proxykey39 and the handler under proxykey41, and the result is stored under proxykey50.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {

    public ThreadPoolSetup$createExecutor2117483448() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] cache = new Object[3];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        cache[0] = new io.quarkus.runtime.ExecutorRecorder((io.quarkus.runtime.ThreadPoolConfig) cache[2]);
        // The Vert.x thread-factory task sets proxykey39, so that task must run before this one.
        // The Vert.x core build task later reads the executor stored here as proxykey50.
        context.putValue("proxykey50", ((io.quarkus.runtime.ExecutorRecorder) cache[0]).setupRunTime(
        (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
        io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
        (java.util.concurrent.ThreadFactory) context.getValue("proxykey39"),
        (org.jboss.threads.ContextHandler) context.getValue("proxykey41")));
    }
}
