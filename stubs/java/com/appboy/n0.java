// Stand-in for com.appboy.n0, an obfuscated class that the app reaches in the Braze SDK's package
// (not served here). BaseActivity hands it the passport membership's date difference, "" when that
// date can't be read, or "ex" for a non-passport user; the singleton keeps the last value given.
package com.appboy;

public final class n0 {

    private static final n0 INSTANCE = new n0();

    private String value;

    private n0() {
    }

    /** The single instance. */
    public static n0 a() {
        return INSTANCE;
    }

    /** Keeps the value given. */
    public synchronized void b(String value) {
        this.value = value;
    }
}
