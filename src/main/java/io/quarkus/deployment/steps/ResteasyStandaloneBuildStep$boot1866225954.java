/*
 * Boots standalone RESTEasy on Vert.x. A ResteasyStandaloneRecorder built around the runtime HTTP
 * configuration first creates the request handler from the values under "proxykey55" and
 * "proxykey50" plus a ResteasyVertxConfig, and stores that handler under "proxykey133". Only after
 * the handler is published is start called with the shutdown context. Both calls use the same
 * recorder instance.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");

        Object[] result = new Object[5];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[4] = Config.HttpConfiguration_2;

        HttpConfiguration httpConfiguration = ((HttpConfiguration) result[4]);
        RuntimeValue httpConfiguration1 = new RuntimeValue(httpConfiguration);

        result[0] = new ResteasyStandaloneRecorder(httpConfiguration1);

        result[2] = new ResteasyVertxConfig();

        ResteasyVertxConfig resteasyVertxConfig = ((ResteasyVertxConfig) result[2]);
        // Only this field of the new config is set before the config is handed to the request
        // handler.
        resteasyVertxConfig.responseBufferSize = 8191;
        result[3] = ((ResteasyVertxConfig) result[2]);

        Object vertx = context.getValue("proxykey55");
        // The ARC executor step casts this same value to ExecutorService, but here it only has to
        // be an Executor.
        Object executor = context.getValue("proxykey50");

        ResteasyVertxConfig resteasyVertxConfig1 = ((ResteasyVertxConfig) result[3]);
        context.putValue("proxykey133", ((ResteasyStandaloneRecorder) result[0]).vertxRequestHandler(
                ((Supplier) vertx), ((Executor) executor), resteasyVertxConfig1));

        // The shutdown context is looked up under its class name, as the bean-container step does.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");

        // start receives false as its second argument.
        boolean isVirtual = false;
        ((ResteasyStandaloneRecorder) result[0]).start(
                ((ShutdownContext) shutdownContext), isVirtual);

    }
}
