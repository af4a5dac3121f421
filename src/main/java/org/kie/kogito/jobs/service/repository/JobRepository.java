/*
 * Stores jobs in one concurrent map keyed by id; get returns the stored object itself, not a copy.
 */
package org.kie.kogito.jobs.service.repository;

import org.kie.kogito.jobs.service.model.job.JobDetails;

import javax.enterprise.context.ApplicationScoped;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The jobs, kept in memory. */
@ApplicationScoped
public class JobRepository {

    private final Map<String, JobDetails> jobs = new ConcurrentHashMap<>();

    public JobDetails get(String id) {
        return jobs.get(id);
    }

    public void save(JobDetails job) {
        // A null id throws NullPointerException, since ConcurrentHashMap allows no null keys, and
        // a duplicate id replaces the earlier job.
        jobs.put(job.id, job);
    }

    public Collection<JobDetails> findAll() {
        return jobs.values();
    }
}
