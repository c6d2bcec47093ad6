package app.network.error;

import com.cyvavia.service.ServiceException;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Turns the exception of a failed Retrofit call into the ServiceException the callbacks expect.
 * One mapper, reached as ErrorMapper.map, ErrorMapper.mapper, INSTANCE or Companion.
 */
public final class ErrorMapper {
    public static final String GENERIC_MESSAGE = "Invalid response from server. Please try again later.";
    public static final String OFFLINE_MESSAGE = "You are currently offline. Some content may be unavailable or out of date.";

    public static final ErrorMapper INSTANCE = new ErrorMapper();
    public static final ErrorMapper mapper = INSTANCE;
    public static final ErrorMapper Companion = INSTANCE;

    private ErrorMapper() {
    }

    /**
     * A ServiceException is passed on as it is; no connection, an unknown host or a timeout gives
     * code 10000 (offline); anything else, such as an unreadable body, code 10001.
     */
    public static ServiceException map(Throwable throwable) {
        if (throwable instanceof ServiceException) {
            return (ServiceException) throwable;
        }
        if (throwable instanceof SocketException || throwable instanceof UnknownHostException
                || throwable instanceof InterruptedIOException) {
            return new ServiceException(10000L, OFFLINE_MESSAGE);
        }
        return new ServiceException(10001L, GENERIC_MESSAGE);
    }

    public static ServiceException mapError(Throwable throwable) {
        return map(throwable);
    }

    public static ServiceException mapException(Throwable throwable) {
        return map(throwable);
    }

    public static ServiceException fromThrowable(Throwable throwable) {
        return map(throwable);
    }
}
