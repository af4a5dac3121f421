/*
 * Hands the executor stored under "proxykey50" to a new ArcRecorder through initExecutor, cast to
 * ExecutorService. The RESTEasy boot step reads the same key but casts it only to Executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");

        Object[] result = new Object[2];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new ArcRecorder();

        Object taskRunner = context.getValue("proxykey50");

        ((ArcRecorder) result[0]).initExecutor(((ExecutorService) taskRunner));

    }
}
