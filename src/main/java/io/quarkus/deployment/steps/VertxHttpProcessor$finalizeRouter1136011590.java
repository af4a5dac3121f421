/*
 * Completes HTTP router setup: builds a graceful-shutdown handler, passes the routers under
 * proxykey63 and proxykey135 to mountFrameworkRouter, wraps three context handlers as prioritized
 * filters, and hands all of it to finalizeRouter with live-reload and shutdown configuration. It
 * reads router keys written by preinitializeRouter and initializeRouter, so both must run before
 * it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
    deploy_0(startupContext, new Object[15]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    proxyData[13] = Config.HttpBuildTimeConfig;
    proxyData[14] = Config.HttpConfiguration_2;
    VertxHttpRecorder recorder = new VertxHttpRecorder((HttpBuildTimeConfig) proxyData[13], new RuntimeValue((HttpConfiguration) proxyData[14]));
    proxyData[0] = recorder;
    // This handler is stored under proxykey137 before the finalizeRouter call, because that call
    // reads the same key back as its GracefulShutdownFilter argument.
    proxyContext.putValue("proxykey137", recorder.createGracefulShutdownHandler());
    // The router under proxykey135 holds the health routes added by initializeRouter; it is passed
    // with the main router and the path /q/.
    recorder.mountFrameworkRouter((RuntimeValue) proxyContext.getValue("proxykey63"), (RuntimeValue) proxyContext.getValue("proxykey135"), "/q/");
    // The capacity of 3 matches the three filters added below.
    proxyData[8] = new ArrayList(3);
    // Each filter pairs a handler from the context with a priority: proxykey29 gets 200,
    // proxykey27 gets 300 and proxykey33 gets 100. The list keeps insertion order, which is 200,
    // 300, 100 and not priority order.
    proxyData[2] = new Filters.SimpleFilter();
    ((Filters.SimpleFilter) proxyData[2]).setHandler((Handler) proxyContext.getValue("proxykey29"));
    ((Filters.SimpleFilter) proxyData[2]).setPriority(200);
    proxyData[3] = (Filters.SimpleFilter) proxyData[2];
    proxyData[4] = new Filters.SimpleFilter();
    ((Filters.SimpleFilter) proxyData[4]).setHandler((Handler) proxyContext.getValue("proxykey27"));
    ((Filters.SimpleFilter) proxyData[4]).setPriority(300);
    proxyData[5] = (Filters.SimpleFilter) proxyData[4];
    proxyData[6] = new Filters.SimpleFilter();
    ((Filters.SimpleFilter) proxyData[6]).setHandler((Handler) proxyContext.getValue("proxykey33"));
    ((Filters.SimpleFilter) proxyData[6]).setPriority(100);
    proxyData[7] = (Filters.SimpleFilter) proxyData[6];
    ((List) proxyData[8]).add(((Filters.SimpleFilter) proxyData[3]));
    ((List) proxyData[8]).add(((Filters.SimpleFilter) proxyData[5]));
    ((List) proxyData[8]).add(((Filters.SimpleFilter) proxyData[7]));
    proxyData[9] = (List) proxyData[8];
    proxyData[10] = Config.LiveReloadConfig_2;
    // The optional argument is passed empty, and the later arguments include the root path /,
    // launch mode NORMAL resolved by enum name, false and null.
    proxyData[11] = Optional.empty();
    proxyData[12] = Config.ShutdownConfig;
    recorder.finalizeRouter((BeanContainer) proxyContext.getValue("proxykey123"), (Consumer) proxyContext.getValue("proxykey127"), (List) proxyData[9], (Supplier) proxyContext.getValue("proxykey55"), (LiveReloadConfig) proxyData[10], (Optional) proxyData[11], (RuntimeValue) proxyContext.getValue("proxykey63"), (RuntimeValue) proxyContext.getValue("proxykey64"), "/", LaunchMode.valueOf("NORMAL"), false, null, (GracefulShutdownFilter) proxyContext.getValue("proxykey137"), (ShutdownConfig) proxyData[12], (Executor) proxyContext.getValue("proxykey50"));
  }
}
