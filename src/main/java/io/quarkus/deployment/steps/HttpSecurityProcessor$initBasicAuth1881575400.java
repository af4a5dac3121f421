/*
 * Sets up HTTP Basic authentication. An HttpSecurityRecorder is built from the runtime HTTP
 * configuration, wrapped in a RuntimeValue, together with the build-time HTTP config.
 * setupBasicAuth is then called with the build-time config, and its result is stored under
 * "proxykey32".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");

        Object[] result = new Object[5];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[3] = Config.HttpConfiguration_2;
        result[4] = Config.HttpBuildTimeConfig;

        HttpConfiguration httpConfiguration = ((HttpConfiguration) result[3]);
        // The recorder gets a RuntimeValue that holds the HTTP configuration, unlike the
        // authentication-mechanism step, which passes an empty one.
        RuntimeValue httpConfiguration1 = new RuntimeValue(httpConfiguration);

        HttpBuildTimeConfig securityConfig = ((HttpBuildTimeConfig) result[4]);

        result[0] = new HttpSecurityRecorder(httpConfiguration1, securityConfig);
        // The same static Config field that filled slot 4 is read again into slot 2 for the
        // setupBasicAuth call.
        result[2] = Config.HttpBuildTimeConfig;

        HttpBuildTimeConfig config = ((HttpBuildTimeConfig) result[2]);
        context.putValue("proxykey32", ((HttpSecurityRecorder) result[0]).setupBasicAuth(config));

    }
}
