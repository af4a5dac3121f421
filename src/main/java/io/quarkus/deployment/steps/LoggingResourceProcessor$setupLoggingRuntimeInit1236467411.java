/*
 * Sets up logging at application start: deploy records its step name on the shared context, then
 * deploy_0 builds a LoggingSetupRecorder around the console runtime config and calls
 * initializeLogging with the two log configs from Config, two empty optional values, three empty
 * lists and the NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1236467411 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[8]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[7] = Config.ConsoleRuntimeConfig;
        // The console config goes into the recorder wrapped in a RuntimeValue, while the log
        // configs below are passed as plain objects.
        locals[0] = new LoggingSetupRecorder(new RuntimeValue((ConsoleRuntimeConfig) locals[7]));
        locals[2] = Config.LogConfig;
        locals[3] = Config.LogBuildTimeConfig;
        // Each run makes three new empty lists, one for each list parameter, so nothing is carried
        // over between starts.
        locals[4] = new ArrayList();
        locals[5] = new ArrayList();
        locals[6] = new ArrayList();
        ((LoggingSetupRecorder) locals[0]).initializeLogging((LogConfig) locals[2], (LogBuildTimeConfig) locals[3], false,
                new RuntimeValue(Optional.empty()), (List) locals[4], (List) locals[5], (List) locals[6],
                new RuntimeValue(Optional.empty()), LaunchMode.valueOf("NORMAL"));
    }
}
