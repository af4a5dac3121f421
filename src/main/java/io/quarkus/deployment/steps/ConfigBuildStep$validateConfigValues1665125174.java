package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");

        Object[] result = new Object[34];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new ConfigRecorder();

        result[32] = new HashSet();
        List propertyName = Collections.emptyList();

        result[2] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.backoffRetryMillis",
                "long", propertyName,
                null);

        result[3] = ((ConfigRecorder.ConfigValidationMetadata) result[2]);
        List propertyName1 = Collections.emptyList();

        result[4] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobIntervalInMinutes",
                "long", propertyName1,
                null);

        result[5] = ((ConfigRecorder.ConfigValidationMetadata) result[4]);
        List propertyName2 = Collections.emptyList();

        result[6] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.timeout.seconds",
                "int", propertyName2,
                "60");

        result[7] = ((ConfigRecorder.ConfigValidationMetadata) result[6]);
        List propertyName3 = Collections.emptyList();

        result[8] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.maxIntervalLimitToRetryMillis",
                "long", propertyName3,
                null);

        result[9] = ((ConfigRecorder.ConfigValidationMetadata) result[8]);
        List propertyName4 = Collections.emptyList();

        result[10] = new ConfigRecorder.ConfigValidationMetadata(
                "smallrye.messaging.emitter.default-buffer-size",
                "int", propertyName4,
                "128");

        result[11] = ((ConfigRecorder.ConfigValidationMetadata) result[10]);
        List propertyName5 = Collections.emptyList();

        result[12] = new ConfigRecorder.ConfigValidationMetadata(
                "smallrye-messaging-strict-binding",
                "boolean", propertyName5,
                "false");

        result[13] = ((ConfigRecorder.ConfigValidationMetadata) result[12]);
        List propertyName6 = Collections.emptyList();

        result[14] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.forceExecuteExpiredJobs",
                "boolean", propertyName6,
                null);

        result[15] = ((ConfigRecorder.ConfigValidationMetadata) result[14]);
        List propertyName7 = Collections.emptyList();

        result[16] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.context.propagation",
                "boolean", propertyName7,
                "false");

        result[17] = ((ConfigRecorder.ConfigValidationMetadata) result[16]);
        List propertyName8 = Collections.emptyList();

        result[18] = new ConfigRecorder.ConfigValidationMetadata(
                "mp.messaging.emitter.default-buffer-size",
                "int", propertyName8,
                "128");

        result[19] = ((ConfigRecorder.ConfigValidationMetadata) result[18]);
        List propertyName9 = Collections.emptyList();

        result[20] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.schedulerChunkInMinutes",
                "long", propertyName9,
                null);

        result[21] = ((ConfigRecorder.ConfigValidationMetadata) result[20]);
        List propertyName10 = Collections.emptyList();

        result[22] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String", propertyName10,
                "rootCause");

        result[23] = ((ConfigRecorder.ConfigValidationMetadata) result[22]);
        List propertyName11 = Collections.emptyList();

        result[24] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.jobs-service.loadJobFromCurrentTimeIntervalInMinutes",
                "long", propertyName11,
                null);

        result[25] = ((ConfigRecorder.ConfigValidationMetadata) result[24]);
        List propertyName12 = Collections.emptyList();

        result[26] = new ConfigRecorder.ConfigValidationMetadata(
                "io.smallrye.health.emptyChecksOutcome",
                "java.lang.String", propertyName12,
                "UP");

        result[27] = ((ConfigRecorder.ConfigValidationMetadata) result[26]);
        List value = Collections.emptyList();

        result[28] = new ConfigRecorder.ConfigValidationMetadata(
                "kogito.service.url",
                "java.lang.String", value,
                "http://localhost:8080");

        result[29] = ((ConfigRecorder.ConfigValidationMetadata) result[28]);
        List propertyName13 = Collections.emptyList();

        result[30] = new ConfigRecorder.ConfigValidationMetadata(
                "quarkus.http.proxy.enable-forwarded-prefix",
                "boolean", propertyName13,
                null);

        result[31] = ((ConfigRecorder.ConfigValidationMetadata) result[30]);

        HashSet configProperties = ((HashSet) result[32]);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata = ((ConfigRecorder.ConfigValidationMetadata) result[3]);

        configProperties.add(configValidationMetadata);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata1 = ((ConfigRecorder.ConfigValidationMetadata) result[5]);

        configProperties.add(configValidationMetadata1);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata2 = ((ConfigRecorder.ConfigValidationMetadata) result[7]);

        configProperties.add(configValidationMetadata2);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata3 = ((ConfigRecorder.ConfigValidationMetadata) result[9]);

        configProperties.add(configValidationMetadata3);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata4 = ((ConfigRecorder.ConfigValidationMetadata) result[11]);

        configProperties.add(configValidationMetadata4);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata5 = ((ConfigRecorder.ConfigValidationMetadata) result[13]);

        configProperties.add(configValidationMetadata5);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata6 = ((ConfigRecorder.ConfigValidationMetadata) result[15]);

        configProperties.add(configValidationMetadata6);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata7 = ((ConfigRecorder.ConfigValidationMetadata) result[17]);

        configProperties.add(configValidationMetadata7);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata8 = ((ConfigRecorder.ConfigValidationMetadata) result[19]);

        configProperties.add(configValidationMetadata8);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata9 = ((ConfigRecorder.ConfigValidationMetadata) result[21]);

        configProperties.add(configValidationMetadata9);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata10 = ((ConfigRecorder.ConfigValidationMetadata) result[23]);

        configProperties.add(configValidationMetadata10);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata11 = ((ConfigRecorder.ConfigValidationMetadata) result[25]);

        configProperties.add(configValidationMetadata11);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata12 = ((ConfigRecorder.ConfigValidationMetadata) result[27]);

        configProperties.add(configValidationMetadata12);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata13 = ((ConfigRecorder.ConfigValidationMetadata) result[29]);

        configProperties.add(configValidationMetadata13);

        ConfigRecorder.ConfigValidationMetadata configValidationMetadata14 = ((ConfigRecorder.ConfigValidationMetadata) result[31]);

        configProperties.add(configValidationMetadata14);
        result[33] = ((HashSet) result[32]);

        HashSet configProperties1 = ((HashSet) result[33]);

        ((ConfigRecorder) result[0]).validateConfigProperties(configProperties1);

    }
}
