/*
 * Both keys are read from ApiConfig once, when this class is first initialized.
 */
package com.brabebex.androidapp2.utils;

import app.core2.ApiConfig;

public class ConfigKeys {

	public final static String primaryKey = ApiConfig.getPrimaryKey();

	public final static String secondaryKey = ApiConfig.getSecondaryKey();

}
