/*
 * Registers the Swagger UI handler at startup. A SwaggerUiRecorder builds the handler from the
 * META-INF/swagger-ui-files resources, the /swagger-ui path and a generated runtime config object,
 * and the result is published in the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SwaggerUiProcessor$registerSwaggerUiHandler600112816 implements StartupTask {

           @Override
           public void deploy(io.quarkus.runtime.StartupContext startupContext) {
               startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
               deploy_0(startupContext, new Object[3]);
           }

           public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] context) {
               
              context[0] = new io.quarkus.swaggerui.runtime.SwaggerUiRecorder();
              context[2] = io.quarkus.runtime.generated.Config.SwaggerUiRuntimeConfig_2;
              // Stored under proxykey47, so later startup code can look the handler up by that
              // key.
              startupContext.putValue("proxykey47", ((io.quarkus.swaggerui.runtime.SwaggerUiRecorder)context[0]).handler("META-INF/swagger-ui-files", "/swagger-ui", (io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig)context[2]));
           }

       }
