/*
 * Registers static-init values for synthetic beans. A single-entry map, holding the context value
 * under proxykey114 with an identifier string as its key, is passed to
 * ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {

    public SyntheticBeansProcessor$initStatic1190120725() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] cache = new Object[4];
        deploy_0(context, cache);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] cache) {
        cache[0] = new io.quarkus.arc.runtime.ArcRecorder();
        cache[2] = new HashMap();
        ((Map) cache[2]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey114"));
        // After the cast, cache[3] points at the same map as cache[2], so the one entry added
        // above reaches the recorder.
        cache[3] = (HashMap) cache[2];
        ((io.quarkus.arc.runtime.ArcRecorder) cache[0]).initStaticSupplierBeans((Map) cache[3]);
    }
}
