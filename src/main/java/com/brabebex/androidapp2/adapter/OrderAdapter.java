/*
 * A ListView adapter that renders every MyOrderDetail of a single order. Each row shows the
 * product image, name, SKU, quantity, price, gift message, delivery date, recipient address and an
 * optional tracking link, plus a three-step progress bar (placed, in transit, delivered). The step
 * comes from deliveryStatus, which reads the entry at the same position in the separate
 * deliveryDates list together with the order's delivery_on_or_before value. Tracking numbers are
 * looked up by product SKU. Row views are reused through a holder stored in the view's tag, so
 * each bind resets whatever the previous row may have changed.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;

import com.brabebex.androidapp2.activity.SecureCheckoutPrivacyActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.service.order.MyOrderDetail;
import com.sharisberries.androidapp2.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderAdapter extends BaseAdapter {

    /**
     * Groups thousands and always shows two decimals, with at least one integer digit: 1234.5
     * formats as 1,234.50 and 0.5 as 0.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("####,###,##0.00");
    private String orderNumber = "";
    String trackingUrl = "";
    /**
     * Maps a product SKU to its tracking number. The constructor replaces this map with the
     * caller's map, which is not copied.
     */
    HashMap<String, String> trackingNumbers = new HashMap<>();

    private class OrderViewHolder {
        ImageView productImage, orderedIcon, transitIcon, deliveredIcon;
        View firstView, secondView;
        TextView orderedText, transitText, deliveredText, productNameText, orderNumberText, productItemValue, productQuantity,
                productPrice, productSubTotal, productGiftMessage,
                productDelivery, productDeliveryDate, productAddress, trackOrderUrl, modifyMessage, modifyDate, modifyAddress;

        RelativeLayout giftMessageLayout;
        RelativeLayout trackingLayout;
        LinearLayout trackOrderLayout;
    }

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> deliveryDates;
    private ArrayList<MyOrderDetail> orders;
    private ImageLoader imageLoader;

    /**
     * The dates list must be non-null. When it is empty, every row's status uses ""; otherwise it
     * needs one entry for each order position. deliveryStatus reads its entries as status codes.
     */
    public OrderAdapter(Activity activity, ArrayList<MyOrderDetail> orders, String orderNo, HashMap<String, String> trackingNumbers, ArrayList<String> dates) {
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
        imageLoader = new ImageLoader(context, R.drawable.upload_image4, R.drawable.no_image1);

        this.orderNumber = orderNo;
        this.trackingNumbers = trackingNumbers;
        deliveryDates = dates;
    }

    /**
     * Takes the text before the first space, so a value shaped like yyyy-MM-dd HH:mm:ss gives its
     * yyyy-MM-dd part; a value with no space is used whole. That part is then compared as a string
     * with today's date. Any other date format never counts as today.
     */
    private boolean isToday(String delivery) {
        String[] timeFrags = delivery.split(" ");
        String expectedDelivery = timeFrags[0];
        return todayDate().equals(expectedDelivery);
    }

    private String todayDate() {
        // A new formatter is built on each call, using the device's default locale and time zone.
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Maps the status code, ignoring case: "D" gives 2 (delivered) and "C" gives -1 (cancelled).
     * Any other code gives 1 when the delivery date is today and 0 otherwise, so "" with today's
     * date gives 1. isToday runs before the code is checked, so delivery must be non-null even for
     * delivered or cancelled rows. Only these four values can come back.
     */
    private int deliveryStatus(String delivered, String delivery) {
        boolean isToday = isToday(delivery);
        return delivered.equalsIgnoreCase("D") ? 2 : delivered.equalsIgnoreCase("C") ? -1 : (!delivered.equalsIgnoreCase("D") && isToday) ? 1 : 0;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderViewHolder holder;
        View view;
        String contentDescription = null;

        // Views are looked up only for a freshly inflated row. A reused row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            holder = new OrderViewHolder();
            view = inflater.inflate(R.layout.adapter_order, null);

            //static icon and names
            holder.orderedIcon = view.findViewById(R.id.ordered);
            holder.transitIcon = view.findViewById(R.id.transit);
            holder.deliveredIcon = view.findViewById(R.id.delivered);
            holder.orderedText = view.findViewById(R.id.orderedTxt);
            holder.transitText = view.findViewById(R.id.transitTxt);
            holder.deliveredText = view.findViewById(R.id.deliveredTxt);
            holder.firstView = view.findViewById(R.id.viewFirst);
            holder.secondView = view.findViewById(R.id.viewSecond);

            //product details
            holder.orderNumberText = view.findViewById(R.id.orderNumberTv);
            holder.productImage = view.findViewById(R.id.orderProductImage);
            holder.productNameText = view.findViewById(R.id.orderProductName);
            holder.productItemValue = view.findViewById(R.id.orderProductItemValue);
            holder.productQuantity = view.findViewById(R.id.orderProductQuantity);
            holder.productPrice = view.findViewById(R.id.orderProductPrice);
            holder.productSubTotal = view.findViewById(R.id.orderProductSubTotal);
            holder.productGiftMessage = view.findViewById(R.id.orderProductGiftMsg);
            holder.productDelivery = view.findViewById(R.id.orderProductDelivery);
            holder.productDeliveryDate = view.findViewById(R.id.orderProductDeliveryDate);
            holder.productAddress = view.findViewById(R.id.ordeProductAddress);
            //track order
            holder.trackOrderUrl = view.findViewById(R.id.trackOrderUrl);
            holder.trackOrderLayout = view.findViewById(R.id.trackOrderLL);

            //Modify
            holder.modifyAddress = view.findViewById(R.id.modifyAddress);
            holder.modifyDate = view.findViewById(R.id.modifyDate);
            holder.modifyMessage = view.findViewById(R.id.modifyMsg);

            //Gift Message Layout
            holder.giftMessageLayout = view.findViewById(R.id.gift_msg_layout);
            //tracking Layout
            holder.trackingLayout = view.findViewById(R.id.tracking_ll);
            view.setTag(holder);

        } else {
            holder = (OrderViewHolder) convertView.getTag();
            view = convertView;
        }

        try {
            // A failed image load is logged, and the rest of the row still binds.
            imageLoader.loadImage(orders.get(position).getPrdImgCtg(), holder.productImage);
        } catch (Exception e) {
            AppLog.logException(e);
        }

        holder.orderNumberText.setText(context.getString(R.string.lbl_order_number_value,orderNumber));
        //Setting Image as per delivery status
        int status = deliveryStatus(deliveryDates.size() <= 0  ? "" : deliveryDates.get(position), orders.get(position).getDelivery_on_or_before());
        // Cancelled: both later steps and both bars turn grey, and the first step's label reads
        // cancelled.
        if (status == -1) { //cancelled
            holder.transitIcon.setImageDrawable(null);
            holder.deliveredIcon.setImageDrawable(null);
            holder.firstView.setBackgroundColor(context.getColor(R.color.grey));
            holder.secondView.setBackgroundColor(context.getColor(R.color.grey));
            holder.transitIcon.setBackgroundResource(R.drawable.grey_circle);
            holder.deliveredIcon.setBackgroundResource(R.drawable.grey_circle);
            holder.transitIcon.setColorFilter(null);
            holder.deliveredIcon.setColorFilter(null);
            holder.transitText.setTextColor(context.getColor(R.color.grey_dark));
            holder.deliveredText.setTextColor(context.getColor(R.color.grey_dark));
            holder.orderedText.setText(context.getString(R.string.lbl_cancelled));
            contentDescription = context.getString(R.string.lbl_cancelled);
        } else if (status == 1) {
            holder.orderedText.setText(context.getString(R.string.order_placed));
            holder.transitText.setTextColor(context.getColor(R.color.color_2ad250));
            holder.transitIcon.setImageResource(R.drawable.greencheck);
            holder.deliveredIcon.setColorFilter(null);
            holder.deliveredIcon.setImageDrawable(null);
            holder.deliveredIcon.setBackgroundResource(R.drawable.grey_circle);
            holder.deliveredText.setTextColor(context.getColor(R.color.grey_dark));
            holder.firstView.setBackgroundColor(context.getColor(R.color.color_2ad250));
            holder.secondView.setBackgroundColor(context.getColor(R.color.grey));
            contentDescription = context.getString(R.string.lbl_in_transit);
        } else if (status == 2) {
            holder.orderedText.setText(context.getString(R.string.order_placed));
            holder.transitText.setTextColor(context.getColor(R.color.color_2ad250));
            holder.firstView.setBackgroundColor(context.getColor(R.color.color_2ad250));
            holder.deliveredText.setTextColor(context.getColor(R.color.color_2ad250));
            holder.secondView.setBackgroundColor(context.getColor(R.color.color_2ad250));
            holder.transitIcon.setImageResource(R.drawable.greencheck);
            holder.deliveredIcon.setImageResource(R.drawable.greencheck);
            contentDescription = context.getString(R.string.lbl_delivered);
        } else if (status == 0) {
            holder.orderedText.setText(context.getString(R.string.order_placed));
            holder.transitIcon.setImageDrawable(null);
            holder.transitIcon.setColorFilter(null);
            holder.deliveredIcon.setColorFilter(null);
            holder.transitIcon.setBackgroundResource(R.drawable.grey_circle);
            holder.deliveredIcon.setBackgroundResource(R.drawable.grey_circle);
            holder.firstView.setBackgroundColor(context.getColor(R.color.grey));
            holder.secondView.setBackgroundColor(context.getColor(R.color.grey));
            holder.transitText.setTextColor(context.getColor(R.color.grey_dark));
            holder.deliveredText.setTextColor(context.getColor(R.color.grey_dark));
            contentDescription = context.getString(R.string.order_placed);
        }

        holder.productNameText.setText(orders.get(position).getProductName().trim());
        holder.productItemValue.setText(orders.get(position).getProductSku());
        holder.productQuantity.setText(context.getString(R.string.lbl_qty_colon_value, orders.get(position).getQuantity()));
        // The price string is parsed with Float.valueOf, so a non-numeric value throws
        // NumberFormatException, which nothing here catches. For example, "12.5" is shown as the
        // dollar-sign string followed by 12.50.
        holder.productPrice.setText(String.valueOf(context.getString(R.string.sign_dollar) +priceFormat.format(Float.valueOf(orders.get(position).getPrice()))));
        holder.productSubTotal.setText(String.valueOf(context.getString(R.string.sign_dollar) +priceFormat.format(Float.valueOf(orders.get(position).getPrice()))));
        holder.productQuantity.setContentDescription(context.getString(R.string.content_description_quantity_colon, orders.get(position).getQuantity()));
        // The gift message must be non-null. An empty message shows the no-message text instead.
        if (orders.get(position).getGiftMessage().length() > 0) {
            holder.productGiftMessage.setText(orders.get(position).getGiftMessage());
        } else {
            holder.productGiftMessage.setText(context.getString(R.string.lbl_no_message));
        }
        holder.productDelivery.setText(context.getString(R.string.lbl_na));
        // Only the date part before the first space is passed, with the patterns for reformatting
        // it from yyyy-MM-dd to EEE, MMM d.
        String date = DateUtils.convertDateFormat(orders.get(position).getDelivery_on_or_before().split(" ")[0],
                "yyyy-MM-dd", "EEE, MMM d");
        holder.productDeliveryDate.setText(date);
        // Builds the recipient's name line, then address line one, with ", " and line two added
        // when line two is non-empty. Line three goes on its own line when present, then "city,
        // state zip", then the phone number when non-empty. For example, name A B, lines L1 and
        // L2, and city C, state S, zip Z give "A B\nL1, L2\nC, S Z". Lines two and three and the
        // phone are dereferenced, so they must not be null.
        String adrespattern = orders.get(position).getRecpFirstName() + " " + orders.get(position).getRecpLastName() + "\n";
        String addressLine = adrespattern + orders.get(position).getAddressLine1();
        if (orders.get(position).getAddressLine2().length() > 0) {
            addressLine += ", " + orders.get(position).getAddressLine2();
        }

        if (orders.get(position).getAddressLine3().length() > 0) {
            addressLine += ("\n" + orders.get(position).getAddressLine3() + "\n");
        }
        addressLine += ("\n" + orders.get(position).getCityName() + ", " + orders.get(position).getStateCode() + " " + orders.get(position).getZipCode());
        if (orders.get(position).getPhone().length() > 0) {
            addressLine += "\n" + orders.get(position).getPhone();
        }
        holder.productAddress.setText(addressLine);
        //tracking
        if (!trackingNumbers.isEmpty()) {
            if (!StringUtils2.isNullOrEmpty(trackingNumbers.get(orders.get(position).getProductSku()))) {
                holder.trackOrderLayout.setVisibility(View.VISIBLE);
                holder.trackOrderUrl.setText(trackingNumbers.get(orders.get(position).getProductSku()));
            } else {
                holder.trackOrderLayout.setVisibility(View.GONE);
            }
        } else {
            holder.trackOrderLayout.setVisibility(View.GONE);
        }

        // Attached on every bind, even while the layout is hidden. On a tap it appends this row's
        // tracking number to the track query on ApiConfig.baseUrl and opens
        // SecureCheckoutPrivacyActivity with the "Url" and "Title" extras. The shared trackingUrl
        // field is overwritten by each tap.
        holder.trackOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingUrl = app.core2.ApiConfig.baseUrl + "apps/fedextrack/?action=track&action=track&tracknumbers=" + trackingNumbers.get(orders.get(position).getProductSku());
                Intent intent = new Intent(context, SecureCheckoutPrivacyActivity.class);
                intent.putExtra("Url", trackingUrl);
                intent.putExtra("Title", "Track Order");
                context.startActivity(intent);
            }
        });

        //Update Order
        //Gift Message
        holder.modifyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "click for modify address" + position, Toast.LENGTH_SHORT).show();
            }
        });

        //Delivery Date
        holder.modifyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "click for modify date " + position, Toast.LENGTH_SHORT).show();
            }
        });

        //Delivery Address
        holder.modifyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "modify for Address " + position, Toast.LENGTH_SHORT).show();
            }
        });

        // Never null here, because deliveryStatus returns only -1, 0, 1 or 2, and each of those
        // sets a description.
        holder.trackingLayout.setContentDescription(contentDescription);

        // Reads the text already shown, so the spoken text includes the no-message fallback. It
        // must therefore run after the gift message is set.
        holder.giftMessageLayout.setContentDescription(context.getString(R.string.lbl_gift_message_colon) + holder.productGiftMessage.getText().toString());
        return view;
    }
}
