/*
 * Prepares OpenAPI support at startup by building a recorder around the HTTP configuration. It
 * then stores two results in the startup context for later steps: an automatic security filter
 * supplier and an OpenAPI handler built from the runtime config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler1940298767 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[3] = Config.HttpConfiguration_2;
        // The recorder constructor takes the HTTP configuration wrapped in a RuntimeValue rather
        // than the bare object.
        locals[0] = new OpenApiRecorder(new RuntimeValue<>((HttpConfiguration) locals[3]));
        OpenApiRecorder recorder = (OpenApiRecorder) locals[0];
        context.putValue("proxykey77", recorder.autoSecurityFilterSupplier(null));
        locals[2] = Config.OpenApiRuntimeConfig;
        context.putValue("proxykey79", recorder.handler((OpenApiRuntimeConfig) locals[2]));
    }
}
