/*
 * Starts ZooKeeper and a Kafka broker inside the test JVM, on free ports with a temporary data
 * directory. It then starts the service pointed at that broker and reads the kogito-jobs-events
 * topic. The one test posts a job that is already expired, with the service's own health route as
 * its callback, so the call succeeds without a separate server. It expects exactly two events:
 * SCHEDULED first, then EXECUTED. The second event must carry a source built from
 * kogito.service.url.
 */
package org.kie.kogito.jobs.service;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.utils.Time;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import scala.Option;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The status events on Kafka, read from a ZooKeeper and Kafka broker run inside the test JVM. */
class KafkaIT {

    static ServerCnxnFactory zooKeeper;
    static KafkaServer broker;
    static int brokerPort;

    @BeforeAll
    static void startBroker() throws Exception {
        File dir = Files.createTempDirectory("kafka").toFile();
        int zooKeeperPort = ServiceProcess.freePort();
        // The argument 20 caps the connections from each client.
        zooKeeper = ServerCnxnFactory.createFactory(zooKeeperPort, 20);
        // Snapshots and the log share one directory, and 500 is the tick time in milliseconds.
        zooKeeper.startup(new ZooKeeperServer(new File(dir, "zookeeper"), new File(dir, "zookeeper"), 500));
        brokerPort = ServiceProcess.freePort();
        Properties properties = new Properties();
        properties.put("zookeeper.connect", "localhost:" + zooKeeperPort);
        properties.put("listeners", "PLAINTEXT://localhost:" + brokerPort);
        properties.put("log.dirs", new File(dir, "logs").getPath());
        // A single broker cannot meet Kafka's default replication factor of 3 for the offsets
        // topic, which consumer groups need.
        properties.put("offsets.topic.replication.factor", "1");
        broker = new KafkaServer(new KafkaConfig(properties), Time.SYSTEM, Option.empty(), false);
        broker.startup();
    }

    @AfterAll
    static void stopBroker() {
        broker.shutdown();
        zooKeeper.shutdown();
    }

    @Test
    void statusChangesArePublished() throws Exception {
        try (ServiceProcess service = new ServiceProcess("kafka.bootstrap.servers=localhost:" + brokerPort,
                "kogito.service.url=http://jobs.test").started();
                KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers",
                        "localhost:" + brokerPort, "group.id", "test", "auto.offset.reset", "earliest"),
                        new StringDeserializer(), new StringDeserializer())) {
            // The health route answers 200, so the callback succeeds.
            String callback = "http://localhost:" + service.port + "/q/health";
            // The expiration time is long past, so the job fires at once or errors, depending on
            // the service's expired-job setting.
            service.send("POST", "/jobs", "{\"id\":\"published\",\"expirationTime\":\"2020-01-01T00:00:00Z\","
                    + "\"callbackEndpoint\":\"" + callback + "\"}");
            // The subscription comes after the post, and the earliest offset reset still lets the
            // consumer read events published before it.
            consumer.subscribe(List.of("kogito-jobs-events"));
            List<String> events = new ArrayList<>();
            // Polls go on for up to about 60 s, stopping once two events have arrived.
            for (int i = 0; i < 60 && events.size() < 2; i++) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofSeconds(1))) {
                    // Spaces are removed, so the checks below do not depend on how the JSON is
                    // spaced.
                    events.add(record.value().replace(" ", ""));
                }
            }
            assertTrue(events.size() == 2, events.toString());
            // The first event must be the SCHEDULED one, with its fields in the order id, status,
            // expirationTime.
            assertTrue(events.get(0).startsWith("{\"id\":\"published\",\"status\":\"SCHEDULED\",\"expirationTime\":\"2020-01-01T00:00:00Z\""), events.get(0));
            // The final event must end with the source field: kogito.service.url followed by
            // /jobs.
            assertTrue(events.get(1).contains("\"status\":\"EXECUTED\",") && events.get(1).contains("\"executionCounter\":1,")
                    && events.get(1).endsWith("\"source\":\"http://jobs.test/jobs\"}"), events.get(1));
        }
    }
}
