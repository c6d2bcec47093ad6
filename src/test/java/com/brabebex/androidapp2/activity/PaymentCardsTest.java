/*
 * Works through a signed-in user's saved cards against the wallet service. The first test lists
 * the cards, then adds a card through the form. It makes the new card the default from its row
 * link and deletes it through the confirm dialog. It then picks the remaining card for checkout,
 * where the CVV must be entered before the card is returned. The wallet helper reads the service
 * directly, so each step is checked against the stored wallet, not only the screen. Two smaller
 * tests cover a short card number and a billing country that must stay selected while the list is
 * drawn.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.SAM;
import static com.brabebex.androidapp2.activity.AccountSupport.SAM_PASSWORD;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import app.account.WalletApi;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.callback.TwoStringCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The saved cards of a signed-in user: listed, a new one added (tokenised), made default,
 * deleted, and one picked with its CVV for checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {

    @Before
    public void setUp() {
        // The countries are seeded before each test; the country spinner on the add form is
        // expected to hold more than one entry.
        AccountSupport.seedCountries();
    }

    @Test
    public void cardsAreListedAddedMadeDefaultDeletedAndPickedWithTheirCvv() {
        signIn(SAM, SAM_PASSWORD);
        // With fromKey "Account", rows show the "SET AS DEFAULT" link. The list started without
        // this extra, further down, returns a tapped card to the caller instead.
        Intent fromAccount = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsListActivity.class)
                .putExtra(AppConstants.fromKey, "Account");
        PaymentMethodsListActivity list = start(PaymentMethodsListActivity.class, fromAccount);
        // The existing card shows only its last four digits, after twelve asterisks.
        waitFor(() -> rows(list).toString().contains("************1111"));

        // Add: the form tokenises the number and saves the card to the wallet.
        AddPaymentMethodActivity form = start(AddPaymentMethodActivity.class);
        type(form, R.id.AddPayment_edtfullName, "Sam");
        type(form, R.id.AddPayment_edtLastName, "Lee");
        type(form, R.id.AddPayment_txtCardNo, "5555555555554444");
        // The expiry is typed as four digits into the month field, one character at a time.
        type(form, R.id.edit_card_month, "0829");
        type(form, R.id.AddPayment_txtCvv, "123");
        form.findViewById(R.id.AddPayment_btnSave).performClick();
        // The wallet service should now hold two cards: the one already there and the new one.
        waitFor(() -> wallet().size() == 2);
        CreditCard added = card(wallet(), "4444");
        // The saved number must not contain the raw digits that were typed, which shows the number
        // was tokenised.
        assertFalse(added.getCardNumber().contains("5555555555554444"));

        // Set default, from the list's row link.
        PaymentMethodsListActivity again = start(PaymentMethodsListActivity.class, fromAccount);
        waitFor(() -> rows(again).toString().contains("************4444"));
        View other = rowOf(again, "4444");
        assertTrue(texts(other).contains("SET AS DEFAULT"));
        other.findViewById(R.id.txt_set_default).performClick();
        // A subsIndicator of "1" marks the default card. Setting the new card as default drops the
        // old default to "0".
        waitFor(() -> "1".equals(card(wallet(), "4444").getSubsIndicator()));
        assertEquals("0", card(wallet(), "1111").getSubsIndicator());

        // Delete, confirmed in the dialog.
        final AtomicReference<String> deleted = new AtomicReference<>();
        // Opens the confirm dialog. The positive button is clicked on the next line, and the
        // wallet is then polled until one card is left.
        AppServices.getInstance(again).getPaymentFlowHelper().confirmDeleteCard(again, card(wallet(), "4444"), new TwoStringCallback() {
            @Override
            public void onFirstValue(String value) {
            }

            @Override
            public void onSecondValue(String value) {
                deleted.set(value);
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> wallet().size() == 1);

        // Pick for checkout: the CVV is required, then the card goes back to the caller.
        PaymentMethodsListActivity pick = start(PaymentMethodsListActivity.class);
        waitFor(() -> rows(pick).toString().contains("************1111"));
        View row = rowOf(pick, "1111");
        // The first tap has an empty CVV, so the row's CVV field gets the enter_cvv error and
        // nothing is returned.
        row.performClick();
        idle();
        assertEquals(pick.getString(R.string.enter_cvv), ((EditText) row.findViewById(R.id.cvv_text)).getError().toString());
        ((EditText) row.findViewById(R.id.cvv_text)).setText("123");
        // With a CVV entered, the tap finishes with RESULT_OK and the card's stored number in
        // "key_card_no".
        row.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(card(wallet(), "1111").getCardNumber(), shadowOf(pick).getResultIntent().getStringExtra("key_card_no"));
    }

    @Test
    public void aShortCardNumberIsRefusedWithTheFormsMessage() {
        signIn(SAM, SAM_PASSWORD);
        AddPaymentMethodActivity form = start(AddPaymentMethodActivity.class);
        type(form, R.id.AddPayment_edtfullName, "Sam");
        type(form, R.id.AddPayment_edtLastName, "Lee");
        // Eight digits are too few. The form sets its digit-count error and saves nothing, so the
        // wallet still holds one card.
        type(form, R.id.AddPayment_txtCardNo, "55554444");
        form.findViewById(R.id.AddPayment_btnSave).performClick();

        assertEquals(form.getString(R.string.alert_payment_method_card_number_digit),
                ((EditText) form.findViewById(R.id.AddPayment_txtCardNo)).getError().toString());
        assertEquals(1, wallet().size());
    }

    @Test
    public void theBillingCountryPickedKeepsItsCodeWhileTheCountryListIsDrawn() {
        signIn(SAM, SAM_PASSWORD);
        AddPaymentMethodActivity form = start(AddPaymentMethodActivity.class);
        Spinner countries = form.findViewById(R.id.addBillingAddress_TxtCountry);
        SpinnerAdapter adapter = countries.getAdapter();
        assertTrue(adapter.getCount() > 1);
        countries.setSelection(0);
        idle();
        // The code is read after index 0 is selected. Building every drop-down row must leave it
        // unchanged.
        String picked = form.countryCode;
        // Opening the list draws each of its rows.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getDropDownView(i, null, countries);
        }
        assertEquals(picked, form.countryCode);
    }

    /** Types the text one character at a time, as the form's watchers expect. */
    private static void type(Activity form, int field, String text) {
        // The looper is idled after each appended character, so the work each keystroke queues
        // runs before the next one.
        EditText edit = form.findViewById(field);
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
            idle();
        }
    }

    /**
     * Collects the text of every row. A null adapter yields an empty list, so waitFor can poll
     * before the list has loaded.
     */
    private static List<String> rows(PaymentMethodsListActivity list) {
        List<String> out = new ArrayList<>();
        ListView view = list.findViewById(R.id.payment_listMethods);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, view)));
        }
        return out;
    }

    /**
     * Matches the masked text, twelve asterisks plus the last four digits. An AssertionError is
     * thrown when no row matches.
     */
    private static View rowOf(PaymentMethodsListActivity list, String lastFour) {
        ListView view = list.findViewById(R.id.payment_listMethods);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, view);
            if (texts(row).toString().contains("************" + lastFour)) {
                return row;
            }
        }
        throw new AssertionError("no card ending " + lastFour);
    }

    /** The wallet as the wallet service has it. */
    @SuppressWarnings("unchecked")
    private static List<CreditCard> wallet() {
        // The contact id stored at sign-in selects the wallet. A failure answers an empty list, so
        // waitFor always ends, and the caller sees size 0.
        final AtomicReference<Object> answer = new AtomicReference<>();
        WalletApi.Companion.fetchWalletSummary(AppPreference.getInstance().getStringPref("key_contact_id"), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                answer.set(response);
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                answer.set(new ArrayList<CreditCard>());
            }
        });
        waitFor(() -> answer.get() != null);
        return (List<CreditCard>) answer.get();
    }

    /**
     * Returns the first card whose last four digits match, or fails the test.
     */
    private static CreditCard card(List<CreditCard> cards, String lastFour) {
        for (CreditCard card : cards) {
            if (lastFour.equals(card.getLastFour())) {
                return card;
            }
        }
        throw new AssertionError("no card ending " + lastFour);
    }
}
