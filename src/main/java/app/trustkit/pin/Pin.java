package app.trustkit.pin;

import androidx.annotation.NonNull;

/**
 * Two pins are equal exactly when their value strings are equal, so they work as set or map keys.
 */
public final class  Pin {

    @NonNull
    private String value;

    /**
     * Create a pin
     * @param value the pin
     */
    public Pin(@NonNull String value) {
        this.value = value;
    }

    /**
     * Compare two pins
     * @param o the object to compare with
     * @return true if the pins are equal
     */
    @Override
    public boolean equals(Object o) {
        // Compares by toString, which returns value, so equality agrees with hashCode.
        return o instanceof Pin &&
                o.toString().equals(this.toString());
    }

    /**
     * Get the hash code for the pin
     * @return An int to be used in hash table implementations
     */
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Get the pin
     * @return The pin
     */
    @Override
    public String toString() {
        return this.value;
    }
}
