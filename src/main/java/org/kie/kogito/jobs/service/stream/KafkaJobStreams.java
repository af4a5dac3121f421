/*
 * Turns each job arriving on the job-status-change-events channel into a JSON event string and
 * sends it through an emitter to the kogito-job-service-job-status-events channel.
 */
package org.kie.kogito.jobs.service.stream;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.reactive.messaging.Channel;
import org.eclipse.microprofile.reactive.messaging.Emitter;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.OnOverflow;
import org.kie.kogito.jobs.service.model.job.JobDetails;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.util.LinkedHashMap;
import java.util.Map;

/** Publishes every job status change as a JSON event to Kafka. */
@ApplicationScoped
public class KafkaJobStreams {

    @ConfigProperty(name = "kogito.service.url", defaultValue = "http://localhost:8080")
    String url;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    @Channel("kogito-job-service-job-status-events")
    @OnOverflow(OnOverflow.Strategy.LATEST)
    Emitter<String> emitter;

    @Incoming("job-status-change-events")
    public void jobStatusChangeKafkaPublisher(JobDetails job) {
        // LinkedHashMap keeps insertion order, so the JSON fields appear as id, status,
        // expirationTime, executionCounter, source.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", job.id);
        event.put("status", job.status);
        event.put("expirationTime", job.expirationTime);
        event.put("executionCounter", job.executionCounter);
        event.put("source", url + "/jobs");
        try {
            emitter.send(objectMapper.writeValueAsString(event));
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown unchecked from the incoming method, and that
            // event is not sent.
            throw new IllegalStateException(e);
        }
    }
}
