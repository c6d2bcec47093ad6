// Stand-in for com.apptimize.Apptimize of the Apptimize SDK (not served here): no experiment server
// is reached, so every test runs its baseline unless a variant was forced for it (forceVariant,
// for instance by a test), in which case that variation method runs instead.
package com.apptimize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Apptimize {

    private static final Map<String, String> forcedVariants = new HashMap<>();

    /** Makes runTest of the named test call the given variation method (e.g. "variation1"). */
    public static synchronized void forceVariant(String testName, String variationMethodName) {
        forcedVariants.put(testName, variationMethodName);
    }

    public static synchronized void clearForcedVariants() {
        forcedVariants.clear();
    }

    /**
     * Runs the forced variation of the named test, or its baseline when none is forced or the test
     * has no such variation method.
     */
    public static void runTest(String testName, ApptimizeTest test) {
        String variation;
        synchronized (Apptimize.class) {
            variation = forcedVariants.get(testName);
        }
        Method method = null;
        if (variation != null) {
            try {
                method = test.getClass().getMethod(variation);
            } catch (NoSuchMethodException e) {
                method = null;
            }
        }
        if (method == null) {
            test.baseline();
            return;
        }
        try {
            // The variation methods live in the app's anonymous subclass, which is not public.
            method.setAccessible(true);
            method.invoke(test);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
