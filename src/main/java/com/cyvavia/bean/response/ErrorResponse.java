package com.cyvavia.bean.response;

import com.cyvavia.bean.ErrorObject;

/**
 * Model for a webservice error response. 
 * 
 */
public class ErrorResponse {
	/**
	 * Until set, success is false and data is null. The getters return the fields without any
	 * check.
	 */
	boolean success;
	ErrorObject data;


	/**
	 * @return the data
	 */
	public ErrorObject getData() {
		return data;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setData(ErrorObject data) {
		this.data = data;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
