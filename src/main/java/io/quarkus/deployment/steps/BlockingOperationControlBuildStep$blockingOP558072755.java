/*
 * Enables control of blocking operations by wrapping the detector stored under "proxykey35" in a
 * one-element list and passing that list to BlockingOperationRecorder.control.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");

        Object[] result = new Object[4];
        deploy_0(context, result);

    }

    public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new BlockingOperationRecorder();

        // Capacity 1 matches the single detector added below. The list goes through slot 3 before
        // use, and slot 3 holds the same list, not a copy.
        result[2] = new ArrayList(1);

        List list = ((List) result[2]);

        Object ioThreadDetector = context.getValue("proxykey35");

        list.add(ioThreadDetector);
        result[3] = ((List) result[2]);

        List detectors = ((List) result[3]);

        ((BlockingOperationRecorder) result[0]).control(detectors);

    }
}
