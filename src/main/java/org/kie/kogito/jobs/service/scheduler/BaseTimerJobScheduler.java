/*
 * Decides when each job gets a timer and how its status moves, with every public entry point
 * synchronized on this object. schedule and loadJobs pass jobs to plan, which starts a timer,
 * leaves the job for a later load, or marks it ERROR. The subclass reports callback outcomes
 * through jobExecuted and jobFailed, which set EXECUTED, RETRY or ERROR. Each status change is
 * published to jobStreams as a copy. Timers start and stop only through the abstract doSchedule
 * and doCancel, and the id each one returns is kept in timerId.
 */
package org.kie.kogito.jobs.service.scheduler;

import io.smallrye.mutiny.Multi;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.kie.kogito.jobs.service.model.JobExecutionResponse;
import org.kie.kogito.jobs.service.model.JobStatus;
import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.repository.JobRepository;
import org.kie.kogito.jobs.service.stream.JobStreams;
import org.reactivestreams.Publisher;

import javax.inject.Inject;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

/**
 * The scheduling rules: which jobs get a timer now, what happens to expired ones, retries and the final status.
 * Subclasses own the timers and the callback calls.
 */
public abstract class BaseTimerJobScheduler implements ReactiveJobScheduler {

    /**
     * The delay, in milliseconds, before each retry timer that follows a failed callback.
     */
    @ConfigProperty(name = "kogito.jobs-service.backoffRetryMillis")
    long backoffRetryMillis;

    /**
     * A failure is retried only while less than this many milliseconds have passed since
     * expirationTime. With 1500, a failure 1000 ms after expiry gives RETRY, and one 1600 ms after
     * expiry gives ERROR.
     */
    @ConfigProperty(name = "kogito.jobs-service.maxIntervalLimitToRetryMillis")
    long maxIntervalLimitToRetryMillis;

    /**
     * Only jobs due within this many minutes get a timer when planned. Jobs due later keep no
     * timer until a later loadJobs brings them within the chunk.
     */
    @ConfigProperty(name = "kogito.jobs-service.schedulerChunkInMinutes")
    long schedulerChunkInMinutes;

    /**
     * During loadJobs, a job that expired longer ago than this is skipped and keeps its status and
     * missing timer.
     */
    @ConfigProperty(name = "kogito.jobs-service.loadJobFromCurrentTimeIntervalInMinutes")
    long loadJobFromCurrentTimeIntervalInMinutes;

    /**
     * When true, an expired job fires after 1 ms instead of being marked ERROR.
     */
    @ConfigProperty(name = "kogito.jobs-service.forceExecuteExpiredJobs")
    boolean forceExecuteExpiredJobs;

    @Inject
    protected JobRepository repository;

    @Inject
    protected JobStreams jobStreams;

    /** Starts a timer that calls the job's callback after the delay, and returns its id. */
    protected abstract long doSchedule(JobDetails job, long delayMillis);

    /**
     * Stops the timer with an id that doSchedule returned.
     */
    protected abstract void doCancel(long timerId);

    @Override
    public synchronized Publisher<JobDetails> schedule(JobDetails job) {
        // A job posted with an existing id replaces the stored one. The old timer is stopped first
        // so that it cannot fire for the replaced job.
        JobDetails previous = repository.get(job.id);
        if (previous != null) {
            stopTimer(previous);
        }
        // The counters are reset, so a reposted job starts with no retries or executions.
        job.status = JobStatus.SCHEDULED;
        job.retries = 0;
        job.executionCounter = 0;
        repository.save(job);
        changed(job);
        // plan runs after the SCHEDULED change is published, so any ERROR that plan publishes for
        // an expired job comes after it.
        plan(job, false);
        // The caller gets a copy taken after plan, so the returned status may already be ERROR.
        // The copy omits timerId.
        return Multi.createFrom().item(new JobDetails(job));
    }

    @Override
    public synchronized CompletionStage<JobDetails> cancel(String jobId) {
        // An unknown id completes with null and publishes nothing. A canceled job stays stored,
        // and jobExecuted and jobFailed ignore it from then on.
        JobDetails job = repository.get(jobId);
        if (job != null) {
            stopTimer(job);
            job.status = JobStatus.CANCELED;
            changed(job);
        }
        return CompletableFuture.completedFuture(job == null ? null : new JobDetails(job));
    }

    /** Gives timers to stored jobs that have come within the chunk or expired lately without being fired. */
    public synchronized void loadJobs() {
        for (JobDetails job : repository.findAll()) {
            // Only jobs without a timer are planned, so jobs that already have one do not get a
            // second one on each load.
            if ((job.status == JobStatus.SCHEDULED || job.status == JobStatus.RETRY) && job.timerId == null) {
                plan(job, true);
            }
        }
    }

    protected synchronized void jobExecuted(JobExecutionResponse response) {
        JobDetails job = repository.get(response.getJobId());
        // Outcomes for unknown or canceled jobs are dropped, so a late response cannot undo a
        // cancel.
        if (job == null || job.status == JobStatus.CANCELED) {
            return;
        }
        job.timerId = null;
        // The counter rises once for each successful callback. It is the only place that changes
        // the counter apart from the reset in schedule.
        job.executionCounter++;
        job.status = JobStatus.EXECUTED;
        changed(job);
    }

    protected synchronized void jobFailed(JobExecutionResponse response) {
        JobDetails job = repository.get(response.getJobId());
        if (job == null || job.status == JobStatus.CANCELED) {
            return;
        }
        job.timerId = null;
        // The job's age is measured from expirationTime, not from the last attempt. With backoff
        // 200 and a limit of 1500, a job due at t=0 is retried at about 200, 400 and so on, until
        // a failure at 1500 ms or later sets ERROR.
        if (Duration.between(job.expirationTime, ZonedDateTime.now()).toMillis() < maxIntervalLimitToRetryMillis) {
            job.status = JobStatus.RETRY;
            job.retries++;
            // The retry timer's id is kept, so cancel or a repost can stop it.
            job.timerId = doSchedule(job, backoffRetryMillis);
        } else {
            job.status = JobStatus.ERROR;
        }
        changed(job);
    }

    /**
     * The delay is the time until expiry, and it is zero or negative once the job has expired.
     * With a 1-minute chunk, a job due in 70 s gets no timer now; a load 60 s later sees 10 s left
     * and schedules it.
     */
    private void plan(JobDetails job, boolean loading) {
        long delay = Duration.between(ZonedDateTime.now(), job.expirationTime).toMillis();
        if (delay > 0) {
            if (delay <= Duration.ofMinutes(schedulerChunkInMinutes).toMillis()) {
                job.timerId = doSchedule(job, delay);
            }
        } else if (loading && -delay > Duration.ofMinutes(loadJobFromCurrentTimeIntervalInMinutes).toMillis()) {
            return;
        } else if (forceExecuteExpiredJobs) {
            // A 1 ms delay fires the expired job almost at once, through the same timer path as
            // any other job.
            job.timerId = doSchedule(job, 1);
        } else {
            job.status = JobStatus.ERROR;
            changed(job);
        }
    }

    private void stopTimer(JobDetails job) {
        // It does nothing when no timer is held. Clearing the id afterwards lets loadJobs plan the
        // job again.
        if (job.timerId != null) {
            doCancel(job.timerId);
            job.timerId = null;
        }
    }

    private void changed(JobDetails job) {
        // Listeners get a copy, so later changes to the stored job do not alter events already
        // sent.
        jobStreams.publishJobStatusChange(new JobDetails(job));
    }
}
