package api.response;

/**
 * The kind of an HTTP answer, looked up by status code in ApiResult.Companion.errorKindOf; a code
 * with no constant of its own is Unknown.
 */
public enum ErrorCode {
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    Timeout(408),
    Conflict(409),
    InternalServerError(500),
    BadGateway(502),
    ServiceUnavailable(503),
    GatewayTimeout(504),
    Unknown(-1);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
