package com.cyvavia.service.others;

/**
 * A US state or Canadian province: its code and its name, as the page settings send them and the
 * states tables keep them.
 */
public class StatesModel {
	private String state_code;
	private String state_name;

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public String getState_name() {
		return state_name;
	}

	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
}
