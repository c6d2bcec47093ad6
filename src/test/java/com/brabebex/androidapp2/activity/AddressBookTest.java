/*
 * Robolectric tests that drive the shipping-address screens and then check the result where it is
 * stored: the address book service for a signed-in user, read back through serverAddresses, and
 * AppPreference's guest list for a guest. Clicks here do not run the next screen; each click
 * records an intent on the calling activity's shadow, and start builds the next activity from that
 * intent. Most steps finish asynchronously, so the tests poll with waitFor instead of asserting
 * right after a click. setUp seeds the countries before each test, and the guest test signs in
 * only at its end, after its device-side checks.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE;
import static com.brabebex.androidapp2.activity.AccountSupport.JANE_PASSWORD;
import static com.brabebex.androidapp2.activity.AccountSupport.fill;
import static com.brabebex.androidapp2.activity.AccountSupport.signIn;
import static com.brabebex.androidapp2.activity.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.account.AddressRepository;
import app.addressbook.model.GetAllShippingAddressResponse;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.ShippingAddressAdapter;
import com.brabebex.androidapp2.checkout.ShippingAddressMapper;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.response.ShippingAddressModel;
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

/**
 * The address book of a signed-in user (list, add with the form's checks, zip lookup and
 * verification, edit, delete) and a guest's addresses, which stay on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        AccountSupport.seedCountries();
    }

    @Test
    public void aSignedInUserListsAddsEditsAndDeletesAddresses() {
        signIn(JANE, JANE_PASSWORD);
        ShippingAddressActvity book = start(ShippingAddressActvity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShippingAddressActvity.class).putExtra(AppConstants.fromKey, "Account"));
        // The list fills asynchronously from the service; waiting for this user's known address
        // proves the first load finished before the plus button is used.
        waitFor(() -> rows(book).toString().contains("410 W 34th St"));

        // Add, through the plus button of the list.
        book.getRightMostText().performClick();
        // The click only records the form's intent on the book's shadow; start builds the form
        // from that recorded intent.
        AddShippingAddressActivity form = start(AddShippingAddressActivity.class, shadowOf(book).getNextStartedActivity());
        // An empty form is saved first, and the first-name message appears on the name field.
        form.findViewById(R.id.addShippingAddress_btnSave).performClick();
        idle();
        assertEquals(form.getString(R.string.alert_register_first_name), error(form, R.id.addShippingAddress_edtName));
        // The phone has nine digits here, against ten in the later correction, so the second save
        // reports on the phone field.
        fill(form, "Ann", "Ray", "212555010", "20 W 34th St", "10001");
        form.findViewById(R.id.addShippingAddress_btnSave).performClick();
        idle();
        assertEquals(form.getString(R.string.alert_valid_phone), error(form, R.id.addShippingAddress_edtPhoneno));
        ((EditText) form.findViewById(R.id.addShippingAddress_edtPhoneno)).setText("2125550100");
        form.findViewById(R.id.addShippingAddress_btnSave).performClick();
        // With the ten-digit phone the save goes through and the form finishes itself once it
        // completes.
        waitFor(form::isFinishing);
        // The new address is read back from the service rather than from the screen.
        ShippingAddressModel added = find(serverAddresses(), "20 W 34th St");
        // City and state were never typed, since fill got only the zip 10001, so these values come
        // from the zip lookup.
        assertEquals("New York", added.getCity());
        assertEquals("NY", added.getStateProvince());

        // Edit, as the row's menu does.
        AppServices.getInstance(book).getShippingAddressHandler().handleUserAddress(book, added,
                (ShippingAddressAdapter) adapter(book), "Edit");
        // The handler, called with "Edit" as the row menu would, starts the form for the existing
        // address, and the form is built from that recorded intent.
        AddShippingAddressActivity edit = start(AddShippingAddressActivity.class, shadowOf(book).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.addShippingAddress_edtAddress2)).setText("Floor 3");
        // The city field fills in after the form opens; saving before it shows "New York" would
        // send the edit before the loaded values are in place.
        waitFor(() -> "New York".equals(((EditText) edit.findViewById(R.id.addShippingAddress_edtCity)).getText().toString()));
        edit.findViewById(R.id.addShippingAddress_btnSave).performClick();
        waitFor(edit::isFinishing);
        // Only the second line changed, and the service reports it on the same street address.
        assertEquals("Floor 3", find(serverAddresses(), "20 W 34th St").getLineTwo());

        // Delete.
        AppServices.getInstance(book).getShippingAddressHandler().handleUserAddress(book, added,
                (ShippingAddressAdapter) adapter(book), "Delete");
        // Deletion reaches the service asynchronously, so the service list is polled until the
        // street is gone.
        waitFor(() -> !serverAddresses().toString().contains("20 W 34th St"));
        // The device's guest list is still empty after all of the signed-in user's changes.
        assertTrue(AppPreference.getInstance().getGuestAddressList().isEmpty());
    }

    @Test
    public void aGuestsAddressesStayOnTheDeviceAndOutOfTheAccounts() {
        // Switching to guest before the form opens makes its save go to the device store, as the
        // checks below show.
        AppPreference.getInstance().loginAsGuest();
        // Built by hand with fromActivityKey set to the add_shipping_address text and "from" set
        // to "Account"; no list activity takes part in starting this form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShippingAddressActivity.class)
                .putExtra(AppConstants.fromActivityKey, RuntimeEnvironment.getApplication().getString(R.string.add_shipping_address))
                .putExtra("from", "Account");
        AddShippingAddressActivity form = start(AddShippingAddressActivity.class, intent);
        fill(form, "Tom", "Reed", "2125550111", "5 Penn Plz", "10001");
        form.findViewById(R.id.addShippingAddress_btnSave).performClick();
        waitFor(form::isFinishing);

        // The save is checked in AppPreference: exactly one address, holding the street typed into
        // the form.
        List<ShippingAddressModel> kept = AppPreference.getInstance().getGuestAddressList();
        assertEquals(1, kept.size());
        assertEquals("5 Penn Plz", kept.get(0).getLineOne());

        // Started without extras; the wait shows the guest list supplies its rows.
        ShippingAddressActvity book = start(ShippingAddressActvity.class);
        waitFor(() -> rows(book).toString().contains("5 Penn Plz"));
        ((ShippingAddressAdapter) adapter(book)).onFirstValue("deleted");
        assertTrue(AppPreference.getInstance().getGuestAddressList().isEmpty());

        // The signed-in user's book never saw it.
        signIn(JANE, JANE_PASSWORD);
        // After Jane signs in, the service's list of her addresses has no trace of the guest's
        // street.
        assertFalse(serverAddresses().toString().contains("5 Penn Plz"));
    }

    /**
     * Returns the field's error text, or null when the field shows none, so assertEquals compares
     * plain strings.
     */
    private static String error(AddShippingAddressActivity form, int field) {
        CharSequence error = ((EditText) form.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    private static ListAdapter adapter(ShippingAddressActvity book) {
        return ((ListView) book.findViewById(R.id.shippingAddress_listAddress)).getAdapter();
    }

    /** The texts of every row of the address list. */
    private static List<String> rows(ShippingAddressActvity book) {
        // Each row view is built afresh with a null convertView rather than taken from the screen;
        // a missing adapter gives an empty list, which keeps waitFor polling.
        List<String> out = new ArrayList<>();
        ListView list = book.findViewById(R.id.shippingAddress_listAddress);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** The signed-in user's shipping addresses as the address book service has them. */
    private static List<ShippingAddressModel> serverAddresses() {
        // Stays null until one of the callbacks runs, which is what the wait below polls for.
        final AtomicReference<Object> answer = new AtomicReference<>();
        AddressRepository.companion.listAddresses(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                answer.set(response);
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                // Storing the exception also ends the wait, and it is then turned into a test
                // failure carrying the service's message.
                answer.set(exception);
            }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof ServiceException) {
            throw new AssertionError(((ServiceException) answer.get()).getErrorMessage());
        }
        // Only a success reaches here, so the response is cast to GetAllShippingAddressResponse
        // and mapped into models.
        List<ShippingAddressModel> list = ShippingAddressMapper.INSTANCE.toShippingAddressList((GetAllShippingAddressResponse) answer.get());
        // The copy's toString gives each first line followed by a newline, e.g. "410 W 34th St\n20
        // W 34th St\n", so contains checks match streets and find's failure message names them.
        return new ArrayList<ShippingAddressModel>(list) {
            @Override
            public String toString() {
                StringBuilder lines = new StringBuilder();
                for (ShippingAddressModel address : this) {
                    lines.append(address.getLineOne()).append('\n');
                }
                return lines.toString();
            }
        };
    }

    /**
     * Returns the first address whose first line equals line1 exactly; with no match the failure
     * names the street and the list's streets.
     */
    private static ShippingAddressModel find(List<ShippingAddressModel> addresses, String line1) {
        for (ShippingAddressModel address : addresses) {
            if (line1.equals(address.getLineOne())) {
                return address;
            }
        }
        throw new AssertionError("no address " + line1 + " in " + addresses);
    }
}
