/*
 * Prepares RESTEasy injection by calling the no-argument setup on a new
 * ResteasyInjectorFactoryRecorder and storing the result under "proxykey130". Nothing is read from
 * the context first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");

        Object[] result = new Object[2];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new ResteasyInjectorFactoryRecorder();
        context.putValue("proxykey130", ((ResteasyInjectorFactoryRecorder) result[0]).setup());

    }
}
