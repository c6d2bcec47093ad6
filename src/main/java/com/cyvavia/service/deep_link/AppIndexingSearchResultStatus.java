package com.cyvavia.service.deep_link;

/**
 * Outcome of resolving a deep link into an app screen: found (the screen was opened) or not
 * found.
 */
public interface AppIndexingSearchResultStatus {
    void onSuccess();

    void onFailure();
}
