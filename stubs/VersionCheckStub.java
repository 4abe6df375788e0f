/*
 * Stand-in for the maker's version-check service, which cannot be had here. It is not part of the
 * program: start it with
 *
 *     java stubs/VersionCheckStub.java PORT NEWEST_VERSION "NOTES"
 *
 * and point dxbuilder.version.url at http://localhost:PORT/prod-api/db/version/check. It answers a
 * posted {"cusOs": ..., "curVersion": ...} with the newest version, its notes, updateFlag (the
 * newest version is later than curVersion) and foreUpdateFlag (their major numbers differ).
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionCheckStub {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String lastVersion = args[1];
        String contents = args.length > 2 ? args[2] : "";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/prod-api/db/version/check", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cusOs = field(body, "cusOs");
            String curVersion = field(body, "curVersion");
            int[] last = parse(lastVersion);
            int[] cur = parse(curVersion);
            boolean updateFlag = compare(last, cur) > 0;
            boolean foreUpdateFlag = last[0] != cur[0];
            String reply = "{\"cusOs\":\"" + cusOs + "\",\"curVersion\":\"" + curVersion + "\",\"lastVersion\":\"" + lastVersion
                    + "\",\"contents\":\"" + contents.replace("\"", "\\\"") + "\",\"updateFlag\":" + updateFlag
                    + ",\"foreUpdateFlag\":" + foreUpdateFlag + "}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("version-check stand-in on port " + port + ", newest " + lastVersion);
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** "v1.2.0" gives {1, 2, 0}; missing parts count as 0. */
    private static int[] parse(String version) {
        String[] parts = version.replaceFirst("^[vV]", "").split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < numbers.length && i < parts.length; i++) {
            numbers[i] = parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
        }
        return numbers;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }
}
