/*
 * Sets up the OIDC token cache. OidcRecorder.setupTokenCache takes the OIDC config and the value
 * under "proxykey55" cast to a Supplier, and its result is stored under "proxykey70".
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");

        Object[] result = new Object[3];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new OidcRecorder();
        result[2] = Config.OidcConfig;

        OidcConfig config = ((OidcConfig) result[2]);

        // A value that is not a Supplier fails with ClassCastException at the call below, while
        // null passes the cast. The OIDC setup step and the RESTEasy boot step read the same key.
        Object vertx = context.getValue("proxykey55");

        context.putValue("proxykey70", ((OidcRecorder) result[0]).setupTokenCache(config,
                ((Supplier) vertx)));

    }
}
