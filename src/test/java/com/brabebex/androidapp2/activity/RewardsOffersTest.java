/*
 * Signs in a user and reads the rewards list and the offers list, then checks the gift-card
 * balance form as a guest. The rewards must include a card number, an APPLY action and an EXPIRED
 * entry, and the offers must include two known texts. The gift-card form refuses a missing number
 * and then a missing PIN, staying open each time. With both filled it finishes with RESULT_OK and
 * returns the card and its balance.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE_PASSWORD;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.GiftCard;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rewards and offers of a signed-in user, and a gift card's balance (empty number or PIN
 * refused).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsOffersTest {

    @Test
    public void rewardsAndOffersAreListedAndAGiftCardBalanceIsLookedUp() {
        signIn(JANE, JANE_PASSWORD);
        MyRewardsActvity rewards = start(MyRewardsActvity.class);
        // The list fills once the rewards call returns, so the test polls until at least one row
        // exists.
        waitFor(() -> rows(rewards).size() > 0);
        List<String> rewardRows = rows(rewards);
        // Each check looks for a whole text-view string. The row list is used as the failure
        // message.
        assertTrue(rewardRows.toString(), rewardRows.contains("6006491000000037"));
        assertTrue(rewardRows.toString(), rewardRows.contains("APPLY"));
        // The older reward's date has passed.
        assertTrue(rewardRows.toString(), rewardRows.contains("EXPIRED"));

        MyOffersActvity offers = start(MyOffersActvity.class);
        waitFor(() -> rows(offers).toString().contains("Double points weekend"));
        assertTrue(rows(offers).toString().contains("Free card with any basket"));

        // The balance form a guest sees at checkout.
        AppPreference.getInstance().loginAsGuest();
        AddGiftCardActivity giftCard = start(AddGiftCardActivity.class);
        EditText number = giftCard.findViewById(R.id.AddGiftCard_edtGiftCardNo);
        EditText pin = giftCard.findViewById(R.id.AddGiftCard_edtPin);
        // With both fields empty, only the card-number field gets an error.
        giftCard.findViewById(R.id.AddGiftCard_btnSave).performClick();
        idle();
        assertEquals(giftCard.getString(R.string.alert_enter_gift_card_no), number.getError().toString());
        number.setText("6006491000000011");
        // With a number but no PIN, the PIN field gets an error and the screen stays open.
        giftCard.findViewById(R.id.AddGiftCard_btnSave).performClick();
        idle();
        assertEquals(giftCard.getString(R.string.alert_enter_pin), pin.getError().toString());
        assertFalse(giftCard.isFinishing());
        pin.setText("4821");
        // With both filled, the lookup runs and the screen finishes with the GiftCard result. Its
        // balance of 50.0 is compared within 0.001.
        giftCard.findViewById(R.id.AddGiftCard_btnSave).performClick();
        waitFor(giftCard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(giftCard).getResultCode());
        GiftCard card = (GiftCard) shadowOf(giftCard).getResultIntent().getSerializableExtra(AppConstants.cardKey);
        assertEquals(50.0, Double.parseDouble(card.getCurrentBalance()), 0.001);
    }

    /**
     * Both screens list their rows in a ListView with this id. A null adapter gives an empty list,
     * so waitFor can poll safely.
     */
    private static List<String> rows(Activity screen) {
        List<String> out = new ArrayList<>();
        ListView list = screen.findViewById(R.id.shippingAddress_listAddress);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }
}
