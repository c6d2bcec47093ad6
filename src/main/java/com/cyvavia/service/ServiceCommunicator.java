package com.cyvavia.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core2.AppLog;
import app.core2.JsonParser;
import app.network.error.ErrorMapper;
import app.preferences.AppPreference;
import app.shared.service.core.ServiceManager;

import com.cyvavia.bean.response.ErrorResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * The HTTP transport of an AbsService. The URL is the service's host followed by its action; the
 * body is the first one the service supplies, in the order JSON, JSON for OAuth, JSON for OAuth
 * payment, JSON for Auth0, SOAP XML for OAuth, multipart form, name/value pairs. A header token
 * travels as "accessToken"; the OAuth and Auth0 bodies carry the signed-in account's bearer token.
 * The request runs on OkHttp's worker threads and the outcome is handed to the service on the main
 * thread: the body of a 2xx answer to handleResponse, anything else as a ServiceException (from
 * the ErrorResponse body when there is one) to handleException.
 */
public class ServiceCommunicator {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

    private final IService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;
    private volatile boolean cancelled;

    public ServiceCommunicator(IService service) {
        this.service = service;
    }

    /**
     * Builds the request and starts it. A request that cannot be built (bad URL) is refused at
     * once with a ServiceException.
     */
    public void connect() throws ServiceException {
        Request request;
        try {
            request = buildRequest();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            AppLog.logException(e);
            throw new ServiceException(10001L, ErrorMapper.GENERIC_MESSAGE);
        }
        AppLog.logInfoWithTag("httpRequest", request.method() + " " + request.url());
        call = ServiceManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                AppLog.logException(e);
                deliverError(new ServiceException(10000L, ErrorMapper.OFFLINE_MESSAGE));
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverError(new ServiceException(10000L, ErrorMapper.OFFLINE_MESSAGE));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    deliverResponse(body);
                } else {
                    deliverError(toException(response.code(), body));
                }
            }
        });
    }

    /** Cancels the running request; nothing is handed to the service afterwards. */
    public void disconnect() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private Request buildRequest() throws UnsupportedEncodingException {
        String url = service.getHost() + service.getActionName();
        String method = service.getMethod() == null ? "POST" : service.getMethod().toUpperCase();
        Request.Builder builder = new Request.Builder().url(url);

        if (!TextUtils.isEmpty(service.getHeaderToken())) {
            builder.header("accessToken", service.getHeaderToken());
        }

        RequestBody body = null;
        boolean bearer = false;
        if (service.getJsonRequest() != null) {
            body = RequestBody.create(service.getJsonRequest(), JSON);
        } else if (service.getJsonRequestForOAuth() != null) {
            body = RequestBody.create(service.getJsonRequestForOAuth(), JSON);
            bearer = true;
        } else if (service.getJsonRequestForOAuthPayment() != null) {
            body = RequestBody.create(service.getJsonRequestForOAuthPayment(), JSON);
        } else if (service.getJsonRequestForAuth0() != null) {
            body = RequestBody.create(service.getJsonRequestForAuth0(), JSON);
            bearer = true;
        } else if (service.getXmlRequestForOAuth() != null) {
            body = RequestBody.create(service.getXmlRequestForOAuth(), XML);
        } else {
            MultipartBody multipart = service.getMultipartRequest();
            if (multipart != null) {
                body = multipart;
            } else {
                body = formBody(service.getNameValueRequest());
            }
        }
        if (bearer) {
            String token = AppPreference.getInstance().getStringPref("key_auth0_access_token_account");
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
        }

        if (method.equals("GET") || method.equals("HEAD")) {
            builder.method(method, null);
        } else if (body == null || isEmpty(body)) {
            // DELETE goes without a body; the other methods need one, even an empty one.
            builder.method(method, method.equals("DELETE") ? null : RequestBody.create(new byte[0], null));
        } else {
            builder.method(method, body);
        }
        return builder.build();
    }

    private static boolean isEmpty(RequestBody body) {
        try {
            return body.contentLength() == 0;
        } catch (IOException e) {
            return false;
        }
    }

    private static RequestBody formBody(List<NameValuePair> pairs) {
        if (pairs == null) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair pair : pairs) {
            form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        return form.build();
    }

    /** The server's ErrorResponse {success, data:{code, message}} when the body is one. */
    private static ServiceException toException(int status, String body) {
        try {
            ErrorResponse error = JsonParser.fromJson(body, ErrorResponse.class);
            if (error != null && error.getData() != null && !TextUtils.isEmpty(error.getData().getMessage())) {
                long code = status;
                try {
                    code = Long.parseLong(error.getData().getCode());
                } catch (Exception ignored) {
                    // a code that is not a number keeps the HTTP status
                }
                return new ServiceException(code, error.getData().getMessage());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        return new ServiceException((long) status, ErrorMapper.GENERIC_MESSAGE);
    }

    private void deliverResponse(final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    service.handleResponse(body);
                }
            }
        });
    }

    private void deliverError(final ServiceException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    service.handleException(exception);
                }
            }
        });
    }
}
