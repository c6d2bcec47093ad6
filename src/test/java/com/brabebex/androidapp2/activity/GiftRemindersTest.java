/*
 * Exercises the gift reminder screens. The tests that list reminders first create a new user
 * through MyAccountTest.signUp, using a random email suffix, and open screens through
 * AccountSupport.start. The add screen is driven by tapping save again and again, checking the
 * next validation message after each required field is filled. List contents are read by rendering
 * every adapter row and collecting its texts. After each add or delete the list is read again from
 * a newly started screen.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.brabebex.androidapp2.fragments.DatePickerDialogTheme;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.smilereminders.AddSmileReminder;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Gift reminders: listed for the signed-in user, added (name, occasion and date required)
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRemindersTest {

    @Test
    public void aReminderIsAddedWithItsRequiredFieldsListedAndDeleted() {
        // Eight characters of a random UUID make the email new on each run, so the account starts
        // with no reminders and the isEmpty check below can hold.
        String email = "ivy.park." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        MyAccountTest.signUp(email, "Orchard#2024", "Ivy", "Park");
        SmileReminderListActivity list = start(SmileReminderListActivity.class);
        waitFor(() -> ((ListView) list.findViewById(R.id.shippingAddress_listAddress)).getAdapter() != null);
        // Empty because the account was only just created.
        assertTrue(rows(list).isEmpty());

        AddSmileReminderActivity add = start(AddSmileReminderActivity.class);
        // Save is tried only once the occasion spinner has an adapter, so the validation runs with
        // the occasions loaded.
        waitFor(() -> ((Spinner) add.findViewById(R.id.gift_SpinnerList)).getAdapter() != null);
        add.findViewById(R.id.giftreminder_btnSave).performClick();
        // A missing first name is the first check reached. It shows as an error on the field,
        // while the later checks use toasts.
        assertEquals(add.getString(R.string.alert_register_first_name),
                ((EditText) add.findViewById(R.id.giftreminder_edtfirstname)).getError().toString());
        ((EditText) add.findViewById(R.id.giftreminder_edtfirstname)).setText("Maria");
        ((EditText) add.findViewById(R.id.giftreminder_edtlastname)).setText("Lopez");
        add.findViewById(R.id.giftreminder_btnSave).performClick();
        // With both names filled, the occasion check is the next one to fail.
        assertEquals(add.getString(R.string.alert_select_occasion), ShadowToast.getTextOfLatestToast());

        // Opens the occasion chooser before the selection is made in code.
        add.findViewById(R.id.home_RelativeLocation).performClick();
        Spinner occasions = add.findViewById(R.id.gift_SpinnerList);
        // indexOf fails the test outright if no row reads Birthday.
        occasions.setSelection(indexOf(occasions, "Birthday"));
        // A spinner's selection listener runs through the main looper, so the looper is idled
        // before save reads the choice.
        idle();
        add.findViewById(R.id.giftreminder_btnSave).performClick();
        // The occasion is now accepted, so the date is the next missing field.
        assertEquals(add.getString(R.string.alert_select_date), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.giftreminder_txtDate).performClick();
        idle();
        // The picker is looked up by its tag in the platform fragment manager, not the support
        // one.
        DatePickerDialogTheme picker = (DatePickerDialogTheme) add.getFragmentManager().findFragmentByTag("Theme");
        // A day two months ahead always lies in the future. Calendar.add also rolls the year: run
        // in November, it gives January of the next year, with MONTH 0.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 2);
        // The listener is called directly with a null picker view, which skips the dialog's own
        // widgets; the month is passed 0-based, as Calendar gives it.
        picker.onDateSet(null, next.get(Calendar.YEAR), next.get(Calendar.MONTH), 5);
        add.findViewById(R.id.giftreminder_btnSave).performClick();
        // The save completes asynchronously. The screen finishes only after the add goes through,
        // so the confirmation toast is checked after the wait.
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.alert_reminder_added), ShadowToast.getTextOfLatestToast());

        SmileReminderListActivity listed = start(SmileReminderListActivity.class);
        // A new list screen is started so the reminder is read from a fresh load, not from the
        // earlier instance. The row text is matched as a substring because a row may hold more
        // than the name.
        waitFor(() -> rows(listed).toString().contains("Maria Lopez"));
        assertTrue(rows(listed).toString().contains("- Birthday"));
        // The screen loads on creation and again on resume after an add; let both finish.
        idleFor(1500);

        // Delete: the list's plus button shows each row's remove cross.
        listed.getRightMostText().performClick();
        // The row is rendered straight from the adapter instead of being taken from the ListView's
        // children, so no layout pass is needed. Position 0 is the only reminder this user has.
        ListView view = listed.findViewById(R.id.shippingAddress_listAddress);
        View row = view.getAdapter().getView(0, null, view);
        row.findViewById(R.id.adapter_imgCross).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirmation dialog starts the delete, and the wait lasts
        // until the row is gone from this screen's adapter.
        waitFor(() -> !rows(listed).toString().contains("Maria Lopez"));

        // A further new screen shows that the deletion holds beyond the screen that made it.
        SmileReminderListActivity again = start(SmileReminderListActivity.class);
        waitFor(() -> ((ListView) again.findViewById(R.id.shippingAddress_listAddress)).getAdapter() != null);
        assertFalse(rows(again).toString().contains("Maria Lopez"));
    }

    /** A date picker open while the screen is rebuilt (a rotation) closes; the screen stays. */
    @Test
    public void anOpenDatePickerClosesWhenTheScreenIsRebuilt() {
        // This test signs no user in, because it exercises only the date picker and the rebuild.
        ActivityController<AddSmileReminderActivity> screen = Robolectric.buildActivity(AddSmileReminderActivity.class).setup();
        screen.get().findViewById(R.id.giftreminder_txtDate).performClick();
        idle();
        // recreate destroys the activity and builds a new instance, so screen.get() refers to the
        // new instance from here on.
        screen.recreate();
        idle();
        assertNull(screen.get().getFragmentManager().findFragmentByTag("Theme"));
        // The rebuilt screen keeps running rather than finishing.
        assertFalse(screen.get().isFinishing());
    }

    /** The reminders of a user whose email holds a plus sign are listed for that user. */
    @Test
    public void theRemindersOfAnEmailWithAPlusAreListed() {
        // The plus sign is put into the email as it is, with no encoding, both for sign-up and for
        // the reminder added below.
        String email = "ivy.park+" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        MyAccountTest.signUp(email, "Orchard#2024", "Ivy", "Park");
        // Holds either the response or the exception, so the wait ends on success or failure
        // alike; the list check that follows is what decides the test.
        AtomicReference<Object> saved = new AtomicReference<>();
        // The reminder is added through the service call directly, not through the add screen, so
        // only the listing of a plus-sign email is under test.
        new AddSmileReminder("flowers", "xxx", "BDAY", "3", "2027", "5", "Lopez", "Maria", "Park", "Ivy", email,
                new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object response) {
                        saved.set(response);
                    }

                    @Override
                    public void handleOnFailure(ServiceException exception, Object response) {
                        saved.set(exception);
                    }
                }).execute();
        waitFor(() -> saved.get() != null);

        SmileReminderListActivity listed = start(SmileReminderListActivity.class);
        waitFor(() -> rows(listed).toString().contains("Maria Lopez"));
    }

    /**
     * Renders each spinner row and returns the first index whose texts contain name. contains on
     * the collection compares whole entries, so a row reading "Birthday Gifts" would not match
     * "Birthday".
     */
    private static int indexOf(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (texts(spinner.getAdapter().getView(i, null, spinner)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no occasion " + name);
    }

    /**
     * Flattens the texts of every row into one list. A null adapter gives an empty list, so
     * callers can poll before the screen has loaded. Callers search its toString() for a
     * substring, such as "- Birthday", because a row's entries may combine several fields.
     */
    private static List<String> rows(SmileReminderListActivity list) {
        List<String> out = new ArrayList<>();
        ListView view = list.findViewById(R.id.shippingAddress_listAddress);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, view)));
        }
        return out;
    }
}
