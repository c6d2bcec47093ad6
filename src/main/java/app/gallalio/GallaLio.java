package app.gallalio;

import androidx.annotation.NonNull;

public class GallaLio {
    protected static GallaLio instance = null;

    @NonNull
    public static GallaLio getInstance() {
        // Fails fast until a subclass or code in this package sets instance.
        if (instance == null) {
            throw new IllegalStateException("GallaLio has not been initialized");
        }

        return instance;
    }
}
