/*
 * Pairs a message text with a message type string; OptionModel holds a list of these, and neither
 * value is validated.
 */
package com.cyvavia.bean.deliverycalendar;

import com.cyvavia.bean.AbsBindObject;

public class FlexModel extends AbsBindObject {

	private String	msgText;
	private String	msgType;

	public String getMsgText() {
		return this.msgText;
	}

	public String getMsgType() {
		return this.msgType;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

}
