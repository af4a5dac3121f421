/*
 * Prepares the REST deployment once, at static init. A ResteasyStandaloneRecorder gets the HTTP
 * runtime config wrapped in a RuntimeValue. A QuarkusResteasyDeployment is filled with its
 * injector factory, built-in providers, the JobResource class and two Jackson providers. The
 * deployment is then handed to staticInit with the root path "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.List;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");

        Object[] result = new Object[4];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[3] = Config.HttpConfiguration_2;

        HttpConfiguration httpConfiguration = ((HttpConfiguration) result[3]);
        RuntimeValue httpConfiguration1 = new RuntimeValue(httpConfiguration);

        result[0] = new ResteasyStandaloneRecorder(httpConfiguration1);

        result[2] = new QuarkusResteasyDeployment();

        QuarkusResteasyDeployment deployment = ((QuarkusResteasyDeployment) result[2]);
        // Classes are passed as name strings, so the compiler does not check that they exist.
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        deployment.setRegisterBuiltin(true);

        List resourceClasses = deployment.getScannedResourceClasses();
        // The name must match the JobResource class's full name exactly, and it is the only
        // resource class registered here.
        resourceClasses.add("org.kie.kogito.jobs.service.resource.JobResource");

        List providerClasses = deployment.getScannedProviderClasses();
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");

        ((ResteasyStandaloneRecorder) result[0]).staticInit(deployment, "/");

    }
}
