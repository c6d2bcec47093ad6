package com.brabebex.androidapp2;

/**
 * Told when a background task has run.
 */
public interface TaskCallback {
    void onComplete();
}
