/*
 * Configures context propagation at startup with an executor service read from the startup context
 * and with the shared shutdown context. It then wraps the same executor as a managed executor and
 * stores the result in the context for later steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeContextPropagationRecorder();
        SmallRyeContextPropagationRecorder recorder = (SmallRyeContextPropagationRecorder) locals[0];
        // configureRuntime runs before initializeManagedExecutor, and both read the same context
        // key, so both calls work with the same executor.
        recorder.configureRuntime((ExecutorService) context.getValue("proxykey50"),
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey53",
                recorder.initializeManagedExecutor((ExecutorService) context.getValue("proxykey50")));
    }
}
