/*
 * Drives order modification through the app's order screens. firstLine opens the modify-details
 * screen for an order number and zip, then returns the first line's row once it has loaded. The
 * test first checks that a delivered order shows the cannot-modify alert and hides its links. It
 * then follows a second order's message link through the change screen and its review, forcing one
 * refusal by blanking the stored modification token and restoring it before retrying.
 * detailedStatus reads the order back to confirm the new message, and the issue form is submitted
 * repeatedly so each check fails in turn before a valid submission starts the mail intent.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.OrderLookup;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Modifying an order's gift message through the order's modify links, the change screen and
 * its review (a delivered order offers none); and the "issue with my order" form's checks and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderTest {

    /**
     * Order number and zip travel as the id and zip extras; rows load asynchronously, so the
     * adapter is awaited until it has items before any layout.
     */
    private static View firstLine(String order, String zip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyOrderDetailsActivity.class)
                .putExtra(AppConstants.idKey, order).putExtra(AppConstants.zipCodeKey, zip);
        ModifyOrderDetailsActivity details = start(ModifyOrderDetailsActivity.class, intent);
        RecyclerView lines = details.findViewById(R.id.mmo_recycler);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        // Measure with spec 0 (unspecified), then lay out at 1080 by 4000 so the RecyclerView
        // binds its first holder; with no layout it has no children, and
        // findViewHolderForAdapterPosition would return null.
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 4000);
        return lines.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aGiftMessageIsChangedThroughTheModifyScreensAndAnIssueIsMailed() {
        // Delivered already: the order can no longer be changed, and no change link shows.
        View delivered = firstLine("50000123", "10001");
        // Opening a delivered order raises the cannot-modify alert.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_modify_order),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(View.GONE, delivered.findViewById(R.id.modifyMsg).getVisibility());
        // Two dozens at $44.99 each.
        assertEquals("$44.99", ((TextView) delivered.findViewById(R.id.orderProductPrice)).getText().toString());
        // The subtotal is unit price times quantity: 44.99 × 2 = 89.98.
        assertEquals("$89.98", ((TextView) delivered.findViewById(R.id.orderProductSubTotal)).getText().toString());
        // Clears the recorded alert so the assertNull below proves the second order raised none of
        // its own.
        ShadowAlertDialog.reset();

        View line = firstLine("50000124", "11747");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A changeable order shows all three links: message, address and date.
        for (int link : new int[]{R.id.modifyMsg, R.id.modifyAddress, R.id.modifyDate}) {
            assertEquals(View.VISIBLE, line.findViewById(link).getVisibility());
        }
        ModifyOrderDetailsActivity details = (ModifyOrderDetailsActivity) line.getContext();
        line.findViewById(R.id.modifyMsg).performClick();
        // The next screen starts asynchronously; once it has, a non-empty modification token must
        // be stored in preferences.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertTrue(!AppPreference.getInstance().getStringPref("key_mmo_access_token_account").isEmpty());
        Intent change = shadowOf(details).getNextStartedActivity();
        // The message link passes choice 0 in the selected extra.
        assertEquals(0, change.getIntExtra("selected", -1));

        MMOActivity mmo = start(MMOActivity.class, change);
        EditText message = mmo.findViewById(R.id.msg_et);
        // The change screen fills in the order's current message asynchronously, so the test edits
        // only after that message appears.
        waitFor(() -> "Congratulations, Ana!".equals(message.getText().toString()));
        message.setText("Congratulations, Ana! Love, Sam");
        mmo.findViewById(R.id.continue_btn).performClick();
        // Runs the work queued by continue so the review intent has been started before it is
        // read.
        idle();
        MMOReviewActivity review = start(MMOReviewActivity.class, shadowOf(mmo).getNextStartedActivity());
        // Without its modification token the backend refuses the change: the loading dialog
        // closes and the user is asked to try again.
        String token = AppPreference.getInstance().getStringPref("key_mmo_access_token_account");
        // Blanking the stored token makes the next submission fail.
        AppPreference.getInstance().saveString("key_mmo_access_token_account", "");
        review.findViewById(R.id.continue_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Sorry, please try again.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After the failure no loading dialog may still be showing, and the review must stay open
        // for another try.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }
        assertFalse(review.isFinishing());

        // Restores the token so the retry can succeed.
        AppPreference.getInstance().saveString("key_mmo_access_token_account", token);
        // The date goes back in the form the order screens read, whatever the device's language.
        Locale device = Locale.getDefault();
        // With a French default locale, a month formatted in the device language would not match
        // the pattern checked below; finally restores the old default even when the wait fails, so
        // later tests are unaffected.
        Locale.setDefault(Locale.FRANCE);
        try {
            review.findViewById(R.id.continue_btn).performClick();
            waitFor(review::isFinishing);
        } finally {
            Locale.setDefault(device);
        }
        // Success finishes the review with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // Reads the order back from the service, so the new message must have been saved, not only
        // kept on screen.
        assertTrue(detailedStatus().contains("Congratulations, Ana! Love, Sam"));
        // The changed line keeps its delivery date.
        ProductCheckoutModel changed = shadowOf(review).getResultIntent().getParcelableExtra("modifiedProductData");
        // The pattern is a two-digit day, dash, capitalised three-letter month, dash, two-digit
        // year, then a midnight time; the date itself serves as the failure message.
        assertTrue(changed.getDeliveryDate(), changed.getDeliveryDate().matches("\\d{2}-[A-Z][a-z]{2}-\\d{2} 00:00:00"));

        IssueWithMyOrder issue = start(IssueWithMyOrder.class);
        // Each press stops at the first failing field, in the order name, e-mail, order number,
        // recipient name, so fields are filled one at a time and the error is read on the next
        // one.
        issue.findViewById(R.id.submit_btn).performClick();
        assertEquals(issue.getString(R.string.alert_first_last_name), error(issue, R.id.tet_name));
        ((EditText) issue.findViewById(R.id.tet_name)).setText("Jane Doe");
        ((EditText) issue.findViewById(R.id.tet_email)).setText("jane.doe@");
        issue.findViewById(R.id.submit_btn).performClick();
        assertEquals(issue.getString(R.string.alert_invalid_email), error(issue, R.id.tet_email));
        ((EditText) issue.findViewById(R.id.tet_email)).setText("jane.doe@example.com");
        issue.findViewById(R.id.submit_btn).performClick();
        assertEquals(issue.getString(R.string.alert_enter_order_number), error(issue, R.id.tet_order));
        ((EditText) issue.findViewById(R.id.tet_order)).setText("50000123");
        issue.findViewById(R.id.submit_btn).performClick();
        assertEquals(issue.getString(R.string.alert_recip_name), error(issue, R.id.tet_recip_name));
        // While any check fails, nothing is started.
        assertEquals(null, shadowOf(issue).getNextStartedActivity());
        ((EditText) issue.findViewById(R.id.tet_recip_name)).setText("Maria Lopez");
        issue.findViewById(R.id.submit_btn).performClick();
        // The started intent carries the mail intent under EXTRA_INTENT, as a chooser does; its
        // first recipient and its body are checked.
        Intent mail = shadowOf(issue).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("orderissue@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("50000123"));
    }

    /**
     * Returns the field's error text, or null when none is set, so a missing error shows as an
     * assertion mismatch rather than an exception.
     */
    private static String error(Activity screen, int field) {
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Looks the order up through the service and waits until either callback fires; on failure the
     * error message is stored in place of a response, so the wait can still end.
     */
    private static String detailedStatus() {
        // An atomic reference, because the callback may run on a thread other than the waiting
        // test's.
        final AtomicReference<Object> answer = new AtomicReference<>();
        OrderLookup.companion.fetchDetailedOrderStatus("50000124", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                answer.set(response);
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                answer.set(exception.getErrorMessage());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get().toString();
    }
}
