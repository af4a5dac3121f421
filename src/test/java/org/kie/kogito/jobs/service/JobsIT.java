/*
 * Drives the /jobs REST API of a started service against a callback server in the test. The server
 * counts calls by the last path segment, which post sets to the job id. All tests except the last
 * share one service and the calls map, so each uses its own job id. awaitStatus polls a job until
 * it reaches a status, and field reads single values out of the JSON text.
 */
package org.kie.kogito.jobs.service;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The jobs API of the running service, with a callback server in the test that answers 500 on /fail paths and
 * answers /slow paths a second late.
 */
class JobsIT {

    /**
     * The key is the last path segment, so "/fail/failing" counts under "failing".
     */
    static final Map<String, Integer> calls = new ConcurrentHashMap<>();
    static HttpServer callbacks;
    static ServiceProcess service;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, and post reads it back for the callback URLs.
        callbacks = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        callbacks.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            calls.merge(path.substring(path.lastIndexOf('/') + 1), 1, Integer::sum);
            if (path.startsWith("/slow")) {
                // The response comes one second late, so a job can be reposted while its call is
                // still open.
                LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(1));
            }
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(path.startsWith("/fail") ? 500 : 200, -1);
            exchange.close();
        });
        callbacks.start();
        // Retries come every 200 ms and stop once a job is 1500 ms past its expiry, so a failing
        // job ends in ERROR within seconds.
        service = new ServiceProcess("kogito.jobs-service.backoffRetryMillis=200",
                "kogito.jobs-service.maxIntervalLimitToRetryMillis=1500").started();
    }

    @AfterAll
    static void stop() throws Exception {
        service.close();
        callbacks.stop(0);
    }

    @Test
    void jobIsCalledBackAndEndsExecuted() throws Exception {
        String created = post(service, "done", 1, "/ok").body();
        assertEquals("SCHEDULED", field(created, "status"));
        // It waits up to 100 s for the one-second timer and the success event.
        String job = awaitStatus(service, "done", "EXECUTED");
        assertEquals("1", field(job, "executionCounter"));
        assertEquals(1, calls.get("done"));
    }

    @Test
    void failingCallbackIsRetriedThenEndsInError() throws Exception {
        post(service, "failing", 0, "/fail");
        assertTrue(Integer.parseInt(field(awaitStatus(service, "failing", "RETRY"), "retries")) >= 1);
        String job = awaitStatus(service, "failing", "ERROR");
        // Calls are the first attempt plus one per retry; for example, 7 retries give 8 calls.
        assertEquals(Integer.parseInt(field(job, "retries")) + 1, calls.get("failing"));
        // No failed attempt counts as an execution.
        assertEquals("0", field(job, "executionCounter"));
    }

    @Test
    void canceledJobIsNotCalled() throws Exception {
        post(service, "canceled", 1, "/ok");
        HttpResponse<String> canceled = service.send("DELETE", "/jobs/canceled", null);
        assertEquals(200, canceled.statusCode());
        assertEquals("CANCELED", field(canceled.body(), "status"));
        // The wait runs past the 1-second expiry, so a timer that still fired would have been
        // counted.
        Thread.sleep(2000);
        assertNull(calls.get("canceled"));
        assertEquals("CANCELED", field(service.get("/jobs/canceled").body(), "status"));
    }

    @Test
    void repostedJobReplacesTheScheduledOrRunningOne() throws Exception {
        post(service, "reposted", 1, "/ok");
        // The repost stops the first timer, so only the 4-second one remains.
        post(service, "reposted", 4, "/ok");
        post(service, "running", 0, "/slow");
        // It waits until the slow callback has been reached, so the next post happens while that
        // request is open.
        while (calls.get("running") == null) {
            Thread.sleep(50);
        }
        // The slow 200 arrives after this repost, and the identity check in the scheduler drops
        // it.
        post(service, "running", 4, "/ok");
        // The 2 s wait covers the first job's 1 s expiry and the slow response but ends before the
        // 4 s reposts fire.
        Thread.sleep(2000);
        assertNull(calls.get("reposted"));
        assertEquals("SCHEDULED", field(service.get("/jobs/reposted").body(), "status"));
        // It is still SCHEDULED because the late success of the replaced job did not mark it
        // EXECUTED.
        assertEquals("SCHEDULED", field(service.get("/jobs/running").body(), "status"));
        awaitStatus(service, "reposted", "EXECUTED");
        // The counter is 1 because the repost reset it and only the new call was counted.
        assertEquals("1", field(awaitStatus(service, "running", "EXECUTED"), "executionCounter"));
        assertEquals(1, calls.get("reposted"));
    }

    @Test
    void unknownOrIncompleteJobsAreRefused() throws Exception {
        assertEquals(404, service.get("/jobs/unknown").statusCode());
        assertEquals(404, service.send("DELETE", "/jobs/unknown", null).statusCode());
        // A body without callbackEndpoint must be refused with 400.
        assertEquals(400, service.send("POST", "/jobs", "{\"id\":\"incomplete\",\"expirationTime\":\"" + ZonedDateTime.now()
                + "\"}").statusCode());
        assertEquals(400, service.send("POST", "/jobs", "{\"id\":\"incomplete\",\"callbackEndpoint\":\"/ok\"}").statusCode());
        // A refused job must not have been stored.
        assertEquals(404, service.get("/jobs/incomplete").statusCode());
    }

    @Test
    void expiredJobIsFiredWhenForced() throws Exception {
        // Sixty seconds in the past, the job can reach EXECUTED only through the forced path.
        // Otherwise plan marks an expired new job ERROR.
        post(service, "expired", -60, "/ok");
        awaitStatus(service, "expired", "EXECUTED");
    }

    @Test
    void expiredJobIsAnErrorUnlessForcedAndFarJobWaitsForTheLoader() throws Exception {
        // A separate process gets its own settings: expired jobs are not forced, the chunk is one
        // minute and the loader runs every minute.
        try (ServiceProcess loading = new ServiceProcess("kogito.jobs-service.forceExecuteExpiredJobs=false",
                "kogito.jobs-service.schedulerChunkInMinutes=1", "kogito.jobs-service.loadJobIntervalInMinutes=1").started()) {
            // The response is already ERROR because plan runs before schedule returns its copy.
            assertEquals("ERROR", field(post(loading, "late", -60, "/ok").body(), "status"));
            // Due in 70 s, the job is past the 60 s chunk and gets no timer yet. The load after
            // about a minute sees about 10 s left and schedules it.
            post(loading, "far", 70, "/ok");
            Thread.sleep(3000);
            assertNull(calls.get("late"));
            assertNull(calls.get("far"));
            // Still SCHEDULED with no timer, the job waits for the loader.
            assertEquals("SCHEDULED", field(loading.get("/jobs/far").body(), "status"));
            awaitStatus(loading, "far", "EXECUTED");
        }
    }

    /**
     * The callback URL is the local server's port plus the path and the id, so the call is counted
     * under the id.
     */
    static HttpResponse<String> post(ServiceProcess service, String id, int seconds, String path) throws Exception {
        HttpResponse<String> response = service.send("POST", "/jobs", "{\"id\":\"" + id + "\",\"expirationTime\":\""
                + ZonedDateTime.now().plusSeconds(seconds) + "\",\"callbackEndpoint\":\"http://localhost:"
                + callbacks.getAddress().getPort() + path + "/" + id + "\"}");
        // The response body is the failure message if the status is not 200.
        assertEquals(200, response.statusCode(), response.body());
        return response;
    }

    static String awaitStatus(ServiceProcess service, String id, String status) throws Exception {
        // The empty start makes field return null, so at least one poll runs. There are at most
        // 1000 polls 100 ms apart, about 100 s.
        String job = "";
        for (int i = 0; i < 1000 && !status.equals(field(job, "status")); i++) {
            Thread.sleep(100);
            job = service.get("/jobs/" + id).body();
        }
        assertEquals(status, field(job, "status"), job);
        return job;
    }

    static String field(String json, String name) {
        // The value is taken with or without quotes up to a quote, comma or brace: "retries":3,
        // gives 3, and "status":"RETRY" gives RETRY. A missing field gives null.
        Matcher matcher = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }
}
