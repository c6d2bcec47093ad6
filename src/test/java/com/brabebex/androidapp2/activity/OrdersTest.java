/*
 * Checks order lookup two ways. Signed in, the orders list is awaited until it holds the seeded
 * order, whose row opens the detail. There the tracking line is laid out to check its status steps
 * and colour, and the page behind its tracking link is fetched. The track dialog is then checked
 * for its order-number and zip errors before it opens the detail by number and zip, and a wrong
 * zip is shown to close the detail with a toast. row and rows read the lists by building each row
 * from the adapter.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user's orders by e-mail with their status and tracking page, and tracking an
 * order by number and recipient zip into its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void ordersAreListedByEmailAndAnOrderIsTrackedByNumberAndZip() throws Exception {
        signIn(JANE, JANE_PASSWORD);
        MyOrdersActvity orders = start(MyOrdersActvity.class);
        // The list fills asynchronously; waiting on the order number ensures it has loaded.
        waitFor(() -> rows(orders.findViewById(R.id.myOrders_list)).toString().contains("50000123"));
        assertTrue(rows(orders.findViewById(R.id.myOrders_list)).toString().contains("Maria Lopez"));
        // Delivered in the past: shown so in the list and in the order's detail, where its tracking
        // link opens the carrier's page of the shipment.
        View row = row(orders.findViewById(R.id.myOrders_list), "50000123");
        assertTrue(texts(row).contains("Delivered"));
        row.performClick();
        OrderDetailActivity tracked = start(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        // Detail lines load later, so the line containing 20001D is awaited.
        waitFor(() -> row(tracked.findViewById(R.id.shippingAddress_listAddress), "20001D") != null);
        View line = row(tracked.findViewById(R.id.shippingAddress_listAddress), "20001D");
        // The tracking view's content description holds the delivered label.
        assertEquals(tracked.getString(R.string.lbl_delivered), line.findViewById(R.id.tracking_ll).getContentDescription());
        // Each status step shows beside its connecting lines, in the colours the adapter sets.
        line.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        line.layout(0, 0, 720, line.getMeasuredHeight());
        for (int shown : new int[] {R.id.ordered, R.id.orderedTxt, R.id.transit, R.id.transitTxt, R.id.delivered, R.id.deliveredTxt}) {
            assertTrue(line.findViewById(shown).getWidth() > 0);
        }
        // For a delivered order, the last step's text carries this colour.
        assertEquals(tracked.getColor(R.color.color_2ad250), ((TextView) line.findViewById(R.id.deliveredTxt)).getCurrentTextColor());
        line.findViewById(R.id.trackOrderLL).performClick();
        Intent page = shadowOf(tracked).getNextStartedActivity();
        assertEquals(SecureCheckoutPrivacyActivity.class.getName(), page.getComponent().getClassName());
        // Opens the page's URL and reads all of it; the \A delimiter makes next return the whole
        // stream.
        try (Scanner in = new Scanner(new URL(page.getStringExtra("Url")).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("Delivered"));
        }

        TrackOrderDialogActivity track = start(TrackOrderDialogActivity.class);
        // An empty order number is reported first; the zip is checked only once a number is
        // present.
        track.findViewById(R.id.trackOrderBtn).performClick();
        assertEquals(track.getString(R.string.alert_enter_order_number),
                ((EditText) track.findViewById(R.id.orderId)).getError().toString());
        ((EditText) track.findViewById(R.id.orderId)).setText("50000123");
        track.findViewById(R.id.trackOrderBtn).performClick();
        assertEquals(track.getString(R.string.alert_empty_zipcode_blank),
                ((EditText) track.findViewById(R.id.zipcode)).getError().toString());
        ((EditText) track.findViewById(R.id.zipcode)).setText("10001");
        track.findViewById(R.id.trackOrderBtn).performClick();
        // With both fields filled, the dialog starts the detail carrying the order number.
        Intent opened = shadowOf(track).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("50000123", opened.getStringExtra(AppConstants.idKey));

        OrderDetailActivity detail = start(OrderDetailActivity.class, opened);
        waitFor(() -> texts(detail).toString().contains("Maria"));
        assertTrue(texts(detail).toString().contains("50000123"));

        // A zip that is no recipient's closes the detail.
        Intent wrongZip = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra(AppConstants.idKey, "50000123").putExtra(AppConstants.zipCodeKey, "60601");
        OrderDetailActivity refused = start(OrderDetailActivity.class, wrongZip);
        waitFor(refused::isFinishing);
        assertEquals(refused.getString(R.string.invalid_recipient_zipcode), ShadowToast.getTextOfLatestToast());
        // Runs what the closing screen left queued.
        idle();
    }

    /** The list's row showing this text, or null. */
    private static View row(ListView list, String shown) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).toString().contains(shown)) {
                return row;
            }
        }
        return null;
    }

    /**
     * All texts of all rows as one flat list in row order; it is empty while no adapter is set.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }
}
