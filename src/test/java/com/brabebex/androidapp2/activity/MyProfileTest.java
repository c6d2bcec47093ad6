/*
 * Registers a new user with MyAccountTest.signUp and checks that the profile screen shows their
 * name and e-mail. It then saves with a blank first name, then a blank last name, and finally a
 * valid name. A fresh sign-in reads the names back from the account.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.preferences.AppPreference;

import com.sharisberries.androidapp2.R;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the first and last name; an empty name is refused, a valid change reaches the
 * account and the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void emptyNamesAreRefusedAndANewNameIsSavedToTheAccount() {
        String email = "lee.moss." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        MyAccountTest.signUp(email, "Orchard#2024", "Lee", "Moss");
        MyProfileActivity profile = start(MyProfileActivity.class);
        EditText first = profile.findViewById(R.id.myProfile_edtFirstName);
        EditText last = profile.findViewById(R.id.myProfile_edtLastName);
        assertEquals("Lee", first.getText().toString());
        assertEquals(email, ((EditText) profile.findViewById(R.id.myProfile_edtEmailAddress)).getText().toString());

        // A name of only spaces is refused as empty.
        first.setText("   ");
        profile.findViewById(R.id.myProfile_btnSend).performClick();
        idle();
        assertEquals(profile.getString(R.string.alert_register_first_name), first.getError().toString());

        first.setText("Leona");
        last.setText("");
        profile.findViewById(R.id.myProfile_btnSend).performClick();
        idle();
        assertEquals(profile.getString(R.string.alert_register_last_name), last.getError().toString());
        // A refused save leaves the screen open.
        assertFalse(profile.isFinishing());

        last.setText("Marsh");
        profile.findViewById(R.id.myProfile_btnSend).performClick();
        // A valid save closes the screen and stores the display name as first and last name joined
        // by a space.
        waitFor(profile::isFinishing);
        assertEquals("Leona Marsh", AppPreference.getInstance().getStringPref("key_user_display_name"));
        assertEquals("Leona", AppPreference.getInstance().getUserDetails().getNameGivenNameOne());

        // The account keeps the new name: the next sign-in's claims carry it.
        signIn(email, "Orchard#2024");
        assertEquals("Leona", AppPreference.getInstance().getStringPref("key_user_first_name"));
        assertEquals("Marsh", AppPreference.getInstance().getStringPref("key_user_last_name"));
    }
}
