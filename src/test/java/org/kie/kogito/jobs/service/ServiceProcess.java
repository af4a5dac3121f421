/*
 * Runs the packaged service jar in a child process, with the test JVM's java binary, a free HTTP
 * port and each setting passed as a -D system property. All output goes to a temporary log file
 * that output() reads. started() polls the liveness route until the service answers or the process
 * dies. send and get make JSON requests with optional header pairs. close asks for a normal exit
 * and kills the process if it takes too long.
 */
package org.kie.kogito.jobs.service;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The packaged service started as a user starts it, in its own process on a free port, with settings as -D flags. */
class ServiceProcess implements AutoCloseable {

    /**
     * One HTTP client is shared by every process and request.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    final Process process;
    final int port;
    private final Path log;

    ServiceProcess(String... settings) throws IOException {
        port = freePort();
        List<String> command = new ArrayList<>();
        // It uses the same java binary as the test JVM, or "java" from the path when that is
        // unknown.
        command.add(ProcessHandle.current().info().command().orElse("java"));
        command.add("-Dquarkus.http.port=" + port);
        for (String setting : settings) {
            // Settings come before -jar, so they become JVM system properties.
            command.add("-D" + setting);
        }
        command.add("-jar");
        // The jar path is relative, so the tests must run from the module's root directory.
        command.add("target/quarkus-app/quarkus-run.jar");
        log = Files.createTempFile("jobs-service", ".log");
        // Standard error is merged into standard output, so the log file holds both.
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    }

    ServiceProcess started() throws Exception {
        // There are up to 600 tries 100 ms apart, about a minute plus request time.
        for (int i = 0; i < 600; i++) {
            // A process that has already exited, for example after a bad setting, fails at once
            // with its output.
            if (!process.isAlive()) {
                throw new IllegalStateException("The service stopped:\n" + output());
            }
            try {
                get("/q/health/live");
                return this;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("The service did not start:\n" + output());
    }

    HttpResponse<String> send(String method, String path, String json, String... headers) throws Exception {
        // Content-Type is always JSON, even for requests without a body.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        // Headers come as name and value pairs, so an odd count throws on the last name.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> get(String path, String... headers) throws Exception {
        return send("GET", path, null, headers);
    }

    String output() throws IOException {
        return Files.readString(log);
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        // The process gets 30 s to exit normally before it is killed.
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
    }

    static int freePort() throws IOException {
        // Port 0 makes the system pick a free port, and the socket is closed before the number is
        // returned so the caller can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
