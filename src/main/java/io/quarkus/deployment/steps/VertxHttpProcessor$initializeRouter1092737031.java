/*
 * Registers routes on two routers: swagger and catch-all routes go on the main router under
 * proxykey63, and six health routes go on a second router that this task creates and stores under
 * proxykey135. Each route is a BasicRoute with a path, paired with a handler that is either
 * fetched from the context or constructed here, and a handler type chosen by enum name. The main
 * router must already be in the context, so preinitializeRouter has to run first, and
 * finalizeRouter later reads proxykey135.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
  @Override
  public void deploy(StartupContext startupContext) {
    startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
    // There are thirty-eight slots, indexes 0 to 37, and the configuration objects sit in the last
    // two, so adding a route means growing the array and moving them.
    deploy_0(startupContext, new Object[38]);
  }

  public void deploy_0(StartupContext proxyContext, Object[] proxyData) {
    proxyData[36] = Config.HttpBuildTimeConfig;
    proxyData[37] = Config.HttpConfiguration_2;
    VertxHttpRecorder recorder = new VertxHttpRecorder((HttpBuildTimeConfig) proxyData[36], new RuntimeValue((HttpConfiguration) proxyData[37]));
    proxyData[0] = recorder;
    // The two swagger-ui routes, one for the bare path and one ending in a wildcard, share the
    // handler under proxykey47 and both use handler type NORMAL.
    proxyData[2] = new BasicRoute();
    ((BasicRoute) proxyData[2]).setPath("/swagger-ui");
    proxyData[3] = (BasicRoute) proxyData[2];
    // HandlerType.valueOf resolves the constant by name, so a misspelled name throws
    // IllegalArgumentException during startup.
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey63"), (Function) proxyData[3], (Handler) proxyContext.getValue("proxykey47"), HandlerType.valueOf("NORMAL"));
    proxyData[4] = new BasicRoute();
    ((BasicRoute) proxyData[4]).setPath("/swagger-ui*");
    proxyData[5] = (BasicRoute) proxyData[4];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey63"), (Function) proxyData[5], (Handler) proxyContext.getValue("proxykey47"), HandlerType.valueOf("NORMAL"));
    // A second initializeRouter call uses the same supplier; its result is stored under
    // proxykey135, leaving proxykey63 untouched, and it receives every health route below.
    proxyContext.putValue("proxykey135", recorder.initializeRouter((Supplier) proxyContext.getValue("proxykey55")));
    proxyData[6] = new BasicRoute();
    ((BasicRoute) proxyData[6]).setPath("/health");
    proxyData[7] = (BasicRoute) proxyData[6];
    // Each health path gets a newly constructed handler instance and handler type BLOCKING;
    // /health, /health/live, /health/ready, /health/group, /health/well and /health/started follow
    // the same steps of route, path, handler, addRoute.
    proxyData[8] = new SmallRyeHealthHandler();
    proxyData[9] = (SmallRyeHealthHandler) proxyData[8];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[7], (Handler) proxyData[9], HandlerType.valueOf("BLOCKING"));
    proxyData[10] = new BasicRoute();
    ((BasicRoute) proxyData[10]).setPath("/health/live");
    proxyData[11] = (BasicRoute) proxyData[10];
    proxyData[12] = new SmallRyeLivenessHandler();
    proxyData[13] = (SmallRyeLivenessHandler) proxyData[12];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[11], (Handler) proxyData[13], HandlerType.valueOf("BLOCKING"));
    proxyData[14] = new BasicRoute();
    ((BasicRoute) proxyData[14]).setPath("/health/ready");
    proxyData[15] = (BasicRoute) proxyData[14];
    proxyData[16] = new SmallRyeReadinessHandler();
    proxyData[17] = (SmallRyeReadinessHandler) proxyData[16];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[15], (Handler) proxyData[17], HandlerType.valueOf("BLOCKING"));
    proxyData[18] = new BasicRoute();
    ((BasicRoute) proxyData[18]).setPath("/health/group");
    proxyData[19] = (BasicRoute) proxyData[18];
    proxyData[20] = new SmallRyeHealthGroupHandler();
    proxyData[21] = (SmallRyeHealthGroupHandler) proxyData[20];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[19], (Handler) proxyData[21], HandlerType.valueOf("BLOCKING"));
    proxyData[22] = new BasicRoute();
    ((BasicRoute) proxyData[22]).setPath("/health/well");
    proxyData[23] = (BasicRoute) proxyData[22];
    proxyData[24] = new SmallRyeWellnessHandler();
    proxyData[25] = (SmallRyeWellnessHandler) proxyData[24];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[23], (Handler) proxyData[25], HandlerType.valueOf("BLOCKING"));
    proxyData[26] = new BasicRoute();
    ((BasicRoute) proxyData[26]).setPath("/health/started");
    proxyData[27] = (BasicRoute) proxyData[26];
    proxyData[28] = new SmallRyeStartupHandler();
    proxyData[29] = (SmallRyeStartupHandler) proxyData[28];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey135"), (Function) proxyData[27], (Handler) proxyData[29], HandlerType.valueOf("BLOCKING"));
    // The /swagger route goes back onto the main router proxykey63, with the handler under
    // proxykey79 and type BLOCKING, unlike the swagger-ui routes.
    proxyData[30] = new BasicRoute();
    ((BasicRoute) proxyData[30]).setPath("/swagger");
    proxyData[31] = (BasicRoute) proxyData[30];
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey63"), (Function) proxyData[31], (Handler) proxyContext.getValue("proxykey79"), HandlerType.valueOf("BLOCKING"));
    proxyData[32] = new BasicRoute();
    ((BasicRoute) proxyData[32]).setPath("/");
    // The root and its wildcard both get order 10001 and the handler under proxykey133, so the two
    // stay aligned only if both setOrder calls change together.
    BasicRoute rootRoute = (BasicRoute) proxyData[32];
    rootRoute.setOrder(10001);
    proxyData[33] = rootRoute;
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey63"), (Function) proxyData[33], (Handler) proxyContext.getValue("proxykey133"), HandlerType.valueOf("NORMAL"));
    proxyData[34] = new BasicRoute();
    ((BasicRoute) proxyData[34]).setPath("/*");
    BasicRoute wildcardRoute = (BasicRoute) proxyData[34];
    wildcardRoute.setOrder(10001);
    proxyData[35] = wildcardRoute;
    recorder.addRoute((RuntimeValue) proxyContext.getValue("proxykey63"), (Function) proxyData[35], (Handler) proxyContext.getValue("proxykey133"), HandlerType.valueOf("NORMAL"));
  }
}
