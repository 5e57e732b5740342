// Stand-in: the issue-report site behind string base_url (api/report.php, api_tokens_page.php), served on 127.0.0.1.
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Checks the bearer token, keeps every accepted multipart report and answers {"success":…,"message":…}. */
public final class ReportServer {
    /** One attached file of a report. */
    public static final class Attachment {
        public final String name, fileName, contentType;
        public final byte[] bytes;
        Attachment(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name; this.fileName = fileName; this.contentType = contentType; this.bytes = bytes;
        }
    }

    /** One accepted report: the token it came with, its text fields and its files. */
    public static final class Report {
        public final String token;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Attachment> attachments = new ArrayList<>();
        Report(String token) { this.token = token; }
    }

    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> tokens;
    private final HttpServer server;

    private ReportServer(int port, String... tokens) throws IOException {
        this.tokens = Set.copyOf(Arrays.asList(tokens));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/report.php", this::report);
        server.createContext("/api_tokens_page.php", ex -> send(ex, 200, "text/plain",
                "API tokens\n\nSign in to create a token, then paste it into the app's token dialog."));
        server.start();
    }

    public static ReportServer start(int port, String... tokens) throws IOException {
        return new ReportServer(port, tokens);
    }

    public void stop() {
        server.stop(0);
    }

    private void report(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "application/json", result(false, "POST only"));
        } else if (token == null || !tokens.contains(token)) {
            send(ex, 200, "application/json", result(false, "Invalid token"));
        } else {
            Report report = parse(token, ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            if (report == null || report.fields.get("title") == null) {
                send(ex, 200, "application/json", result(false, "Malformed report"));
                return;
            }
            reports.add(report);
            send(ex, 200, "application/json", result(true, "Report #" + reports.size() + " received"));
        }
    }

    /** Splits a multipart/form-data body into fields and files (ISO-8859-1 maps bytes 1:1 to chars). */
    private static Report parse(String token, String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return null;
        Report report = new Report(token);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, end);
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "; *name=\"([^\"]*)\"");
            String fileName = header(headers, "filename=\"([^\"]*)\"");
            if (name == null) continue;
            if (fileName == null) {
                report.fields.put(name, new String(value, StandardCharsets.UTF_8));
            } else {
                report.attachments.add(new Attachment(name, fileName, header(headers, "(?i)Content-Type: *(\\S+)"), value));
            }
        }
        return report;
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String result(boolean success, String message) {
        return "{\"success\":" + success + ",\"message\":\"" + message.replace("\"", "\\\"") + "\"}";
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
