// Stand-in for com.auth0.android.request.Request of Auth0.Android 1.x (not served here): a request
// of the Auth0 clients (b.b.a.f.a_2, b.b.a.h.b_2). execute() runs it on the calling thread; e()
// (the obfuscated start) runs it on a background thread and reports to the callback there, as the
// SDK does. It also holds the one HTTP helper the clients share.
package com.auth0.android.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import b.b.a.g.b_2;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class Request<T, U extends RuntimeException> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "auth0-request");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Class<U> errorType;

    protected Request(Class<U> errorType) {
        this.errorType = errorType;
    }

    /** Runs the request on this thread; failures are thrown as U. */
    public abstract T execute();

    /** start: runs the request on a background thread, then calls the callback on that thread. */
    public void e(final b_2<T, U> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = execute();
                } catch (RuntimeException e) {
                    if (!errorType.isInstance(e)) {
                        throw e;
                    }
                    callback.a(errorType.cast(e));
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    /** An HTTP answer: its status and its JSON body (empty when the body isn't a JSON object). */
    public static final class JsonResponse {
        public final int code;
        public final JSONObject body;

        JsonResponse(int code, JSONObject body) {
            this.code = code;
            this.body = body;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }

    /** Sends method url with a bearer token (if any) and a JSON body (if any); IOException when unreachable. */
    public static JsonResponse sendJson(String method, String url, String bearerToken, JSONObject body) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(body.toString(), JSON));
        if (bearerToken != null) {
            builder.header("Authorization", "Bearer " + bearerToken);
        }
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            return new JsonResponse(response.code(), json);
        }
    }
}
