package app.network.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An API call answered without the body it should carry.
 */
public class ApiException extends Exception {

    /**
     * Kotlin default-argument form: bit 2 of the mask means the message was left out, and then the
     * default message naming the code (the HTTP error kind's code) is used.
     */
    public ApiException(int code, String message, int mask, DefaultConstructorMarker marker) {
        super((mask & 2) != 0 ? "API error " + code : message);
    }
}
