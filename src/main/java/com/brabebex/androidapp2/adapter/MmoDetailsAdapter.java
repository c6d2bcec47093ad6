/*
 * Binds a RecyclerView of order line items for a modify-order screen, each row showing recipient,
 * product, prices, gift message, delivery date, shipping address, the order's billing address and
 * its number. When the order is modifiable, three underlined links (message, address, date) call
 * requestToken with a selection code of 0, 1 or 2. requestToken shows the activity's loading
 * dialog and posts the order number to a token endpoint on a background thread. A non-empty token
 * is saved to AppPreference and a message to the handler opens MMOActivity for that row; every
 * failure sends a different message that shows a retry dialog.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppConfig;
import app.core2.AppLog;
import lib.core.utils.ConfigDecoder;

import com.brabebex.androidapp2.activity.MMOActivity;
import com.brabebex.androidapp2.activity.ModifyOrderDetailsActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.order.MyOrderDetail;
import com.sharisberries.androidapp2.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class MmoDetailsAdapter extends RecyclerView.Adapter<MmoDetailsAdapter.MmoDetailsViewHolder> {
   private ModifyOrderDetailsActivity activity;
   private ArrayList<MyOrderDetail> orders;
   private ImageLoader imageLoader;
   private String orderNumber;
   /**
    * Groups thousands and keeps two decimals: 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
    */
   private DecimalFormat priceFormat = new DecimalFormat("####,###,##0.00");
   /**
    * Decides whether the three modify links are shown on each row.
    */
   private boolean modifiable;
   private String billingAddress;

   public MmoDetailsAdapter(ModifyOrderDetailsActivity context,
                            ArrayList<MyOrderDetail> orders, boolean modifiable, String orderNumber, String billingAddress) {
      this.orders = orders;
      this.activity = context;
      this.billingAddress = billingAddress;
      this.orderNumber = orderNumber;
      this.modifiable = modifiable;
      imageLoader = new ImageLoader(context, R.drawable.not_available,R.drawable.ajax_loader_2);
   }

   /**
    * position is the row in orders and selected is the link's code (0 message, 1 address, 2 date);
    * both travel to the handler as Message arg1 and arg2 so the right row and screen open.
    */
   private void requestToken(final int position, final int selected) {

      // Strips the prefix from the field itself, so later order-number headers and the intent
      // extra also use the stripped number.
      if (orderNumber.contains(ApiConfig.Keys.prefix)) {
         orderNumber = orderNumber.replace(ApiConfig.Keys.prefix, "");
      }

      // The dialog is stored on the activity so the error branches and openMmoActivity can dismiss
      // the same one.
      activity.loadingDialog = new LoadingDialog(activity);
      activity.loadingDialog.show();

      new Thread() {
         public void run() {
            HttpURLConnection ucon = null;
            try {
               URL url = new URL(ApiConfig.baseUrl + "webintegration/pub/bluemix/tokens");
               //Open a connection to that URL.
               ucon = (HttpURLConnection) url.openConnection();

               // A JSON body is posted; setDoOutput(true) is required before getOutputStream can
               // be used.
               ucon.setRequestMethod("POST");
               ucon.setDoInput(true);
               ucon.setDoOutput(true);
               ucon.setRequestProperty("Content-Type", "application/json");
               // The client id and secret headers are decoded from AppConfig values on each
               // request.
               ucon.setRequestProperty("X-IBM-Client-Id", ConfigDecoder.decode(AppConfig.appId));
               ucon.setRequestProperty("X-IBM-Client-Secret", ConfigDecoder.decode(AppConfig.serviceToken));
               ucon.setRequestProperty("User-Agent", "Mozilla/5.0");
               ucon.setRequestProperty("Accept", "*/*");
               ucon.setRequestProperty("Cache-Control", "no-cache");
               ucon.setRequestProperty("Connection", "keep-alive");
               ucon.setRequestProperty("cache-control", "no-cache");
               ucon.setRequestProperty("Postman-Token", "8cfdb5a3-a5a1-441f-9f75-bdad45f9c5d7,d83848d8-1dcc-4cee-a74a-e6defc9c8a1c");

               ucon.connect();

               // Body is a JSON object with a fixed brandId and the stripped orderNumber.
               JSONObject jsonParam = new JSONObject();
               jsonParam.put("brandId", "ATLAS");
               jsonParam.put("orderNumber", orderNumber);

               DataOutputStream os = new DataOutputStream(ucon.getOutputStream());
               os.writeBytes(jsonParam.toString());
               os.flush();
               os.close();

               // getInputStream waits for the response and throws for an error status, which lands
               // in the catch below.
               String data = readStream(ucon.getInputStream());

               // optString yields "" when the key is absent, so a missing token and an empty one
               // both take the failure branch; a body that is not JSON throws instead.
               String token = new JSONObject(data).optString("token");

               if (!token.isEmpty()) {
                  // The token is stored before the handler is told, so it is already saved when
                  // MMOActivity starts.
                  AppPreference.getInstance().saveString("key_mmo_access_token_account", token);

                  // what 200 marks success; the handler treats every other value as failure.
                  handler.sendMessage(handler.obtainMessage(200, position, selected));
               } else {
                  activity.loadingDialog.dismiss();
                  handler.sendEmptyMessage(0);
               }
            } catch (Exception e) {
               activity.loadingDialog.dismiss();
               handler.sendEmptyMessage(0);
               e.printStackTrace();
            } finally {
               if (ucon != null) {
                  ucon.disconnect();
               }
            }
         }
      }.start();
   }

   /**
    * Dismisses the dialog, then starts MMOActivity with the selection code, the stripped order
    * number and the row's MyOrderDetail, which must be Serializable or Parcelable for putExtra;
    * results return to the activity under request code 2606.
    */
   private void
   openMmoActivity(int position, int selected) {
      activity.loadingDialog.dismiss();
      Intent intent = new Intent(activity, MMOActivity.class);
      intent.putExtra("selected", selected);
      intent.putExtra("orderNumber", orderNumber);
      intent.putExtra("orderData", orders.get(position));
      activity.startActivityForResult(intent, 2606);
   }

   /**
    * Joins the body's lines with no separator, so line breaks are dropped; a null stream gives "".
    * The stream is closed in finally even if reading throws.
    */
   private static String readStream(InputStream is) throws IOException {
      String result = "";

      if (is != null) {
         StringBuilder sb = new StringBuilder();
         String line;

         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
               sb.append(line);
            }
            reader.close();
         } finally {
            is.close();
         }
         result = sb.toString();
      }
      return result;
   }

   /**
    * Finds every row view once and marks the three modify links as buttons for accessibility.
    */
   class MmoDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView recipientName, orderNo;
        ImageView productImage;
        TextView productName,
                productSku, quantity, price, subTotal,
                giftMessage, delivery, deliveryDate, productAddress,
                modifyAddress, modifyDate, modifyMsg, billingAddressText;

        public MmoDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            recipientName=itemView.findViewById(R.id.recipient_name_header);
            orderNo=itemView.findViewById(R.id.orderNo_header);
            productImage=itemView.findViewById(R.id.orderProductImage);
            productName= itemView.findViewById(R.id.orderProductName);
            productSku = itemView.findViewById(R.id.orderProductItemValue);
            quantity=itemView.findViewById(R.id.orderProductQuantity);
            price=itemView.findViewById(R.id.orderProductPrice);
            subTotal=itemView.findViewById(R.id.orderProductSubTotal);
            giftMessage=itemView.findViewById(R.id.orderProductGiftMsg);
            delivery=itemView.findViewById(R.id.orderProductDelivery);
            deliveryDate=itemView.findViewById(R.id.orderProductDeliveryDate);
            productAddress=itemView.findViewById(R.id.ordeProductAddress);
            modifyAddress=itemView.findViewById(R.id.modifyAddress);
            modifyDate=itemView.findViewById(R.id.modifyDate);
            modifyMsg=itemView.findViewById(R.id.modifyMsg);
            billingAddressText = itemView.findViewById(R.id.billing_address_txt);
            styleButtons();
        }

        /**
         * Screen readers announce these text links with the role "Button".
         */
        private void styleButtons() {
            com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(modifyAddress, "Button");
            com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(modifyDate, "Button");
            com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(modifyMsg, "Button");
        }
   }
    /**
     * The no-argument Handler runs on the Looper of the thread that creates the adapter; the
     * worker thread sends 200 with row and code on success and 0 otherwise.
     */
    private Handler handler = new Handler() {

      @Override
      public void handleMessage(Message msg) {
         if (msg.what == 200) {
            //response is 200 if successful get token
            openMmoActivity(msg.arg1, msg.arg2);
         } else {
            activity.showMessageDialog("Sorry, please try again.");
         }
      }
   };

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MmoDetailsViewHolder holder, final int position) {
        holder.recipientName.setText("Recipient: "+orders.get(position).getRecpFirstName()
                +" "+orders.get(position).getRecpLastName());
        holder.orderNo.setText("Order #"+orderNumber);

        // The image URL is the img_catalog_url string plus the lowercased SKU plus "c.jpg", so SKU
        // "AB12" ends in "ab12c.jpg"; any exception is logged and the rest of the row is still
        // bound.
        try {
            imageLoader.loadImage(activity.getString(R.string.img_catalog_url) + orders.get(position).getProductSku().toLowerCase() + "c.jpg",
                    holder.productImage);
        } catch (Exception e) {
            AppLog.logException(e);
        }

        holder.productName.setText(orders.get(position).getProductName().trim());
        holder.productSku.setText(orders.get(position).getProductSku());
        holder.quantity.setText("QTY:"+orders.get(position).getQuantity());
        holder.quantity.setContentDescription(activity.getString(R.string.content_description_quantity_colon,
                orders.get(position).getQuantity()));
        // The price string is parsed as a Float and the quantity as an Integer. A non-numeric
        // value throws here.
        holder.price.setText(String.valueOf("$"+priceFormat.format(Float.valueOf(orders.get(position).getPrice()))));
        // Subtotal is unit price times quantity: price "12.5" and quantity "3" give "$37.50".
        holder.subTotal.setText(String.valueOf("$"+priceFormat.format(Float.valueOf(orders.get(position).getPrice()) * Integer.parseInt(orders.get(position).getQuantity()))));

        // An empty gift message shows the no_gift_msg string instead.
        if(orders.get(position).getGiftMessage().length()>0){
            holder.giftMessage.setText(orders.get(position).getGiftMessage());
        }else{
            holder.giftMessage.setText(activity.getString(R.string.no_gift_msg));
        }

        holder.delivery.setText("N/A");
        // Keeps only the text before the first space, dropping a time part if one follows.
        holder.deliveryDate.setText((orders.get(position).getDelivery_on_or_before().split(" "))[0]);

        String productAddress = orders.get(position).getRecpFirstName() + " " + orders.get(position).getRecpLastName() + "\n";
        productAddress += orders.get(position).getAddressLine1();

        if(orders.get(position).getAddressLine2().length() > 0) {
            productAddress += ", " + orders.get(position).getAddressLine2();
        }

        if(orders.get(position).getAddressLine3().length() > 0) {
            productAddress += "\n" + orders.get(position).getAddressLine3() + "\n";
        }

        productAddress += "\n" + orders.get(position).getCityName() + ", " + orders.get(position).getStateCode() + " " + orders.get(position).getZipCode();

        if(orders.get(position).getPhone().length() > 0) {
            productAddress += "\n" + orders.get(position).getPhone();
        }

        holder.productAddress.setText(productAddress);

        // set up billing address
        holder.billingAddressText.setText(billingAddress);

        // Both branches set visibility because recycled holders may carry the other state.
        if (modifiable) {
            holder.modifyAddress.setVisibility(View.VISIBLE);

            holder.modifyDate.setVisibility(View.VISIBLE);
            holder.modifyMsg.setVisibility(View.VISIBLE);
        } else {
            holder.modifyAddress.setVisibility(View.GONE);
            holder.modifyDate.setVisibility(View.GONE);
            holder.modifyMsg.setVisibility(View.GONE);
        }

        // Each link is wrapped in a SpannableString underlined over its whole length.
        SpannableString content = new SpannableString(activity.getString(R.string.modify_msg));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.modifyMsg.setText(content);
        content = new SpannableString(activity.getString(R.string.modify_date));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.modifyDate.setText(content);
        content = new SpannableString(activity.getString(R.string.modify_address));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.modifyAddress.setText(content);

        // Each listener captures this bind's position and passes its own selection code.
        holder.modifyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToken(position, 0);
            }
        });

        holder.modifyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToken(position, 1);
            }
        });

        holder.modifyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToken(position, 2);
            }
        });

    }
    @NonNull
    @Override
    public MmoDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.mmo_details_adapter,null);
        return new MmoDetailsViewHolder(view);
    }

}
