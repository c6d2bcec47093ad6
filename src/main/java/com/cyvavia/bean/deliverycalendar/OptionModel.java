/*
 * Represents one delivery option within a DeliveryCalendarModel: an option code, a default-option
 * value, a flex amount and date, a forced delivery date, and a list of FlexModel messages. All are
 * stored as given, with no checks.
 */
package com.cyvavia.bean.deliverycalendar;

import com.cyvavia.bean.AbsBindObject;

import java.util.List;

public class OptionModel extends AbsBindObject {

	/**
	 * A string rather than a boolean, so callers decide which text marks the default. Nothing
	 * enforces uniqueness, so more than one option in a list may carry it.
	 */
	private String			defaultOption;
	private String			flexAmount;
	private String			flexDate;
	private List<FlexModel>	flexMsg;
	private String			forcedDelDate;
	private String			optionCode;

	public String getDefaultOption() {
		return this.defaultOption;
	}

	public String getFlexAmount() {
		return this.flexAmount;
	}

	public String getFlexDate() {
		return this.flexDate;
	}

	public List<FlexModel> getFlexMsg() {
		return this.flexMsg;
	}

	public String getForcedDelDate() {
		return this.forcedDelDate;
	}

	public String getOptionCode() {
		return this.optionCode;
	}

	public void setDefaultOption(String defaultOption) {
		this.defaultOption = defaultOption;
	}

	public void setFlexAmount(String flexAmount) {
		this.flexAmount = flexAmount;
	}

	public void setFlexDate(String flexDate) {
		this.flexDate = flexDate;
	}

	public void setFlexMsg(List<FlexModel> flexMsg) {
		this.flexMsg = flexMsg;
	}

	public void setForcedDelDate(String forcedDelDate) {
		this.forcedDelDate = forcedDelDate;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}
}
