/*
 * Drives the gift message screen under Robolectric. setUp stores a selected product in the
 * preference singleton, and each test builds the screen through openMessageScreen. The tests then
 * read the toast, the finishing state and the result intent back through Robolectric shadows. The
 * second test follows a suggestion through two more screens, building each one from the intent the
 * previous screen started. It then hands the results back by hand with receiveResult, in the
 * reverse order of opening.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.layout;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing the card message: a message is saved onto the product being bought and handed back;
 * an empty one is refused with the code's prompt and passed on as "no message"; a suggested message
 * is picked from the occasions the backend offers.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftMessageTest {

    /**
     * Replaced before every test method, so no test sees an application left over from another.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Obtained before the preference write below, because the message screen reads back the
        // product stored there.
        app = freshApp();
        // Left set by an add-to-cart that went through sign-in; it would send this screen straight on.
        AddGiftMessageActivity.reloadOnResume = false;
        // The product the screen saves the card message onto; the first test reads getCardMessage
        // back from the selected product after a save.
        ProductCheckoutModel product = new ProductCheckoutModel();
        product.setProductSKU("20001S");
        product.setProductName("Classic Dipped Strawberries");
        AppPreference.getInstance().setSelectedProduct(product);
    }

    /**
     * Builds the screen from an explicit intent and runs setup (create, start, resume), so its
     * views exist and their click handlers are bound before the caller touches them.
     */
    private static AddGiftMessageActivity openMessageScreen(Application app) {
        return Robolectric.buildActivity(AddGiftMessageActivity.class, new Intent(app, AddGiftMessageActivity.class)).setup().get();
    }

    /**
     * The empty case runs on its own screen instance because even a refused save finishes that
     * activity, so a second instance is built for the written message.
     */
    @Test
    public void aWrittenMessageIsSavedOnTheProductAndAnEmptyOneIsRefused() {
        AddGiftMessageActivity activity = openMessageScreen(app);
        ((EditText) activity.findViewById(R.id.AddGiftMsg_edtMessage)).setText("");
        // One tap on save with an empty field produces both a toast and a finished screen, and the
        // following asserts check both.
        activity.findViewById(R.id.AddPromoCode_btnSave).performClick();
        assertEquals("Please enter Gift Message", ShadowToast.getTextOfLatestToast());
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result is RESULT_OK even though nothing was entered, so a caller tells the cases
        // apart by the isIgnoreMessage extra, not by the result code.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isIgnoreMessage", false));
        assertEquals("", shadow.getResultIntent().getStringExtra("message"));

        // A new instance is needed because the first one is already finishing.
        AddGiftMessageActivity second = openMessageScreen(app);
        ((EditText) second.findViewById(R.id.AddGiftMsg_edtMessage)).setText("Happy birthday, Sam!");
        second.findViewById(R.id.AddPromoCode_btnSave).performClick();
        assertTrue(second.isFinishing());
        assertEquals("Happy birthday, Sam!", shadowOf(second).getResultIntent().getStringExtra("message"));
        // The message is checked in the selected product held by the preference singleton as well
        // as in the result intent handed back.
        assertEquals("Happy birthday, Sam!", AppPreference.getInstance().getSelectedProduct().getCardMessage());
    }

    /**
     * The suggested message passes through three screens: the message screen, the occasion list
     * and the occasion's messages, each opened for a result by the one before.
     */
    @Test
    public void aSuggestedMessageIsPickedFromAnOccasion() {
        AddGiftMessageActivity messageScreen = openMessageScreen(app);
        messageScreen.findViewById(R.id.suggestion_text).performClick();
        // The screen was started for a result, so its intent is taken from
        // getNextStartedActivityForResult. The same intent is later passed to receiveResult, which
        // matches the request by it.
        ShadowActivity.IntentForResult toOccasions = shadowOf(messageScreen).getNextStartedActivityForResult();
        assertEquals(GiftMessageOcassionActivity.class.getName(), toOccasions.intent.getComponent().getClassName());

        // Built from the recorded intent, so the occasion list receives whatever extras the
        // message screen put on it.
        GiftMessageOcassionActivity occasions = Robolectric.buildActivity(GiftMessageOcassionActivity.class, toOccasions.intent).setup().get();
        final RecyclerView occasionList = occasions.findViewById(R.id.occasionRV);
        // The occasion list fills only after its data arrives, so the test waits for a non-empty
        // adapter before laying the list out.
        waitFor(() -> occasionList.getAdapter() != null && occasionList.getAdapter().getItemCount() > 0);
        // Rows need a layout pass before they exist as view holders; without it,
        // findViewHolderForAdapterPosition(0) returns null.
        layout(occasionList);
        occasionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlOccasionContainer).performClick();
        ShadowActivity.IntentForResult toMessages = shadowOf(occasions).getNextStartedActivityForResult();
        assertEquals(GiftMessageOcassionDetailActivity.class.getName(), toMessages.intent.getComponent().getClassName());

        // Opened from the occasion list's intent, so it shows the messages of the first occasion,
        // the one tapped above.
        GiftMessageOcassionDetailActivity messages = Robolectric.buildActivity(GiftMessageOcassionDetailActivity.class, toMessages.intent).setup().get();
        RecyclerView messageList = messages.findViewById(R.id.ocassionDeatilRV);
        layout(messageList);
        // The expected text is read from the row before the tap, so the assertion compares against
        // what the list shows rather than a fixed string.
        String suggestion = ((android.widget.TextView) messageList.getChildAt(1).findViewById(R.id.ocassionName)).getText().toString();
        // A tap on the second suggestion.
        View row = messageList.getChildAt(1);
        // The tap is sent as a down/up pair through dispatchTouchEvent, so it reaches whatever
        // touch handling the list uses for item taps. The point is 5 pixels inside the row's
        // top-left corner, in the list's coordinates.
        long now = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        messageList.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the platform's long-press timeout,
        // so it counts as a tap.
        messageList.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(messages.isFinishing());
        // The suggestion comes back under the key giftMessage, not the key message that the
        // message screen itself returns.
        assertEquals(suggestion, shadowOf(messages).getResultIntent().getStringExtra("giftMessage"));

        // Back through the occasion list to the message screen, which shows the suggestion.
        shadowOf(occasions).receiveResult(toMessages.intent, Activity.RESULT_OK, shadowOf(messages).getResultIntent());
        // The occasion list relays the same giftMessage extra as its own result.
        assertEquals(suggestion, shadowOf(occasions).getResultIntent().getStringExtra("giftMessage"));
        // Last, the message screen receives the relayed result and puts the suggestion into its
        // edit field.
        shadowOf(messageScreen).receiveResult(toOccasions.intent, Activity.RESULT_OK, shadowOf(occasions).getResultIntent());
        assertEquals(suggestion, ((EditText) messageScreen.findViewById(R.id.AddGiftMsg_edtMessage)).getText().toString());
    }
}
