/*
 * Registers runtime values for synthetic beans. An ArcRecorder first wraps two runtime values into
 * suppliers. It then builds a map from identifier strings to values that other startup tasks
 * placed in the shared StartupContext, and passes that map to initRuntimeSupplierBeans. The Vert.x
 * and event-loop group entries read proxykey55, proxykey56 and proxykey57, which the
 * VertxCoreProcessor build task stores, so that task has to run before this one.
 */
package io.quarkus.deployment.steps;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {

    public SyntheticBeansProcessor$initRuntime975230615() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] cache = new Object[4];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.arc.runtime.ArcRecorder();
        // The two suppliers are stored under proxykey116 and proxykey117 before the map is filled
        // because the two Router entries below read those keys back; doing the puts first would
        // read them before they are set.
        context.putValue("proxykey116", ((io.quarkus.arc.runtime.ArcRecorder) cache[0]).createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey63")));
        context.putValue("proxykey117", ((io.quarkus.arc.runtime.ArcRecorder) cache[0]).createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey64")));
        // Each put pairs an identifier string with a value taken from the context, and the whole
        // map goes to the recorder in a single call.
        cache[2] = new HashMap();
        ((Map) cache[2]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey57"));
        ((Map) cache[2]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey55"));
        ((Map) cache[2]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey117"));
        ((Map) cache[2]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey77"));
        ((Map) cache[2]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey53"));
        ((Map) cache[2]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey116"));
        ((Map) cache[2]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey32"));
        ((Map) cache[2]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map) cache[2]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey56"));
        ((Map) cache[2]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey66"));
        ((Map) cache[2]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey70"));
        // cache[3] refers to the same map object as cache[2], not a copy, so the recorder receives
        // every entry added above.
        cache[3] = (HashMap) cache[2];
        ((io.quarkus.arc.runtime.ArcRecorder) cache[0]).initRuntimeSupplierBeans((Map) cache[3]);
    }
}
