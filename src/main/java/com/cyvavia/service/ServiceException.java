package com.cyvavia.service;

/**
 * The error every ServiceCallback receives: a numeric code (an HTTP status, a server error code,
 * or 10000 for no connection) and a message meant for the user.
 */
public class ServiceException extends Exception {
    private final long errorCode;
    private String errorMessage;

    public ServiceException(long errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ServiceException(int errorCode, String errorMessage) {
        this((long) errorCode, errorMessage);
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
