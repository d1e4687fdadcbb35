/*
 * Stand-in for the app's backend (ApiHelper's https://backend.example/api), which cannot be had: a
 * small HTTP server on this machine. Point the app at it with the system property beecut.api.url
 * set to apiUrl().
 *   GET  /api/beecut/template/<lang>  <data>/template/<lang>.json ({cover_url, language, video_url});
 *                                     URLs without a scheme are answered under this server's /files/
 *   GET  /api/beecut/version          <data>/version.json ({version_code, version_name})
 *   POST /api/beecut/feedback         multipart form: content, email, debug and an optional log file;
 *                                     kept in feedback(), answered {"status":1}
 *   GET  /files/<name>                <data>/files/<name>
 * Run alone: java -cp target/classes:<gson> example.backend.BackendServer [data folder] [port]
 */
package example.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The system property ApiHelper reads; unset, the app keeps its own URL. */
    public static final String API_PROPERTY = "beecut.api.url";

    /** One feedback post: its form fields, and the attached file's name and bytes (or null). */
    public static class Feedback {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String fileName;
        public byte[] file;
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Feedback> feedback = Collections.synchronizedList(new ArrayList<Feedback>());

    /** Starts serving dataDir on localhost; port 0 takes a free one. */
    public BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String apiUrl() {
        return url() + "/api";
    }

    /** "METHOD path" of every request so far. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            if ("GET".equals(method) && path.startsWith("/api/beecut/template/")) {
                File file = dataFile("template", path.substring("/api/beecut/template/".length()) + ".json");
                if (file == null) {
                    send(exchange, 404, "{\"status\":0}", "application/json");
                    return;
                }
                JsonObject template = JsonParser.parseString(read(file)).getAsJsonObject();
                absolute(template, "cover_url");
                absolute(template, "video_url");
                send(exchange, 200, template.toString(), "application/json");
            } else if ("GET".equals(method) && path.equals("/api/beecut/version")) {
                File file = dataFile("", "version.json");
                send(exchange, file == null ? 404 : 200, file == null ? "{\"status\":0}" : read(file), "application/json");
            } else if ("POST".equals(method) && path.equals("/api/beecut/feedback")) {
                Feedback post = parseForm(exchange);
                if (post == null || !post.fields.containsKey("content") || !post.fields.containsKey("email")) {
                    send(exchange, 400, "{\"status\":0}", "application/json");
                    return;
                }
                feedback.add(post);
                System.out.println("feedback from " + post.fields.get("email") + ": " + post.fields.get("content")
                        + (post.file == null ? "" : " (" + post.fileName + ", " + post.file.length + " bytes)"));
                send(exchange, 200, "{\"status\":1}", "application/json");
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                File file = dataFile("files", path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "not found", "text/plain");
                    return;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                send(exchange, 404, "not found", "text/plain");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e), "text/plain");
        }
    }

    /** The file under dataDir/folder, or null when missing or outside that folder. */
    private File dataFile(String folder, String name) throws IOException {
        File dir = new File(dataDir, folder).getCanonicalFile();
        File file = new File(dir, name).getCanonicalFile();
        return file.isFile() && dir.equals(file.getParentFile()) ? file : null;
    }

    private void absolute(JsonObject json, String key) {
        if (json.has(key) && !json.get(key).getAsString().contains("://")) {
            json.addProperty(key, url() + "/" + json.get(key).getAsString());
        }
    }

    /** multipart/form-data fields and file, or null when the body is not such a form. */
    private Feedback parseForm(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/form-data")) {
            return null;
        }
        byte[] body = readAll(exchange.getRequestBody());
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        Feedback post = new Feedback();
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (fileName != null) {
                post.fileName = fileName;
                post.file = value;
            } else if (name != null) {
                post.fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
        return post;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "server-data");
        BackendServer server = new BackendServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Backend serving " + data.getAbsolutePath() + " at " + server.apiUrl()
                + "; start the app with -D" + API_PROPERTY + "=" + server.apiUrl());
        Thread.currentThread().join();
    }
}
