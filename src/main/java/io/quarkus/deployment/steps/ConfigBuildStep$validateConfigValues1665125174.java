/*
 * Validates configuration at startup by describing fifteen properties and passing them together to
 * ConfigRecorder.validateConfigProperties. Each descriptor holds a property name, a type name, an
 * empty list and an optional string, which is null for seven of them. Each descriptor is built in
 * an even slot of the result array and referenced again from the next odd slot, and only the odd
 * slots go into the set. Slot 32 holds the HashSet and slot 33 the same set again, and that set is
 * the argument to validation.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashSet;

public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");

        Object[] result = new Object[34];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new ConfigRecorder();

        // If two descriptors compared equal, the set would keep only one of them. The fifteen
        // property names below are all distinct.
        result[32] = new HashSet();

        // The last argument is null here and for the other job-service entries typed long. The
        // entries that pass a string use values such as "60" or "UP".
        result[2] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.backoffRetryMillis",
                "long", Collections.emptyList(),
                null);

        // The cast only re-checks the type, and a wrong object would fail with ClassCastException.
        // The same even-to-odd copy repeats for every descriptor below.
        result[3] = ((ConfigRecorder.ConfigValidationMetadata) result[2]);

        result[4] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobIntervalInMinutes",
                "long", Collections.emptyList(),
                null);

        result[5] = ((ConfigRecorder.ConfigValidationMetadata) result[4]);

        // The string "60" is given for an int-typed property. Every non-null value in this list is
        // text, including "128", "false" and "UP".
        result[6] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.timeout.seconds",
                "int", Collections.emptyList(),
                "60");

        result[7] = ((ConfigRecorder.ConfigValidationMetadata) result[6]);

        result[8] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.maxIntervalLimitToRetryMillis",
                "long", Collections.emptyList(),
                null);

        result[9] = ((ConfigRecorder.ConfigValidationMetadata) result[8]);

        // The mp.messaging form of the same setting appears further down with the same type int
        // and value "128".
        result[10] = new ConfigRecorder.ConfigValidationMetadata(
                "smallrye.messaging.emitter.default-buffer-size",
                "int", Collections.emptyList(),
                "128");

        result[11] = ((ConfigRecorder.ConfigValidationMetadata) result[10]);

        // Unlike every other name here, this one has no dots.
        result[12] = new ConfigRecorder.ConfigValidationMetadata(
                "smallrye-messaging-strict-binding",
                "boolean", Collections.emptyList(),
                "false");

        result[13] = ((ConfigRecorder.ConfigValidationMetadata) result[12]);

        result[14] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.forceExecuteExpiredJobs",
                "boolean", Collections.emptyList(),
                null);

        result[15] = ((ConfigRecorder.ConfigValidationMetadata) result[14]);

        result[16] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.context.propagation",
                "boolean", Collections.emptyList(),
                "false");

        result[17] = ((ConfigRecorder.ConfigValidationMetadata) result[16]);

        result[18] = new ConfigRecorder.ConfigValidationMetadata(
                "mp.messaging.emitter.default-buffer-size",
                "int", Collections.emptyList(),
                "128");

        result[19] = ((ConfigRecorder.ConfigValidationMetadata) result[18]);

        result[20] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.schedulerChunkInMinutes",
                "long", Collections.emptyList(),
                null);

        result[21] = ((ConfigRecorder.ConfigValidationMetadata) result[20]);

        // Text properties are typed by the full name java.lang.String, while primitives use bare
        // names such as long, int and boolean.
        result[22] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String", Collections.emptyList(),
                "rootCause");

        result[23] = ((ConfigRecorder.ConfigValidationMetadata) result[22]);

        result[24] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobFromCurrentTimeIntervalInMinutes",
                "long", Collections.emptyList(),
                null);

        result[25] = ((ConfigRecorder.ConfigValidationMetadata) result[24]);

        result[26] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.emptyChecksOutcome",
                "java.lang.String", Collections.emptyList(),
                "UP");

        result[27] = ((ConfigRecorder.ConfigValidationMetadata) result[26]);

        // The value is a whole URL held as one string.
        result[28] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.service.url",
                "java.lang.String", Collections.emptyList(),
                "http://localhost:8080");

        result[29] = ((ConfigRecorder.ConfigValidationMetadata) result[28]);

        result[30] = new ConfigRecorder.ConfigValidationMetadata(
                "quarkus.http.proxy.enable-forwarded-prefix",
                "boolean", Collections.emptyList(),
                null);

        result[31] = ((ConfigRecorder.ConfigValidationMetadata) result[30]);

        // The set is read back from slot 32, so it is the same instance created first.
        HashSet configProperties = ((HashSet) result[32]);

        // Only odd slots are added. Each odd slot is the same object as the even slot before it,
        // so each descriptor enters the set once.
        configProperties.add(result[3]);
        configProperties.add(result[5]);
        configProperties.add(result[7]);
        configProperties.add(result[9]);
        configProperties.add(result[11]);
        configProperties.add(result[13]);
        configProperties.add(result[15]);
        configProperties.add(result[17]);
        configProperties.add(result[19]);
        configProperties.add(result[21]);
        configProperties.add(result[23]);
        configProperties.add(result[25]);
        configProperties.add(result[27]);
        configProperties.add(result[29]);
        configProperties.add(result[31]);
        result[33] = ((HashSet) result[32]);

        // Any failure raised by validation leaves deploy directly, because this method has no
        // catch.
        HashSet configProperties1 = ((HashSet) result[33]);

        ((ConfigRecorder) result[0]).validateConfigProperties(configProperties1);

    }
}
