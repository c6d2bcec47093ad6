/*
 * Gives every subclass a reflective toString that prints the runtime class name, then each field
 * and its current value on its own line, and makes subclasses Serializable.
 */
package com.cyvavia.bean;

import app.core2.AppLog;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Abstract class for the Binding Objects
 */
public abstract class AbsBindObject implements Serializable {

	/**
	 * Provides the readable output of the bind object
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String sep = System.getProperty("line.separator");
		sb.append(getClass().getName()).append(" Object {").append(sep);
		// getDeclaredFields returns only the runtime class's own fields, so fields inherited from
		// an intermediate superclass are not printed.
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			sb.append("  ");
			try {
				field.setAccessible(true);
				sb.append("private String ").append(field.getName()).append(
						" = ").append(field.get(this)).append(";");
			} catch (IllegalAccessException ex) {
				AppLog.logException(ex);
			}
			sb.append(sep);
		}
		sb.append("}");
		return sb.toString();
	}
}
