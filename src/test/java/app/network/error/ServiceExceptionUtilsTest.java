/*
 * Checks how an HTTP error response becomes a ServiceException: a JSON error body supplies the
 * code and message, and otherwise the status code and the generic message are kept.
 */
package app.network.error;

import static org.junit.Assert.assertEquals;

import com.cyvavia.service.ServiceException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

/**
 * An HTTP error of a Retrofit call becomes the ServiceException shown to the user.
 */
public class ServiceExceptionUtilsTest {

    /**
     * Builds a failed Retrofit response with the given status and a body typed as JSON, whatever
     * the body really holds.
     */
    private static Response<Object> error(int status, String body) {
        return Response.error(status, ResponseBody.create(body, MediaType.get("application/json")));
    }

    @Test
    public void errorBodyGivesTheServersCodeAndMessage() {
        ServiceException e = ServiceExceptionUtils.toServiceException(
                error(400, "{\"success\":false,\"data\":{\"code\":\"2011\",\"message\":\"Invalid zip code\"}}"));

        // The code arrives as the string "2011" in data.code and is read as the number 2011.
        assertEquals(2011L, e.getErrorCode());
        assertEquals("Invalid zip code", e.getErrorMessage());
    }

    @Test
    public void bodyWithoutErrorDataKeepsTheHttpStatusAndTheGenericMessage() {
        // An HTML body has no data object to read, so both fields fall back: the code to the
        // status 401 and the message to the generic text.
        ServiceException unauthorized = ServiceExceptionUtils.toServiceException(error(401, "<html>Unauthorized</html>"));
        assertEquals(401L, unauthorized.getErrorCode());
        assertEquals("Invalid response from server. Please try again later.", unauthorized.getErrorMessage());

        // A message without a numeric code keeps the status but shows the server's message.
        ServiceException noCode = ServiceExceptionUtils.toServiceException(
                error(500, "{\"success\":false,\"data\":{\"code\":\"E-7\",\"message\":\"Try again\"}}"));
        assertEquals(500L, noCode.getErrorCode());
        assertEquals("Try again", noCode.getErrorMessage());
    }
}
