// Stand-in for com.apptimize.VariableFormatter of the Apptimize SDK (not served here): describes a
// dynamic variable (its value's type) and gives its current value.
package com.apptimize;

public final class VariableFormatter {

    private VariableFormatter() {
    }

    public static String describe(ApptimizeVar variable) {
        Object value = variable.value();
        return value == null ? "null" : value.getClass().getSimpleName();
    }

    public static Object valueOf(ApptimizeVar variable) {
        return variable.value();
    }
}
