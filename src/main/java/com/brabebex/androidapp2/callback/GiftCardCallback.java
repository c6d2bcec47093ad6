/*
 * Gift-card outcomes: applied or removed card objects, an untyped balance, or an untyped failure
 * code.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.checkout.GiftCard;

public interface GiftCardCallback {
    void onGiftCardApplied(GiftCard giftCard);
    void onGiftCardRemoved(GiftCard giftCard);
    void onBalance(Object balance);
    void onFailure(Object code);
}
