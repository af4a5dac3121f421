/*
 * Binds schedule to a Publisher of the job and cancel to a CompletionStage, the two types
 * JobResource waits on.
 */
package org.kie.kogito.jobs.service.scheduler;

import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.reactivestreams.Publisher;

import java.util.concurrent.CompletionStage;

public interface ReactiveJobScheduler extends JobScheduler<Publisher<JobDetails>, CompletionStage<JobDetails>> {
}
