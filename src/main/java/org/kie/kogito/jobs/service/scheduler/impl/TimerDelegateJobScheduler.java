/*
 * Supplies the timers with Vert.x. Each timer POSTs to the job's callback and reports the outcome
 * on the job streams. At startup it creates the HTTP client that execute uses and starts a
 * periodic loadJobs. Outcomes come back through the job-error-events and job-success-events
 * channels into jobFailed and jobExecuted in the base class, which move the status. An outcome is
 * published only when the stored job is still the very object that was scheduled. This drops
 * responses for jobs replaced by a repost while their call was in flight.
 */
package org.kie.kogito.jobs.service.scheduler.impl;

import io.quarkus.runtime.StartupEvent;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpClient;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.RequestOptions;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.kie.kogito.jobs.service.model.JobExecutionResponse;
import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.scheduler.BaseTimerJobScheduler;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

/**
 * Fires jobs with Vert.x timers: each timer POSTs to the job's callback and reports the outcome on the job streams,
 * unless the job has since been replaced by one posted with its id.
 */
@ApplicationScoped
public class TimerDelegateJobScheduler extends BaseTimerJobScheduler {

    @Inject
    Vertx vertx;

    /**
     * The minutes between loadJobs runs; the first run comes one interval after startup, not at
     * once.
     */
    @ConfigProperty(name = "kogito.jobs-service.loadJobIntervalInMinutes")
    long loadJobIntervalInMinutes;

    private HttpClient client;

    void startLoader(@Observes StartupEvent event) {
        // The client is created here, so execute relies on this startup observer having run.
        client = vertx.createHttpClient();
        vertx.setPeriodic(Duration.ofMinutes(loadJobIntervalInMinutes).toMillis(), id -> loadJobs());
    }

    @Override
    protected long doSchedule(JobDetails job, long delayMillis) {
        // The id and endpoint are taken when the timer is set, so the request uses the values from
        // that moment.
        String id = job.id;
        String endpoint = job.callbackEndpoint;
        // Vert.x rejects timer delays below 1 ms, so a delay of 0 or a negative one becomes 1.
        return vertx.setTimer(Math.max(1, delayMillis), timer -> execute(job, id, endpoint));
    }

    @Override
    protected void doCancel(long timerId) {
        vertx.cancelTimer(timerId);
    }

    private void execute(JobDetails job, String id, String endpoint) {
        client.request(new RequestOptions().setMethod(HttpMethod.POST).setAbsoluteURI(endpoint))
                .compose(request -> request.send())
                .compose(response -> response.body().map(body -> response))
                .onSuccess(response -> {
                    // The result is dropped when a repost has put a different object under this id
                    // since the timer was set.
                    if (repository.get(id) != job) {
                        return;
                    }
                    JobExecutionResponse result = new JobExecutionResponse(id, response.statusCode(), response.statusMessage());
                    // Only 2xx counts as success; for example, 500 or 404 is published as an error
                    // and goes through the retry rules.
                    if (response.statusCode() >= 200 && response.statusCode() < 300) {
                        jobStreams.publishJobSuccess(result);
                    } else {
                        jobStreams.publishJobError(result);
                    }
                })
                .onFailure(error -> {
                    if (repository.get(id) == job) {
                        // A request that fails without any response is reported with status code 0
                        // and the error message.
                        jobStreams.publishJobError(new JobExecutionResponse(id, 0, error.getMessage()));
                    }
                });
    }

    @Incoming("job-error-events")
    public CompletionStage<JobDetails> jobErrorProcessor(JobExecutionResponse response) {
        // The job is updated first, then the stored job is returned, which is null for an unknown
        // id.
        jobFailed(response);
        return CompletableFuture.completedFuture(repository.get(response.getJobId()));
    }

    @Incoming("job-success-events")
    public CompletionStage<JobDetails> jobSuccessProcessor(JobExecutionResponse response) {
        jobExecuted(response);
        return CompletableFuture.completedFuture(repository.get(response.getJobId()));
    }
}
