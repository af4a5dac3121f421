/*
 * Configures context propagation at static init. deploy_0 makes a
 * SmallRyeContextPropagationRecorder, lists two context providers and one Mutiny context manager
 * extension, and passes both lists to configureStaticInit. ApplicationImpl runs this step first
 * among its static-init steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeContextPropagationRecorder();
        // The capacities match the items added: two providers here and one extension below.
        locals[2] = new ArrayList(2);
        List discoveredProviders = (List) locals[2];
        discoveredProviders.add(new ResteasyContextProvider());
        discoveredProviders.add(new ArcContextProvider());
        locals[3] = new ArrayList(1);
        List discoveredExtensions = (List) locals[3];
        discoveredExtensions.add(new MutinyContextManagerExtension());
        ((SmallRyeContextPropagationRecorder) locals[0]).configureStaticInit(discoveredProviders, discoveredExtensions);
    }
}
