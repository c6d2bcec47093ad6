/*
 * Stand-in for the shop's backend services (CMS/app config, GraphQL catalogue aggregator, product,
 * delivery, tax, promotion and payment services, address book, wallet, order status and order
 * modification, reminders, loyalty), for local runs and tests. JDK only (com.sun.net.httpserver);
 * it listens on 127.0.0.1 and serves every path at its root, as the app reaches it through the one
 * backend setting (system property app.backend.url read by app.core2.ApiConfig). Its catalogue,
 * page settings and reference data are the JSON files in backend/data; everything a client
 * creates (tokens, addresses, cards, orders, reminders, ...) is kept in memory for the run.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The setting the app reads its base URL from. */
    public static final String URL_PROPERTY = "app.backend.url";
    /** Set to the base URL by a server started in this JVM, so other class loaders reuse it. */
    public static final String STARTED_PROPERTY = "app.backend.started";

    private static HttpServer server;
    private static ExecutorService executor;

    private BackendServer() {
    }

    /** Command line start: the port is the first argument, else the setting's port, else 8080. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        if (args.length > 0) {
            port = Integer.parseInt(args[0].trim());
        } else if (System.getProperty(URL_PROPERTY) != null) {
            int settingPort = URI.create(System.getProperty(URL_PROPERTY)).getPort();
            if (settingPort > 0) {
                port = settingPort;
            }
        }
        String url = start(port, false);
        System.out.println("Backend stand-in listening on " + url);
    }

    /**
     * Starts the server on the setting's port (a free one if that is taken) unless a server started
     * in this JVM already runs, and returns its base URL ("http://127.0.0.1:<port>/"), also stored
     * in app.backend.url. The check lives in system properties because Robolectric may load this
     * class more than once.
     */
    public static String startOnce() {
        synchronized (System.getProperties()) {
            String started = System.getProperty(STARTED_PROPERTY);
            if (started != null && started.equals(System.getProperty(URL_PROPERTY))) {
                return started;
            }
            try {
                // The setting's port first, which the app's resource URLs name; a free one if taken.
                int port = URI.create(System.getProperty(URL_PROPERTY, "http://127.0.0.1:8080/")).getPort();
                try {
                    return start(port > 0 ? port : 8080, true);
                } catch (java.net.BindException taken) {
                    return start(0, true);
                }
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
    }

    /**
     * Starts on the given port (0 = any free port) and publishes the base URL. In-process servers
     * run on daemon threads, so they never keep a test JVM alive.
     */
    public static synchronized String start(int port, boolean daemon) throws IOException {
        if (server != null) {
            return System.getProperty(STARTED_PROPERTY);
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", BackendServer::handle);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(created::start, "backend-stand-in-start");
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = created;
        String url = "http://127.0.0.1:" + created.getAddress().getPort() + "/";
        System.setProperty(URL_PROPERTY, url);
        System.setProperty(STARTED_PROPERTY, url);
        return url;
    }

    // ---------------------------------------------------------------------------------------
    // Requests, answers and errors

    /** One incoming call with its normalised path. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String rawPath;
        public final Map<String, String> query;
        public final Map<String, String> vars = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;
        public final byte[] raw;
        private Object json;

        Request(String method, String path, String rawPath, Map<String, String> query,
                com.sun.net.httpserver.Headers headers, byte[] raw) {
            this.method = method;
            this.path = path;
            this.rawPath = rawPath;
            this.query = query;
            this.headers = headers;
            this.raw = raw;
        }

        public String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value.trim();
        }

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        public String q(String name) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue().trim();
                }
            }
            return "";
        }

        public String var(String name) {
            String value = vars.get(name);
            return value == null ? "" : value;
        }

        /** The body as JSON; a body that is not JSON is a 400. */
        public Object json() {
            if (json == null) {
                try {
                    json = Json.parse(body());
                } catch (IllegalArgumentException e) {
                    throw new HttpError(400, errorBody(400, "Malformed JSON request: " + e.getMessage()));
                }
            }
            return json;
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(body());
        }

        /** Parts of a multipart/form-data body: field name to text content. */
        public Map<String, String> multipart() {
            Map<String, String> parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, headerEnd);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(partHeaders);
                if (!m.find()) {
                    continue;
                }
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            return parts;
        }
    }

    /** An answer: status, content type and text. */
    public static final class Response {
        final int status;
        final String type;
        final String body;

        Response(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown by handlers to answer with an error status and body. */
    public static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        public HttpError(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static Response json(int status, Object value) {
        return new Response(status, "application/json; charset=utf-8", Json.write(value));
    }

    public static Response text(int status, String type, String body) {
        return new Response(status, type, body);
    }

    /** The app's ErrorResponse shape: {success:false, data:{code, message}}; code is numeric text. */
    public static Map<String, Object> errorBody(int code, String message) {
        return Json.obj("success", false, "data", Json.obj("code", String.valueOf(code), "message", message));
    }

    public static HttpError fail(int status, String message) {
        return new HttpError(status, errorBody(status, message));
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request request, String[] path) {
            if (!method.equals(request.method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    vars.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equalsIgnoreCase(path[i])) {
                    return false;
                }
            }
            request.vars.putAll(vars);
            return true;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    static void route(String method, String pattern, Handler handler) {
        ROUTES.add(new Route(method, pattern, handler));
    }

    static {
        Cms.register();
        Catalog.register();
        Pricing.register();
        Payments.register();
        Accounts.register();
        Orders.register();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (HttpError e) {
            response = e.body instanceof String
                    ? text(e.status, "text/plain; charset=utf-8", (String) e.body)
                    : json(e.status, e.body);
        } catch (Exception e) {
            response = json(500, errorBody(500, "Internal error: " + e));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Response dispatch(HttpExchange exchange) throws Exception {
        // The request target as sent: "//api/..." must not be read as an authority.
        String target = exchange.getRequestURI().toString().replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", "");
        int hash = target.indexOf('#');
        if (hash >= 0) {
            target = target.substring(0, hash);
        }
        int mark = target.indexOf('?');
        String rawPath = mark >= 0 ? target.substring(0, mark) : target;
        String path = normalise(decode(rawPath.replace("+", "%2B")));
        Map<String, String> query = parseQuery(mark >= 0 ? target.substring(mark + 1) : null);
        byte[] raw = readAll(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod().toUpperCase(Locale.ROOT), path,
                rawPath, query, exchange.getRequestHeaders(), raw);

        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        for (Route route : ROUTES) {
            request.vars.clear();
            if (route.matches(request, segments)) {
                return toResponse(route.handler.handle(request));
            }
        }
        // A GraphQL query in the query string or, for the AbsService form, as the whole path.
        String graphQl = GraphQl.queryOf(request);
        if (graphQl != null) {
            return toResponse(GraphQl.execute(graphQl));
        }
        throw fail(404, "No service at " + request.method + " /" + path);
    }

    private static Response toResponse(Object result) {
        if (result instanceof Response) {
            return (Response) result;
        }
        return json(200, result);
    }

    /** "//" counts as "/", leading and trailing slashes and a leading "webintegration/pub/" go. */
    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.toLowerCase(Locale.ROOT).startsWith("webintegration/pub/")) {
            p = p.substring("webintegration/pub/".length());
        }
        return p;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
