/*
 * Network exception for response problems, always built with both a message and a cause.
 */
package app.net.error;

public class ResponseException extends NetworkException {
    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
