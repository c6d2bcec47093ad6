package app.network.error;

import android.text.TextUtils;

import com.cyvavia.bean.ErrorObject;
import com.cyvavia.bean.response.ErrorResponse;
import com.cyvavia.service.ServiceException;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Turns an HTTP error answer of a Retrofit call into the ServiceException the callbacks expect.
 */
public final class ServiceExceptionUtils {

    private ServiceExceptionUtils() {
    }

    /**
     * An error body of the form {success, data:{code, message}} gives the server's code and
     * message; a body without them keeps the HTTP status as the code and the generic message.
     * The error body is read, so it can't be read again afterwards.
     */
    public static ServiceException toServiceException(Response<?> response) {
        long code = response.code();
        String message = ErrorMapper.GENERIC_MESSAGE;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                ErrorResponse errorResponse = new Gson().fromJson(errorBody.string(), ErrorResponse.class);
                ErrorObject data = errorResponse != null ? errorResponse.getData() : null;
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        message = data.getMessage();
                    }
                    if (!TextUtils.isEmpty(data.getCode())) {
                        code = Long.parseLong(data.getCode().trim());
                    }
                }
            } catch (Exception e) {
                // Not the error JSON (or a non-numeric code): what was read so far stays.
            }
        }
        return new ServiceException(code, message);
    }
}
