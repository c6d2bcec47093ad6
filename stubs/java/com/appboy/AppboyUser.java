// Stand-in for com.appboy.AppboyUser of the Braze Android SDK (not served here): the current user's
// profile fields, aliases and custom attributes, kept in memory as they are set.
package com.appboy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppboyUser {

    private final String userId;
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();
    private String firstName;
    private String lastName;
    private String email;

    public AppboyUser(String userId) {
        this.userId = userId;
    }

    /** Null for the anonymous user, before changeUser. */
    public String getUserId() {
        return userId;
    }

    /** Adds an alias under its label (for example "email"). */
    public synchronized boolean addAlias(String alias, String label) {
        aliases.put(label, alias);
        return true;
    }

    public synchronized boolean setFirstName(String firstName) {
        this.firstName = firstName;
        return true;
    }

    public synchronized boolean setLastName(String lastName) {
        this.lastName = lastName;
        return true;
    }

    public synchronized boolean setEmail(String email) {
        this.email = email;
        return true;
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized boolean setCustomUserAttribute(String key, boolean value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized boolean setCustomUserAttribute(String key, int value) {
        customAttributes.put(key, value);
        return true;
    }

    /** Sets the attribute to the current time, in seconds since the epoch. */
    public synchronized boolean setCustomUserAttributeToNow(String key) {
        customAttributes.put(key, System.currentTimeMillis() / 1000L);
        return true;
    }

    /** Appends the value to the array attribute under key, creating the array when absent. */
    @SuppressWarnings("unchecked")
    public synchronized boolean addToCustomAttributeArray(String key, String value) {
        Object current = customAttributes.get(key);
        List<String> values = current instanceof List ? (List<String>) current : new ArrayList<String>();
        values.add(value);
        customAttributes.put(key, values);
        return true;
    }
}
