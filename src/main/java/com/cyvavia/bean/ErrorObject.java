package com.cyvavia.bean;

/**
 * The data part of an error response: the server's error code (as text) and its message.
 */
public class ErrorObject {
	String code;
	String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
