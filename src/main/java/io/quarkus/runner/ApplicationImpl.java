/*
 * Drives the jobs service's startup and shutdown through StartupTask steps that share state by
 * putting and getting values on STARTUP_CONTEXT. For instance, eventLoopCount stores under
 * proxykey59 what openSocket later reads, so the order inside each run call matters. doStart sets
 * the arguments, runs the runtime steps and prints the startup time, and doStop closes the
 * context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.generated.Config;

/**
 * The jobs service's start: runs the static-init steps once when this class loads, and the runtime steps on
 * every start, all on one {@link StartupContext}.
 */
public class ApplicationImpl extends Application {

    private static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // Config must be loaded before any step reads its fields. An exception while loading it
        // surfaces as ExceptionInInitializerError, and this class then cannot be used.
        Config.ensureInitialized();
        STARTUP_CONTEXT = new StartupContext();
        // The static-init steps run once per class load in this order, with context propagation
        // first and the REST deployment last.
        run(new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new SmallRyeReactiveMessagingProcessor$build1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources1025303321(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit345281060());
        Timing.staticInitStopped(false);
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are set before the steps run, so any step can read them from the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        try {
            // The runtime steps run in this fixed order: logging comes first, and openSocket,
            // which starts the HTTP server, comes last, after the router is finalised.
            run(new LoggingResourceProcessor$setupLoggingRuntimeInit1236467411(),
                    new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                    new VertxCoreProcessor$eventLoopCount1012482323(),
                    new VertxCoreProcessor$createVertxContextHandlers784870001(),
                    new HttpSecurityProcessor$initBasicAuth1881575400(),
                    new VertxHttpProcessor$cors1355075351(),
                    new ThreadPoolSetup$createExecutor2117483448(),
                    new VertxCoreProcessor$build1776260624(),
                    new SmallRyeContextPropagationProcessor$build1300494616(),
                    new ArcProcessor$setupExecutor1831044820(),
                    new OidcBuildStep$addDefaultCacheBean1770137752(),
                    new OidcBuildStep$setup635434700(),
                    new VertxHttpProcessor$bodyHandler1176441513(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new SmallRyeOpenApiProcessor$handler1940298767(),
                    new SwaggerUiProcessor$registerSwaggerUiHandler600112816(),
                    new VertxProcessor$build609260703(),
                    new SyntheticBeansProcessor$initRuntime975230615(),
                    new ResteasyStandaloneBuildStep$boot1866225954(),
                    new ConfigBuildStep$validateConfigValues1665125174(),
                    new StaticResourcesProcessor$runtimeInit1493424519(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new LifecycleEventsBuildStep$startupEvent1144526294(),
                    new ShutdownListenerBuildStep$setupShutdown1209845420(),
                    new VertxHttpProcessor$openSocket1866188241());
        } catch (Throwable t) {
            // A failing step ends startup here; the failure is reported to the logging setup and
            // then rethrown unchanged.
            LoggingSetupRecorder.handleFailedStart();
            // Rethrowing a Throwable compiles because the try body throws no checked exceptions,
            // so only unchecked ones can reach this point.
            throw t;
        }
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.6.3.Final", FEATURES, "prod", false, false);
    }

    @Override
    protected void doStop() {
        // Closes the one context that the steps of both phases used.
        STARTUP_CONTEXT.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        return "jobs-service";
    }

    /**
     * Listed in the startup message that doStart prints.
     */
    private static final String FEATURES = "cdi, kafka-client, oidc, resteasy, resteasy-jackson, security, "
            + "smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-reactive-messaging, "
            + "smallrye-reactive-messaging-kafka, swagger-ui, vertx";

    private static void run(StartupTask... steps) {
        for (StartupTask step : steps) {
            // A step that throws stops the loop, so the steps after it do not run.
            step.deploy(STARTUP_CONTEXT);
        }
    }
}
