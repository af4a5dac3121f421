/*
 * Runs the main OIDC setup. A new OidcRecorder's setup method receives the OIDC config, the value
 * under "proxykey55" as a Supplier, and the TLS config, and its result is stored under
 * "proxykey66".
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");

        Object[] result = new Object[4];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new OidcRecorder();
        result[2] = Config.OidcConfig;
        // Both configs come from static fields of Config and are parked in slots 2 and 3 before
        // they are used.
        result[3] = Config.TlsConfig;

        OidcConfig config = ((OidcConfig) result[2]);

        // This is the same key the token-cache step reads. That step builds its own, separate
        // OidcRecorder.
        Object vertx = context.getValue("proxykey55");

        TlsConfig tlsConfig = ((TlsConfig) result[3]);
        context.putValue("proxykey66", ((OidcRecorder) result[0]).setup(config,
                ((Supplier) vertx), tlsConfig));

    }
}
