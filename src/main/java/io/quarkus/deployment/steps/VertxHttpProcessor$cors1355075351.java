/*
 * Runs at startup as one task: it builds a CORSRecorder from the HTTP configuration held by
 * Config. It then stores that recorder's CORS handler in the StartupContext under a fixed key,
 * where later startup code can look it up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
    deploy_0(startupContext, new Object[3]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    // Slot 2 keeps the configuration and slot 0 the recorder, so both stay reachable through the
    // shared locals array.
    proxyData[2] = Config.HttpConfiguration_2;
    proxyData[0] = new CORSRecorder((HttpConfiguration) proxyData[2]);
    // The handler is stored under exactly "proxykey27", and a reader must use that same key to get
    // it back.
    proxyContext.putValue("proxykey27", ((CORSRecorder) proxyData[0]).corsHandler());
  }
}
