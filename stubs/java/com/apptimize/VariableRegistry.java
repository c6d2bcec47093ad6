// Stand-in for com.apptimize.VariableRegistry of the Apptimize SDK (not served here): the dynamic
// variables created in the app, by name.
package com.apptimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VariableRegistry {
    private static final Map<String, List<ApptimizeVar>> variables = new HashMap<>();

    private VariableRegistry() {
    }

    static synchronized void add(ApptimizeVar variable) {
        List<ApptimizeVar> named = variables.get(variable.getName());
        if (named == null) {
            named = new ArrayList<>();
            variables.put(variable.getName(), named);
        }
        named.add(variable);
    }

    public static synchronized Map<String, List<ApptimizeVar>> getAll() {
        return new HashMap<>(variables);
    }
}
