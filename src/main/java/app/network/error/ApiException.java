package app.network.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An API call answered without the body it should carry; code is the HTTP error kind's code.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Kotlin default-argument form: bit 2 of the mask means the message was left out, and then the
     * default message naming the code is used.
     */
    public ApiException(int code, String message, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? "API error " + code : message);
    }

    public final int getCode() {
        return code;
    }
}
