package org.kie.kogito.jobs.service.model.job;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.kie.kogito.jobs.service.model.JobStatus;

import java.time.ZonedDateTime;

/** A job: when it is due, the endpoint that it calls, and where it stands. */
public class JobDetails {

    public String id;
    public ZonedDateTime expirationTime;
    public String callbackEndpoint;
    public JobStatus status;
    public int retries;
    public int executionCounter;
    @JsonIgnore
    public Long timerId;

    public JobDetails() {
    }

    public JobDetails(JobDetails job) {
        id = job.id;
        expirationTime = job.expirationTime;
        callbackEndpoint = job.callbackEndpoint;
        status = job.status;
        retries = job.retries;
        executionCounter = job.executionCounter;
    }
}
