/*
 * Serves the /jobs REST API in JSON. create validates the job and blocks until the scheduler's
 * publisher yields it, get copies the job from the repository, and delete blocks on the
 * scheduler's cancel. get and delete answer 404 when no job is found.
 */
package org.kie.kogito.jobs.service.resource;

import io.smallrye.mutiny.Uni;
import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.repository.JobRepository;
import org.kie.kogito.jobs.service.scheduler.ReactiveJobScheduler;

import javax.inject.Inject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/jobs")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class JobResource {

    @Inject
    ReactiveJobScheduler scheduler;

    @Inject
    JobRepository repository;

    @POST
    public JobDetails create(JobDetails job) {
        // A missing body or a missing one of these three fields gives 400 before the scheduler is
        // called.
        if (job == null || job.id == null || job.expirationTime == null || job.callbackEndpoint == null) {
            throw new BadRequestException("A job needs an id, an expirationTime and a callbackEndpoint");
        }
        // await().indefinitely() blocks the request thread with no timeout until the publisher
        // emits its first item.
        return Uni.createFrom().publisher(scheduler.schedule(job)).await().indefinitely();
    }

    @GET
    @Path("/{id}")
    public JobDetails get(@PathParam("id") String id) {
        JobDetails job = repository.get(id);
        if (job == null) {
            throw new NotFoundException();
        }
        // Returns a copy so the stored job is not handed out; the copy leaves timerId null.
        return new JobDetails(job);
    }

    @DELETE
    @Path("/{id}")
    public JobDetails delete(@PathParam("id") String id) {
        JobDetails job = scheduler.cancel(id).toCompletableFuture().join();
        if (job == null) {
            throw new NotFoundException();
        }
        return job;
    }
}
