/*
 * Immutable record of one callback outcome: the job id, an int code and a message are fixed by the
 * constructor and only read afterwards, with no null checks.
 */
package org.kie.kogito.jobs.service.model;

/** The outcome of one call of a job's callback. */
public class JobExecutionResponse {

    private final String jobId;
    private final int code;
    private final String message;

    public JobExecutionResponse(String jobId, int code, String message) {
        this.jobId = jobId;
        this.code = code;
        this.message = message;
    }

    public String getJobId() {
        return jobId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
