/*
 * Checks how a caught exception becomes a ServiceException: any kind of connection failure gets
 * code 10000, other failures get 10001 with the generic server message, and a ServiceException
 * comes back as the same object rather than wrapped.
 */
package app.network.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cyvavia.service.ServiceException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;

/**
 * A failed call's exception becomes the ServiceException the screens act on: 10000 shows the
 * offline/retry screen.
 */
public class ErrorMapperTest {

    @Test
    public void noConnectionMapsToTheOfflineCode() {
        // The static call, the mapper field and the companion give the same code, so each entry
        // point is checked with a different connection exception.
        assertEquals(10000L, ErrorMapper.map(new UnknownHostException("backend")).getErrorCode());
        assertEquals(10000L, ErrorMapper.mapper.mapError(new ConnectException()).getErrorCode());
        assertEquals(10000L, ErrorMapper.Companion.fromThrowable(new SocketTimeoutException()).getErrorCode());
    }

    @Test
    public void otherFailuresMapToTheInvalidResponseCodeAndServiceExceptionsPassThrough() {
        ServiceException unreadable = ErrorMapper.INSTANCE.map(new EOFException("End of input"));
        assertEquals(10001L, unreadable.getErrorCode());
        assertEquals("Invalid response from server. Please try again later.", unreadable.getErrorMessage());

        ServiceException own = new ServiceException(401L, "Session expired");
        assertSame(own, ErrorMapper.mapper.mapException(own));
    }
}
