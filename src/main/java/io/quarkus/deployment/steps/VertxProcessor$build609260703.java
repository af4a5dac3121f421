/*
 * Configures Vert.x through a fresh recorder and then starts it, storing the result of forceStart
 * under context key proxykey94.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxProcessor.build");
    deploy_0(startupContext, new Object[6]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    proxyData[0] = new VertxRecorder();
    // Two separate empty maps are passed as the second and fifth arguments of configureVertx;
    // slots 3 and 5 hold the same objects as slots 2 and 4.
    proxyData[2] = new HashMap();
    proxyData[3] = (HashMap) proxyData[2];
    proxyData[4] = new HashMap();
    proxyData[5] = (HashMap) proxyData[4];
    ((VertxRecorder) proxyData[0]).configureVertx((Supplier) proxyContext.getValue("proxykey55"), (Map) proxyData[3], LaunchMode.valueOf("NORMAL"), (ShutdownContext) proxyContext.getValue("io.quarkus.runtime.ShutdownContext"), (Map) proxyData[5]);
    // configureVertx runs first on the same recorder, and both calls take the supplier stored
    // under proxykey55.
    proxyContext.putValue("proxykey94", ((VertxRecorder) proxyData[0]).forceStart((Supplier) proxyContext.getValue("proxykey55")));
  }
}
