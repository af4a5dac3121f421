/*
 * Each test starts its own service process with its own settings and checks framework behaviour
 * from outside over HTTP or through the process. The checks cover health and document routes, path
 * permissions with a bearer token, log category levels, refusal of a bad setting and shutdown on a
 * termination signal.
 */
package org.kie.kogito.jobs.service;

import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The framework part of the start: health, OpenAPI and the UIs, HTTP security, config validation, shutdown. */
class ServiceIT {

    /** Without a broker the Kafka channel is not ready; these checks are about the routes, so its health is off. */
    private static final String NO_KAFKA_HEALTH = "mp.messaging.outgoing.kogito-job-service-job-status-events.health-enabled=false";

    @Test
    void healthAndDocumentRoutesAreServed() throws Exception {
        try (ServiceProcess service = new ServiceProcess(NO_KAFKA_HEALTH).started()) {
            // Every health route, including the "well" and "group" ones, must answer 200 with an
            // UP status.
            for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/started",
                    "/q/health/well", "/q/health/group" }) {
                HttpResponse<String> response = service.get(path);
                assertEquals(200, response.statusCode(), path);
                assertTrue(response.body().replace(" ", "").contains("\"status\":\"UP\""), path + ": " + response.body());
            }
            // The OpenAPI document is served at /swagger as YAML and must list the /jobs route.
            HttpResponse<String> document = service.get("/swagger");
            assertEquals(200, document.statusCode());
            assertTrue(document.body().contains("openapi:") && document.body().contains("/jobs"), document.body());
            assertTrue(service.get("/swagger-ui/").body().contains("swagger-ui"));
            for (String path : new String[] { "/openapi-ui/", "/health-ui/", "/template/index.html" }) {
                HttpResponse<String> page = service.get(path);
                assertEquals(200, page.statusCode(), path);
                assertTrue(page.body().contains("<html"), path);
            }
        }
    }

    @Test
    void permissionsDenyOrAskForAVerifiedToken() throws Exception {
        // The public half of a fresh RSA key pair is given to the service as the OIDC key; the
        // private half signs the test tokens.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        try (ServiceProcess service = new ServiceProcess(NO_KAFKA_HEALTH,
                "quarkus.oidc.tenant-enabled=true",
                "quarkus.oidc.public-key=" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()),
                "quarkus.http.auth.permission.closed.paths=/health-ui/*",
                "quarkus.http.auth.permission.closed.policy=deny",
                "quarkus.http.auth.permission.secured.paths=/swagger",
                "quarkus.http.auth.permission.secured.policy=authenticated").started()) {
            String bearer = "Bearer " + token(keys);
            // Without a token, the authenticated path answers 401.
            assertEquals(401, service.get("/swagger").statusCode());
            // A token signed with a different key fails verification and also gets 401.
            assertEquals(401, service.get("/swagger", "Authorization", "Bearer " + token(generator.generateKeyPair()))
                    .statusCode());
            assertEquals(200, service.get("/swagger", "Authorization", bearer).statusCode());
            // The deny policy answers 403 even to a valid token.
            assertEquals(403, service.get("/health-ui/", "Authorization", bearer).statusCode());
            // Paths outside both permissions need no token.
            assertEquals(200, service.get("/openapi-ui/").statusCode());
        }
    }

    @Test
    void quotedLogCategorySetsItsLevel() throws Exception {
        // The quotes keep the dots inside the category name. Closing waits for the process to
        // exit, so the whole output is in the log.
        ServiceProcess service = new ServiceProcess("quarkus.log.category.\"io.quarkus\".level=WARN").started();
        service.close();
        // At WARN, the io.quarkus INFO line listing installed features must not appear, while the
        // message coded SRMSG18258 must still be logged.
        assertFalse(service.output().contains("Installed features"), service.output());
        assertTrue(service.output().contains("SRMSG18258"), service.output());
    }

    @Test
    void invalidSettingStopsTheStart() throws Exception {
        // A non-numeric value for a long setting must make the process exit on its own. started()
        // is not used, as it would throw once the process dies.
        try (ServiceProcess service = new ServiceProcess("kogito.jobs-service.backoffRetryMillis=abc")) {
            assertTrue(service.process.waitFor(60, TimeUnit.SECONDS));
            // The exit value must be non-zero, and the output must name the setting that failed.
            assertNotEquals(0, service.process.exitValue());
            assertTrue(service.output().contains("kogito.jobs-service.backoffRetryMillis"), service.output());
        }
    }

    @Test
    void stopsGracefullyOnSigterm() throws Exception {
        // The shutdown timeout is 5 s, and destroy asks the process to end normally rather than
        // killing it.
        try (ServiceProcess service = new ServiceProcess("quarkus.shutdown.timeout=5").started()) {
            service.process.destroy();
            assertTrue(service.process.waitFor(5, TimeUnit.SECONDS));
            String output = service.output();
            assertTrue(output.contains("jobs-service stopped in"), output);
            // Shutdown must log its stopped line and no exception.
            assertFalse(output.contains("Exception"), output);
        }
    }

    /**
     * Builds a compact JWT by hand: a base64url header and claims without padding, joined by dots
     * and signed with SHA256withRSA to match RS256. The token is valid for 300 s from now.
     */
    private static String token(KeyPair keys) throws Exception {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        long now = Instant.now().getEpochSecond();
        String content = base64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "."
                + base64.encodeToString(("{\"sub\":\"tester\",\"iat\":" + now + ",\"exp\":" + (now + 300) + "}").getBytes(UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(content.getBytes(UTF_8));
        return content + "." + base64.encodeToString(signature.sign());
    }
}
