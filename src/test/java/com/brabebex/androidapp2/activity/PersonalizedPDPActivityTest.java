/*
 * Opens the designed bouquet from its collection grid, the same way a user's tap does, and checks
 * the personalized product page. Each tap on Next is expected to show the required-fields dialog
 * until the occasion, colour scheme and relationship spinners have all been chosen. The recipient
 * zip is then checked: a malformed zip and an undeliverable zip are both refused with a toast. An
 * accepted zip opens the delivery calendar and saves the selected product with its zip, SKU and
 * personalization text. A second test checks that the recently-viewed tab shows as many items as
 * the recently-viewed table holds.
 */
package com.brabebex.androidapp2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.ProductFlowSupport;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Personalizing a designed bouquet, opened from its collection's grid: occasion, colour
 * scheme and relationship must be chosen, in that order, before the recipient zip is checked (one
 * not delivered to is refused) and the delivery calendar opens with the choices written into the
 * product's personalization details.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedPDPActivityTest {

    /**
     * Returns null when no alert dialog has been shown since the last ShadowAlertDialog.reset().
     * The test resets after each check so that every check sees only the latest dialog.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The designed bouquet's cell in the Flowers & Berries grid opens the personalized page. */
    private static PersonalizedPDPActivity openFromItsGrid() {
        // Opens the product grid for collection "400106", "Flowers & Berries".
        ProductGridFragment grid = ProductFlowSupport.productGrid("400106", "Flowers & Berries");
        GridViewWithHeaderAndFooter cells = grid.getView().findViewById(R.id.event_gridEvents1);
        int row = 0;
        // Skips cells whose item is not a Product, and any Product whose base code is not
        // "176406".
        while (!(cells.getAdapter().getItem(row) instanceof Product) || !"176406".equals(((Product) cells.getAdapter().getItem(row)).getBaseCode())) {
            row++;
        }
        // A tap on the cell's parent layout starts the product page.
        cells.getAdapter().getView(row, null, cells).findViewById(R.id.filterProduct_linearParent).performClick();
        Intent intent = shadowOf(grid.requireActivity()).getNextStartedActivity();
        // The intent is cleared after it is read, so later checks of started activities do not see
        // it again.
        shadowOf(grid.requireActivity()).clearNextStartedActivities();
        assertEquals(PersonalizedPDPActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalizedPDPActivity.class, intent).setup().get();
    }

    @Test
    public void theRecentlyViewedTabListsTheViewedProducts() {
        PersonalizedPDPActivity activity = openFromItsGrid();
        // Opening the page records it in RecentlyViewedTable. The test waits for at least one row
        // there before switching tabs.
        ProductFlowSupport.waitFor(() -> DatabaseUtils.queryNumEntries(BerriesDatabaseHelper.getDatabase(), "RecentlyViewedTable") > 0);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        ProductFlowSupport.idle();
        RecyclerView recent = activity.findViewById(R.id.rvRecent);
        assertEquals(DatabaseUtils.queryNumEntries(BerriesDatabaseHelper.getDatabase(), "RecentlyViewedTable"), recent.getAdapter().getItemCount());
    }

    @Test
    public void occasionColourAndRelationshipAreRequiredBeforeTheCalendar() {
        PersonalizedPDPActivity activity = openFromItsGrid();
        final Spinner occasion = activity.findViewById(R.id.spinner_occasion);
        // The occasion spinner gets its adapter after the page starts; the test waits for that
        // before choosing anything.
        ProductFlowSupport.waitFor(() -> occasion.getAdapter() != null);
        Spinner colour = activity.findViewById(R.id.spinner_color_scheme);
        Spinner relationship = activity.findViewById(R.id.spinner_relationship);
        String required = "Please fill out the required field(s) before proceeding";

        activity.findViewById(R.id.productdetail_next).performClick();
        assertEquals(required, latestDialogMessage());
        ShadowAlertDialog.reset();

        ProductFlowSupport.choose(occasion, 1);
        // Gives the selection handlers time to run before Next is tapped.
        ProductFlowSupport.idleFor(300);
        activity.findViewById(R.id.productdetail_next).performClick();
        assertEquals(required, latestDialogMessage());
        ShadowAlertDialog.reset();

        ProductFlowSupport.choose(colour, 2);
        ProductFlowSupport.idleFor(300);
        activity.findViewById(R.id.productdetail_next).performClick();
        assertEquals(required, latestDialogMessage());
        ShadowAlertDialog.reset();

        ProductFlowSupport.choose(relationship, 2);
        ProductFlowSupport.idleFor(300);
        ((EditText) activity.findViewById(R.id.productdetail_edtZipCode)).setText("100");
        activity.findViewById(R.id.productdetail_next).performClick();
        assertNull(latestDialogMessage());
        assertEquals(activity.getString(R.string.invalid_recipient_zipcode), ShadowToast.getTextOfLatestToast());

        // Known but not delivered to: the app's message, and the zip is cleared.
        ((EditText) activity.findViewById(R.id.productdetail_edtZipCode)).setText("99950");
        activity.findViewById(R.id.productdetail_next).performClick();
        ProductFlowSupport.waitFor(() -> activity.getString(R.string.alert_zipcode_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) activity.findViewById(R.id.productdetail_edtZipCode)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        ((EditText) activity.findViewById(R.id.productdetail_edtZipCode)).setText("10001");
        activity.findViewById(R.id.productdetail_next).performClick();
        ProductFlowSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(DeliveryCalendarNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ProductCheckoutModel selected = AppPreference.getInstance().getSelectedProduct();
        assertEquals("10001", selected.getZipCode());
        assertEquals("176406S", selected.getProductSKU());
        assertTrue(selected.getPersonalizedDetails(), selected.getPersonalizedDetails().startsWith(
                "Occasion :" + occasion.getItemAtPosition(1) + ", Color: " + colour.getItemAtPosition(2)
                        + ", Relationship: " + relationship.getItemAtPosition(2)));
    }
}
