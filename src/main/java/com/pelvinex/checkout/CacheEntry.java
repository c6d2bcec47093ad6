/*
 * Holds one cached item as a mutable serializable bean whose name, key, value, iv, description and
 * StorageFlag set are set and read through plain accessors without checks; any field stays null
 * until set.
 */
package com.pelvinex.checkout;

import java.io.Serializable;
import java.util.EnumSet;

final class CacheEntry
        implements Serializable {

    private String name;
    private String key;
    /**
     * Typed as Serializable so the whole entry, value included, can pass through Java
     * serialization.
     */
    private Serializable value;
    private String iv;
    private String description;

    private EnumSet<StorageFlag> flags;

    /**
     * Stores the caller's EnumSet itself, not a copy, so later changes to it show in getFlags.
     */
    public final void setFlags(EnumSet<StorageFlag> flags) {
        this.flags = flags;
    }

    public final void setValue(Serializable value) {
        this.value = value;
    }


    public final Serializable getValue() {
        return this.value;
    }

    public final String getKey() {
        return this.key;
    }


    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final EnumSet<StorageFlag> getFlags() {
        return this.flags;
    }

    public final void setIv(String iv) {
        this.iv = iv;
    }

    public final String getIv() {
        return this.iv;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }
}
