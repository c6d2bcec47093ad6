// Stand-in for com.apptimize.ApptimizeVar of the Apptimize SDK (not served here): a dynamic
// variable. No experiment server sets it, so its value is the default it was created with.
package com.apptimize;

import java.util.ArrayList;
import java.util.List;

public class ApptimizeVar<T> {

    private final String name;
    private final T defaultValue;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        VariableRegistry.add(this);
    }

    public static ApptimizeVar<List<Integer>> createListOfIntegers(String name, List<Integer> defaultValue) {
        return new ApptimizeVar<List<Integer>>(name, defaultValue == null ? null : new ArrayList<>(defaultValue));
    }

    public String getName() {
        return name;
    }

    public T value() {
        return defaultValue;
    }
}
