/*
 * Lists a customer's orders, one row per order, showing the order number, recipient, formatted
 * delivery date and a status taken from the order's first item. getView reuses rows through a
 * holder and maps that item's payment status and estimated delivery date to a status code through
 * getOrderStatus. It also wires two listeners. A tap opens either the modify screen or the detail
 * screen, chosen by modifyMode; the detail screen also receives a SKU-to-tracking-number map. A
 * long press offers to copy the order number to the clipboard.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.ModifyOrderDetailsActivity;
import com.brabebex.androidapp2.activity.OrderDetailActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.service.order.ItemDetail;
import com.cyvavia.service.order.OrderDetail;
import com.sharisberries.androidapp2.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderListAdapter extends BaseAdapter {

    private ArrayList<OrderDetail> orders;
    private Context context;
    private LayoutInflater inflater;
    private boolean modifyMode;
    /**
     * Filled on each row tap and sent to the detail screen. Keys are product SKUs, so two items
     * with the same SKU leave only the last tracking number.
     */
    private HashMap<String, String> itemTrackingMap = new HashMap<>();

    public OrderListAdapter(Activity context, ArrayList<OrderDetail> orders, boolean modifyMode) {
        this.context = context;
        this.orders = orders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.modifyMode = modifyMode;
    }

    /**
     * Compares only the text before the first space. A value shaped like 'yyyy-MM-dd HH:mm' counts
     * as today when its date part equals today(), which is computed in the device's default time
     * zone.
     */
    private boolean isToday(String dateString) {
        String dateToday = today();
        String[] dateNew = dateString.split(" ");
        return (dateToday.equals(dateNew[0])) ? (true) : (false);
    }

    private String today() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Keeps the part before the first space, parses it as yyyy-MM-dd and prints it as 'MMM dd,
     * yyyy', with the month name in the default locale. A parse failure is only printed, and date
     * stays null.
     */
    private String formatDate(String originalDate) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String newDate[] = originalDate.split(" ");
        try {
            date = originalFormat.parse(newDate[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(date);
    }

    //method to check order status
    //1 indicates order in transit while 2 indicates order is delivered
    private int getOrderStatus(String paymentStatus, String deliveryDate) {
        int status = 0;

        // isToday runs before the payment status is checked, so deliveryDate must not be null even
        // for delivered or cancelled orders.
        boolean today = isToday(deliveryDate);

        // 'D' in any case gives 2 and 'C' gives -1 (cancelled). Any other code gives 1 when the
        // delivery date is today and 0 otherwise.
        if (paymentStatus.equalsIgnoreCase("D")) {
            status = 2;
        } else if (paymentStatus.equalsIgnoreCase("C")) {
            status = -1;
        } else if (!paymentStatus.equalsIgnoreCase("D")
                && today) {
            status = 1;
        } else {
            status = 0;
        }
        return status;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * Returns the position, not the order; code that needs the order must index the list itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        OrderViewHolder holder;
        // A null view means a new row: it is inflated and its child views are cached in a holder
        // stored as the tag. A recycled row gets its holder back through getTag.
        if (view == null) {
            holder = new OrderViewHolder();
            view = inflater.inflate(R.layout.adapter_my_orders, null);
            holder.statusText = (TextView) view
                    .findViewById(R.id.status_txt);
            holder.orderNumberText = (TextView) view
                    .findViewById(R.id.orderno);
            holder.recipientText = (TextView) view.findViewById(R.id.recipient_name);
            holder.dateText = (TextView) view
                    .findViewById(R.id.date_order);
            holder.statusImage = (ImageView) view.findViewById(R.id.statusImg);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }

        // Only the first item detail of the order drives the date, recipient and status shown.
        ItemDetail itemDetail = orders.get(position).getOrderItemDetail().getItemDetail().get(0);

        holder.orderNumberText.setText(orders.get(position).getOrderNumber());
        holder.dateText.setText("Delivery Date: " + formatDate(itemDetail.getEstimatedDeliveryDate()));
        holder.recipientText.setText(itemDetail.getRecpFirstName() + " " + itemDetail.getRecpLastName());
        int status = getOrderStatus(itemDetail.getPaymentStatus(), itemDetail.getEstimatedDeliveryDate());
        // Only delivered orders (2) get the green check; placed, in-transit and cancelled orders
        // all show the grey one.
        if (status == 2)
            holder.statusImage.setImageResource(R.drawable.greencheck);
        else
            holder.statusImage.setImageResource(R.drawable.greycheck);

        if (status == 0)
            holder.statusText.setText("Order Placed");
        else if (status == 1)
            holder.statusText.setText("In Transit");
        else if (status == 2)
            holder.statusText.setText("Delivered");
        else if (status == -1)
            holder.statusText.setText("Cancelled");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rebuilt from every item of the tapped order just before the screen is launched.
                for (int i = 0; i < orders.get(position).getOrderItemDetail().getItemDetail().size(); i++) {
                    itemTrackingMap.put(orders.get(position).getOrderItemDetail().getItemDetail().get(i).getProductSku(),
                            orders.get(position).getOrderItemDetail().getItemDetail().get(i).getTrackingNumber());
                }

                Intent intent;
                // In modify mode only the order number under idKey is sent; the detail screen also
                // gets the integer order number and the tracking map.
                if (modifyMode) {

                    intent = new Intent(context, ModifyOrderDetailsActivity.class);

                } else {
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("KeyId", orders.get(position).getIntOrderNumber());
                    intent.putExtra("track_order", itemTrackingMap);
                }
                intent.putExtra(AppConstants.idKey, orders.get(position)
                        .getOrderNumber());
                context.startActivity(intent);
            }
        });

        // The long press shows RootBaseActivity's concatenated dialog, built from the copy prompt
        // string, the order number and ' to Clipboard?'. context must therefore be a
        // RootBaseActivity, or the cast fails.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((RootBaseActivity) context).createConcatenatedDialog(context, null, context.getResources().getString(R.string.copy_to_clipboard_new), "", orders.get(position).getOrderNumber(), " to Clipboard?",
                        new BaseActivity.ConfirmCallback() {

                            @Override
                            public void onConfirm() {
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // On confirm, the order number is placed on the clipboard as plain
                                // text.
                                ClipData clip = ClipData.newPlainText("label", orders.get(position).getOrderNumber());
                                clipboard.setPrimaryClip(clip);
                            }

                        }).show();
                // Returning true consumes the press, so lifting the finger does not also fire
                // the row's click listener.
                return true;
            }
        });
        return view;
    }


    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    private class OrderViewHolder {
        TextView statusText;
        TextView orderNumberText;
        TextView recipientText;
        TextView dateText;
        ImageView statusImage;
    }
}
