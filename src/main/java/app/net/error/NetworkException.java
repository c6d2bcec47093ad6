/*
 * Unchecked base exception for network failures, built with a message and optionally a cause.
 */
package app.net.error;

public class NetworkException extends RuntimeException {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(String message) {
        super(message);
    }
}
