/*
 * Stand-in for the app's mistake-report server (not served here).
 * Takes a report as an HTTP POST to /report (form fields id, language, date, comment, as
 * AnswersPresenter sends them) and appends it to a file, one line per report:
 * id<TAB>language<TAB>date<TAB>comment (tabs, line breaks and backslashes escaped as \t, \n, \\).
 * Run: java stubs/report-server/ReportServer.java [port (8765)] [file (reports.txt)]
 * The app's string resource report_url points at http://localhost:<port>/report.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class ReportServer {
    private static final String[] FIELDS = {"id", "language", "date", "comment"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path file = Paths.get(args.length > 1 ? args[1] : "reports.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/report", exchange -> handle(exchange, file));
        server.start();
        System.out.println("Report server on port " + port + ", reports go to " + file.toAbsolutePath());
    }

    private static synchronized void handle(HttpExchange exchange, Path file) throws IOException {
        int status;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(body);
            if (!form.containsKey("id")) {
                status = 400;
            } else {
                StringBuilder line = new StringBuilder();
                for (String field : FIELDS) {
                    if (line.length() > 0) line.append('\t');
                    line.append(escape(form.getOrDefault(field, "")));
                }
                Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                status = 200;
            }
        }
        byte[] answer = (status == 200 ? "OK" : "Error " + status).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
    }
}
