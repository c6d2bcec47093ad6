package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the stand-in's data files (backend/data/*) through the class loader and keeps them parsed.
 * "{host}" in a file becomes this server's host and port, so image paths point at this machine.
 */
final class Data {

    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private Data() {
    }

    /** The text of a data file. */
    static String text(String name) {
        try (InputStream in = Data.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file backend/data/" + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8).replace("{host}", host());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/data/" + name, e);
        }
    }

    /** A parsed JSON data file (shared; copy before changing). */
    static Object json(String name) {
        return CACHE.computeIfAbsent(name, key -> Json.parse(text(key)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> object(String name) {
        return (Map<String, Object>) json(name);
    }

    @SuppressWarnings("unchecked")
    static List<Object> array(String name) {
        return (List<Object>) json(name);
    }

    private static String host() {
        String url = System.getProperty(BackendServer.STARTED_PROPERTY, "http://127.0.0.1:8080/");
        String host = url.replaceFirst("^https?://", "");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
