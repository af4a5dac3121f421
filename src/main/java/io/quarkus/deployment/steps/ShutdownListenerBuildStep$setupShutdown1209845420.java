/*
 * Creates a shutdown recorder from the shutdown configuration and gives it a two-entry listener
 * list. The first entry is a new readiness listener and the second is a listener stored in the
 * startup context by an earlier step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[7]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[6] = Config.ShutdownConfig;
        locals[0] = new ShutdownRecorder((ShutdownConfig) locals[6]);
        // The capacity of 2 matches the two listeners added below.
        locals[4] = new ArrayList(2);
        locals[2] = new ShutdownReadinessListener();
        locals[3] = (ShutdownReadinessListener) locals[2];
        List listeners = (List) locals[4];
        listeners.add((ShutdownReadinessListener) locals[3]);
        // The step that stores this value must run first. Adding it after the readiness listener
        // keeps that listener at the head of the list.
        listeners.add(context.getValue("proxykey137"));
        locals[5] = listeners;
        ((ShutdownRecorder) locals[0]).setListeners((List) locals[5]);
    }
}
