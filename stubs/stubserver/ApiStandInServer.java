/*
 * Stand-in for two outside HTTP services, used by tests and the start command on a loopback port:
 *  - the OpenAI HTTP API: POST /v1/chat/completions (plain and vision messages) and
 *    POST /v1/images/generations;
 *  - the Novita HTTP API: POST /v2/txt2img and GET /v2/progress?task_id=...
 * Point the Retrofit base URLs at baseUrl() + "v1/" and baseUrl() + "v2/".
 * Every answer is computed from its request; the images it returns are small solid-colour PNGs it
 * makes itself and serves under /images/<name>.png. It binds 127.0.0.1 only and uses only the JDK.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class ApiStandInServer {
    private static final int IMAGE_SIZE = 64;

    private final HttpServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    /** One Novita txt2img job; each progress poll moves it on by 50 percent. */
    private static final class Task {
        final String prompt;
        final Instant submitted = Instant.now();
        Instant finished;
        String imageUrl;
        int polls;

        Task(String prompt) { this.prompt = prompt; }
    }

    /** A refused request: an OpenAI error object under /v1/, a Novita {code, msg} under /v2/. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String message, String code) { super(message); this.status = status; this.code = code; }
    }

    private ApiStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ApiStandInServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            return new ApiStandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (path.equals("/v1/chat/completions")) {
                sendJson(ex, 200, chat(readJson(ex, true)));
            } else if (path.equals("/v1/images/generations")) {
                sendJson(ex, 200, dalle(readJson(ex, true)));
            } else if (path.equals("/v2/txt2img")) {
                sendJson(ex, 200, txt2img(readJson(ex, false)));
            } else if (path.equals("/v2/progress") && method.equals("GET")) {
                sendJson(ex, 200, progress(query(ex, "task_id")));
            } else if (path.startsWith("/images/") && method.equals("GET") && images.containsKey(path.substring(8))) {
                send(ex, 200, "image/png", images.get(path.substring(8)));
            } else {
                throw new ApiError(404, "No route for " + method + " " + path, "not_found");
            }
        } catch (RuntimeException e) {
            ApiError err = e instanceof ApiError ? (ApiError) e : new ApiError(500, String.valueOf(e), "server_error");
            String type = err.status == 500 ? "server_error" : "invalid_request_error";
            sendJson(ex, err.status, path.startsWith("/v2/") ? obj("code", err.status, "msg", err.getMessage())
                    : obj("error", obj("message", err.getMessage(), "type", type, "param", null, "code", err.code)));
        } finally {
            ex.close();
        }
    }

    /** Requires POST (and for OpenAI a bearer key), then reads the body as a JSON object. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> readJson(HttpExchange ex, boolean needsKey) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) throw new ApiError(405, "Use POST for this route.", null);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any non-blank bearer value passes; the OpenAI API also refuses keys it does not know,
        // with 401 and invalid_api_key.
        if (needsKey && (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank())) {
            throw new ApiError(401, "You didn't provide an API key. Send it as 'Authorization: Bearer YOUR_KEY'.",
                    "invalid_api_key");
        }
        try {
            Object parsed = new Json(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).parse();
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
            // answered below
        }
        throw new ApiError(400, "The request body is not a JSON object.", null);
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(body, sb);
        send(ex, status, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- OpenAI ----

    /** Answers about the last user message: its word and character counts, its words backwards, its image URLs. */
    private Map<String, Object> chat(Map<String, Object> req) {
        if (!(req.get("messages") instanceof List) || ((List<?>) req.get("messages")).isEmpty()) {
            throw new ApiError(400, "'messages' must be a non-empty array.", null);
        }
        int promptTokens = 0;
        String userText = null;
        List<String> userUrls = List.of();
        for (Object m : (List<?>) req.get("messages")) {
            Map<?, ?> msg = m instanceof Map ? (Map<?, ?>) m : Map.of();
            List<String> texts = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            if (msg.get("content") instanceof String) texts.add((String) msg.get("content"));
            for (Object p : msg.get("content") instanceof List ? (List<?>) msg.get("content") : List.of()) {
                Map<?, ?> part = p instanceof Map ? (Map<?, ?>) p : Map.of();
                Object image = part.get("image_url");
                if ("text".equals(part.get("type")) && part.get("text") instanceof String) texts.add((String) part.get("text"));
                if ("image_url".equals(part.get("type")) && image instanceof Map && ((Map<?, ?>) image).get("url") instanceof String) {
                    urls.add((String) ((Map<?, ?>) image).get("url"));
                }
            }
            String text = String.join(" ", texts);
            promptTokens += words(text).size();
            if ("user".equals(msg.get("role"))) {
                userText = text;
                userUrls = urls;
            }
        }

        StringBuilder reply = new StringBuilder();
        if (userText == null) {
            reply.append("There is no user message to answer.");
        } else {
            for (String url : userUrls) {
                reply.append("I received an image at ").append(url.length() > 120 ? url.substring(0, 120) + "..." : url).append(". ");
            }
            List<String> backwards = new ArrayList<>(words(userText));
            Collections.reverse(backwards);
            reply.append("You wrote ").append(backwards.size()).append(backwards.size() == 1 ? " word" : " words")
                    .append(" and ").append(userText.length()).append(" characters: \"").append(userText.strip())
                    .append("\". Backwards: \"").append(String.join(" ", backwards)).append("\".");
        }

        // Usage counts whitespace-separated words, not tokens as the OpenAI API does, so the
        // numbers differ from what it reports for the same text.
        int completionTokens = words(reply.toString()).size();
        // The reply is the same whatever the model or sampling settings: temperature, max_tokens
        // and stream are not read, so it never streams and finish_reason is always stop, where the
        // OpenAI API can stream and stops with length at max_tokens. A missing model falls back to
        // gpt-3.5-turbo, where the OpenAI API refuses the request with 400.
        return obj("id", "chatcmpl-" + counter.incrementAndGet(),
                "object", "chat.completion",
                "created", Instant.now().getEpochSecond(),
                "model", req.get("model") instanceof String ? req.get("model") : "gpt-3.5-turbo",
                "choices", List.of(obj("index", 0,
                        "message", obj("role", "assistant", "content", reply.toString()),
                        "finish_reason", "stop")),
                "usage", obj("prompt_tokens", promptTokens,
                        "completion_tokens", completionTokens,
                        "total_tokens", promptTokens + completionTokens));
    }

    private Map<String, Object> dalle(Map<String, Object> req) {
        String prompt = requirePrompt(req);
        // An n outside 1 to 10 is clamped here, while the OpenAI API refuses it with 400.
        int n = req.get("n") instanceof Number ? Math.max(1, Math.min(10, ((Number) req.get("n")).intValue())) : 1;
        List<Object> data = new ArrayList<>();
        // size, quality and response_format are not read: each image is a 64-pixel solid PNG given
        // by url, never as b64_json, which the OpenAI API returns when asked for it.
        for (int i = 0; i < n; i++) data.add(obj("url", makeImage(i == 0 ? prompt : prompt + "#" + i)));
        return obj("created", Instant.now().getEpochSecond(), "data", data);
    }

    // ---- Novita ----

    /** The task id both as {code, msg, data: {task_id}} and as a top-level task_id. */
    private Map<String, Object> txt2img(Map<String, Object> req) {
        String taskId = UUID.randomUUID().toString();
        tasks.put(taskId, new Task(requirePrompt(req)));
        return obj("code", 0, "msg", "", "data", obj("task_id", taskId), "task_id", taskId);
    }

    /**
     * 50 percent on the first poll, done with one image from the second poll on. Carries both the v2 shape the
     * app's ImageGenerationResponse reads ({code, msg, data}) and the v3-style {task, images} keys.
     */
    private Map<String, Object> progress(String taskId) {
        Task task = taskId == null ? null : tasks.get(taskId);
        if (task == null) throw new ApiError(404, "task not found: " + taskId, null);
        synchronized (task) {
            task.polls++;
            int percent = Math.min(100, task.polls * 50);
            boolean done = percent == 100;
            if (done && task.imageUrl == null) {
                task.imageUrl = makeImage(task.prompt);
                task.finished = Instant.now();
            }
            List<Object> imgs = done ? List.of(task.imageUrl) : List.of();
            String seconds = done ? String.format(Locale.ROOT, "%.3f", Duration.between(task.submitted, task.finished).toMillis() / 1000.0) : "";
            Map<String, Object> data = obj("status", done ? 2 : 1,
                    "progress", percent / 100.0,
                    "etaRelative", done ? 0 : 1,
                    "imgs", imgs,
                    "info", done ? "prompt: " + task.prompt : "",
                    "failed_reason", "",
                    "current_images", imgs,
                    "submit_time", task.submitted.toString(),
                    "execution_time", seconds,
                    "txt2img_time", seconds,
                    "finish_time", done ? task.finished.toString() : "");
            return obj("code", 0, "msg", "", "data", data,
                    "task", obj("task_id", taskId,
                            "status", done ? "TASK_STATUS_SUCCEED" : "TASK_STATUS_PROCESSING",
                            "progress_percent", percent),
                    "images", done ? List.of(obj("image_url", task.imageUrl, "image_type", "png")) : List.of());
        }
    }

    // ---- helpers ----

    private static String requirePrompt(Map<String, Object> req) {
        if (req.get("prompt") instanceof String && !((String) req.get("prompt")).isBlank()) return (String) req.get("prompt");
        throw new ApiError(400, "'prompt' is a required non-empty string.", null);
    }

    /** Makes a solid PNG whose colour comes from the text's hash, keeps it, and returns its absolute URL. */
    private String makeImage(String text) {
        int rgb = text.hashCode() & 0xFFFFFF;
        String name = String.format(Locale.ROOT, "img%d-%06x.png", counter.incrementAndGet(), rgb);
        BufferedImage img = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        images.put(name, png.toByteArray());
        return baseUrl() + "images/" + name;
    }

    private static List<String> words(String text) {
        return text.isBlank() ? List.of() : List.of(text.strip().split("\\s+"));
    }

    /** An ordered JSON object from key, value pairs. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Minimal JSON: parses to Map, List, String, Double, Boolean and null; writes those and other Numbers. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object parse() {
            Object v = value();
            if (peek() != 0) throw new IllegalArgumentException("trailing characters at " + i);
            return v;
        }

        /** The next non-space character, or 0 at the end. */
        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private void expect(char c) {
            if (peek() != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }

        private Object value() {
            char c = peek();
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                i++;
                for (int n = 0; peek() != close; n++) {
                    if (n > 0) expect(',');
                    if (c == '[') {
                        list.add(value());
                        continue;
                    }
                    String key = string();
                    expect(':');
                    map.put(key, value());
                }
                i++;
                return c == '{' ? map : list;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            return Double.valueOf(s.substring(start, i)); // NumberFormatException is an IllegalArgumentException
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                char e = c == '\\' ? s.charAt(i++) : 0;
                if (e == 0) sb.append(c);
                else if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else sb.append("nrtbf".indexOf(e) >= 0 ? "\n\r\t\b\f".charAt("nrtbf".indexOf(e)) : e); // else \" \\ \/
            }
            return sb.toString();
        }

        static void write(Object v, StringBuilder sb) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else if (v instanceof Map || v instanceof List) {
                boolean isMap = v instanceof Map;
                sb.append(isMap ? '{' : '[');
                String sep = "";
                for (Object item : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                    sb.append(sep);
                    sep = ",";
                    if (isMap) {
                        write(String.valueOf(((Map.Entry<?, ?>) item).getKey()), sb);
                        sb.append(':');
                        item = ((Map.Entry<?, ?>) item).getValue();
                    }
                    write(item, sb);
                }
                sb.append(isMap ? '}' : ']');
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
