/*
 * Sets up the main HTTP router and its Mutiny wrapper, storing them under proxykey63 and
 * proxykey64 in the shared startup context; the initializeRouter and finalizeRouter tasks read
 * these keys, so this task has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
    deploy_0(startupContext, new Object[4]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    proxyData[2] = Config.HttpBuildTimeConfig;
    proxyData[3] = Config.HttpConfiguration_2;
    VertxHttpRecorder recorder = new VertxHttpRecorder((HttpBuildTimeConfig) proxyData[2], new RuntimeValue((HttpConfiguration) proxyData[3]));
    proxyData[0] = recorder;
    proxyContext.putValue("proxykey63", recorder.initializeRouter((Supplier) proxyContext.getValue("proxykey55")));
    // This line reads proxykey63 back from the context, so it depends on the put just above having
    // run first.
    proxyContext.putValue("proxykey64", recorder.createMutinyRouter((RuntimeValue) proxyContext.getValue("proxykey63")));
  }
}
