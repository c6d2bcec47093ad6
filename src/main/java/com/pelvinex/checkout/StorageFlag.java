package com.pelvinex.checkout;

/**
 * Flags of a stored entry: ENCRYPTED values are kept encrypted with the keystore key,
 * FINGERPRINT ones are handed out only after a fingerprint scan, PERSISTENT marks state moved
 * over from the older token store.
 */
enum StorageFlag {
    ENCRYPTED,
    FINGERPRINT,
    PERSISTENT
}
