/*
 * Scheduler contract that is generic in its results: T comes from schedule and R from cancel.
 */
package org.kie.kogito.jobs.service.scheduler;

import org.kie.kogito.jobs.service.model.job.JobDetails;

public interface JobScheduler<T, R> {

    T schedule(JobDetails job);

    R cancel(String jobId);
}
