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
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J16: a signed-in user's orders by e-mail, and tracking an order by number and recipient zip into
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void ordersAreListedByEmailAndAnOrderIsTrackedByNumberAndZip() {
        signIn(JANE, JANE_PASSWORD);
        MyOrdersActvity orders = start(MyOrdersActvity.class);
        waitFor(() -> rows(orders.findViewById(R.id.myOrders_list)).toString().contains("50000123"));
        assertTrue(rows(orders.findViewById(R.id.myOrders_list)).toString().contains("Maria Lopez"));

        TrackOrderDialogActivity track = start(TrackOrderDialogActivity.class);
        track.findViewById(R.id.trackOrderBtn).performClick();
        assertEquals(track.getString(R.string.alert_enter_order_number),
                ((EditText) track.findViewById(R.id.orderId)).getError().toString());
        ((EditText) track.findViewById(R.id.orderId)).setText("50000123");
        track.findViewById(R.id.trackOrderBtn).performClick();
        assertEquals(track.getString(R.string.alert_empty_zipcode_blank),
                ((EditText) track.findViewById(R.id.zipcode)).getError().toString());
        ((EditText) track.findViewById(R.id.zipcode)).setText("10001");
        track.findViewById(R.id.trackOrderBtn).performClick();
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
        idle();
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }
}
