/*
 * Starts the HTTP server, the last runtime step in ApplicationImpl. It builds a VertxHttpRecorder
 * from the HTTP build-time and runtime configs and calls startServer with values that earlier
 * steps left in the startup context. Any Throwable is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
    deploy_0(startupContext, new Object[6]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    try {
      proxyData[2] = Config.HttpBuildTimeConfig;
      proxyData[3] = Config.HttpConfiguration_2;
      VertxHttpRecorder recorder = new VertxHttpRecorder((HttpBuildTimeConfig) proxyData[2], new RuntimeValue((HttpConfiguration) proxyData[3]));
      proxyData[0] = recorder;
      proxyData[4] = new ArrayList();
      // Slots 4 and 5 hold the same new empty list, and that list is what startServer receives.
      proxyData[5] = (List) proxyData[4];
      recorder.startServer((Supplier) proxyContext.getValue("proxykey55"), (ShutdownContext) proxyContext.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.valueOf("NORMAL"), false, true, (Supplier) proxyContext.getValue("proxykey59"), (List) proxyData[5], false);
    } catch (Throwable t) {
      // T is inferred as RuntimeException here, so even checked exceptions leave this method
      // unwrapped, although it declares none.
      throw sneakyThrow(t);
    }
  }

  /**
   * Always throws e itself, because the unchecked cast is erased; the RuntimeException return type
   * only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }
}
