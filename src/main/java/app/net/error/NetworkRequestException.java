/*
 * Network exception that wraps the cause of a failed request under a fixed message.
 */
package app.net.error;

public class NetworkRequestException extends NetworkException {
    public NetworkRequestException(Throwable cause) {
        super("Failed to execute the network request", cause);
    }
}
