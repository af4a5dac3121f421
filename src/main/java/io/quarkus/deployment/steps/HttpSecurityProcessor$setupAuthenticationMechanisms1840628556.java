/*
 * Installs the HTTP authentication and permission handlers and the named security policies. One
 * HttpSecurityRecorder, built with an empty RuntimeValue and the build-time HTTP config, publishes
 * the authentication mechanism handler under "proxykey29" and the permission check handler under
 * "proxykey33". It then maps the names "authenticated", "deny" and "permit" to suppliers of the
 * matching policy objects. That map and the build-time config go to initPermissions, and the
 * result is stored under "proxykey37", where the bean-container step reads it as its listener.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");

        Object[] result = new Object[18];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[17] = Config.HttpBuildTimeConfig;

        // This RuntimeValue carries no value, whereas the Basic-auth step wraps the runtime HTTP
        // configuration.
        RuntimeValue httpConfiguration = new RuntimeValue();
        HttpBuildTimeConfig buildTimeConfig = ((HttpBuildTimeConfig) result[17]);

        result[0] = new HttpSecurityRecorder(httpConfiguration, buildTimeConfig);

        HttpSecurityRecorder recorder = ((HttpSecurityRecorder) result[0]);
        context.putValue("proxykey29", recorder.authenticationMechanismHandler(
                true));
        context.putValue("proxykey33", recorder.permissionCheckHandler());
        result[2] = Config.HttpBuildTimeConfig;
        result[15] = new HashMap();

        // Each policy object is created, set into its own SupplierImpl, and only the supplier goes
        // into the map, so the map holds three separate supplier instances.
        result[5] = new SupplierImpl();
        result[3] = new AuthenticatedHttpSecurityPolicy();
        result[4] = ((AuthenticatedHttpSecurityPolicy) result[3]);
        ((SupplierImpl) result[5]).setValue(((AuthenticatedHttpSecurityPolicy) result[4]));
        result[6] = ((SupplierImpl) result[5]);

        result[9] = new SupplierImpl();
        result[7] = new DenySecurityPolicy();
        result[8] = ((DenySecurityPolicy) result[7]);
        ((SupplierImpl) result[9]).setValue(((DenySecurityPolicy) result[8]));
        result[10] = ((SupplierImpl) result[9]);

        result[13] = new SupplierImpl();
        result[11] = new PermitSecurityPolicy();
        result[12] = ((PermitSecurityPolicy) result[11]);
        ((SupplierImpl) result[13]).setValue(((PermitSecurityPolicy) result[12]));
        result[14] = ((SupplierImpl) result[13]);

        HashMap policies = ((HashMap) result[15]);

        SupplierImpl supplierImpl = ((SupplierImpl) result[6]);

        // With HashMap.put, a repeated key would replace the earlier supplier. The three keys used
        // here are distinct.
        policies.put("authenticated", supplierImpl);

        SupplierImpl supplierImpl1 = ((SupplierImpl) result[10]);

        policies.put("deny", supplierImpl1);

        SupplierImpl supplierImpl2 = ((SupplierImpl) result[14]);

        policies.put("permit", supplierImpl2);
        // Slot 16 refers to the same map, so initPermissions sees all three entries.
        result[16] = ((HashMap) result[15]);

        HttpBuildTimeConfig httpBuildTimeConfig = ((HttpBuildTimeConfig) result[2]);
        HashMap securityPolicies = ((HashMap) result[16]);
        context.putValue("proxykey37", recorder.initPermissions(
                httpBuildTimeConfig, securityPolicies));

    }
}
