/*
 * Carries job events inside the process. Three emitters send callback errors, callback successes
 * and status-change copies onto internal channels. A processor method for each channel passes
 * every item on unchanged to the matching "-events" channel. The success and status-change outputs
 * are marked @Broadcast, so they can feed several subscribers; the error output is not.
 */
package org.kie.kogito.jobs.service.stream;

import io.smallrye.reactive.messaging.annotations.Broadcast;
import org.eclipse.microprofile.reactive.messaging.Channel;
import org.eclipse.microprofile.reactive.messaging.Emitter;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.OnOverflow;
import org.eclipse.microprofile.reactive.messaging.Outgoing;
import org.kie.kogito.jobs.service.model.JobExecutionResponse;
import org.kie.kogito.jobs.service.model.job.JobDetails;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

/** The in-process job streams: callback outcomes and status changes, each sent on and broadcast to its listeners. */
@ApplicationScoped
public class JobStreams {

    /**
     * Up to 10000 error responses are buffered when the downstream falls behind. The other two
     * emitters keep the default overflow handling.
     */
    @Inject
    @Channel("job-error")
    @OnOverflow(value = OnOverflow.Strategy.BUFFER, bufferSize = 10000)
    Emitter<JobExecutionResponse> jobErrorEmitter;

    @Inject
    @Channel("job-success")
    Emitter<JobExecutionResponse> jobSuccessEmitter;

    @Inject
    @Channel("job-status-change")
    Emitter<JobDetails> jobStatusChangeEmitter;

    public void publishJobError(JobExecutionResponse response) {
        jobErrorEmitter.send(response);
    }

    public void publishJobSuccess(JobExecutionResponse response) {
        jobSuccessEmitter.send(response);
    }

    public void publishJobStatusChange(JobDetails job) {
        jobStatusChangeEmitter.send(job);
    }

    @Incoming("job-error")
    @Outgoing("job-error-events")
    public JobExecutionResponse jobErrorBroadcast(JobExecutionResponse response) {
        return response;
    }

    @Incoming("job-success")
    @Outgoing("job-success-events")
    @Broadcast
    public JobExecutionResponse jobSuccessBroadcast(JobExecutionResponse response) {
        return response;
    }

    /**
     * Status-change copies pass through unchanged to job-status-change-events for every
     * subscriber.
     */
    @Incoming("job-status-change")
    @Outgoing("job-status-change-events")
    @Broadcast
    public JobDetails jobStatusChangeBroadcast(JobDetails job) {
        return job;
    }
}
