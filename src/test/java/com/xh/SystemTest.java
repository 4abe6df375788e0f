/*
 * Tests the client download and the version check. The download test writes a two-entry zip and
 * points the client_url dictionary value at it. It then fetches /db/project/download with a plain
 * HttpClient, because the body is binary, and restores the old value in finally. The version test
 * runs VersionCheckStub.java as a separate java process on a free port and points
 * dxbuilder.version.url at it for one request.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.Socket;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.noear.solon.Solon;

/**
 * The client download and the version check against the stand-in in stubs/.
 */
public class SystemTest extends ApiTest {

    @Test
    public void clientArchiveNamedByTheDictionaryIsDownloaded() throws Exception {
        Path zip = Files.createTempFile("client", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            for (String name : new String[] {"a.txt", "b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        try (Connection conn = connect("dxbuilder")) {
            // Reads the current client_url value so it can be put back after the download.
            ResultSet rs = conn.createStatement().executeQuery("select dict_value from sys_dict_data where dict_type = 'client_url'");
            rs.next();
            String original = rs.getString(1);
            PreparedStatement set = conn.prepareStatement("update sys_dict_data set dict_value = ? where dict_type = 'client_url'");
            set.setString(1, zip.toString());
            set.executeUpdate();
            try {
                HttpResponse<byte[]> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create("http://localhost:" + Solon.cfg().serverPort() + "/db/project/download")).build(),
                        HttpResponse.BodyHandlers.ofByteArray());
                // The file is offered as tdclient.zip whatever the temp file is called, and the
                // body must match the zip byte for byte.
                assertEquals("attachment; filename=\"tdclient.zip\"", res.headers().firstValue("Content-Disposition").orElse(""));
                assertArrayEquals(Files.readAllBytes(zip), res.body());
            } finally {
                set.setString(1, original);
                set.executeUpdate();
            }
        }
    }

    private JsonNode versionAgainst(String newest) throws Exception {
        int port;
        // Binding port 0 picks a free port, which is released again so the child process can bind
        // it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process stub = null;
        // With null, no process is started, so the version url points at a port with nothing
        // listening.
        if (newest != null) {
            // Runs the source file with the current JVM's java launcher, passing port, newest
            // version and notes. The path is relative to the working directory, and inheritIO
            // sends the process output to the test's output.
            stub = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/VersionCheckStub.java", String.valueOf(port), newest, "说明").inheritIO().start();
            // Tries to connect up to 100 times, 100 ms apart, until the process accepts. If it
            // never does, the request is still made.
            for (int i = 0; i < 100; i++) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception notYet) {
                    Thread.sleep(100);
                }
            }
        }
        String address = Solon.cfg().get("dxbuilder.version.url");
        Solon.cfg().setProperty("dxbuilder.version.url", "http://localhost:" + port + "/prod-api/db/version/check");
        try {
            return get("/system/info/version");
        } finally {
            Solon.cfg().setProperty("dxbuilder.version.url", address);
            if (stub != null) {
                stub.destroy();
            }
        }
    }

    @Test
    public void versionCheckAnswersOnlyWhenAnUpdateIsReported() throws Exception {
        // With v1.2.0 reported, the reply holds lastVersion and updateFlag true. With v1.0.0 or no
        // listener, the reply is still code 200 but has no data.
        JsonNode update = versionAgainst("v1.2.0");
        assertEquals(200, update.get("code").asInt());
        assertEquals("v1.2.0", update.get("data").get("lastVersion").asText());
        assertTrue(update.get("data").get("updateFlag").asBoolean());

        JsonNode current = versionAgainst("v1.0.0");
        assertEquals(200, current.get("code").asInt());
        assertFalse(current.has("data"));
        JsonNode unreachable = versionAgainst(null);
        assertEquals(200, unreachable.get("code").asInt());
        assertFalse(unreachable.has("data"));
    }
}
