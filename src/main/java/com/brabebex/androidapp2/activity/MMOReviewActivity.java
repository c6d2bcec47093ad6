/*
 * Shows a review of an edited order (card message, delivery date and recipient summary) and, when
 * the user continues, sends the change to the order service with an HTTP PUT. setupContentView
 * reads the checkout model, order detail and order number from the launching Intent and fills the
 * views. submitModification later reads those same fields on a background thread to build the URL
 * and the JSON body. On a 200 or 201 reply the screen finishes with RESULT_OK and returns the
 * edited checkout model and order detail as extras. On any other reply or any error it shows a
 * retry message and stays open.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core2.AppConfig;
import app.shared.core2.AppEncoder;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.order.MyOrderDetail;
import com.sharisberries.androidapp2.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MMOReviewActivity extends BaseActivity {

    /**
     * Starts as an empty model so the views and the request body have an object to read when the
     * Intent has no "orderData". setupContentView replaces it whole when that extra is present.
     */
    private ProductCheckoutModel productCheckout = new ProductCheckoutModel();
    /**
     * Supplies the brand order number and brand code for the request path. It is returned
     * unchanged to the caller on success.
     */
    private MyOrderDetail orderDetail = new MyOrderDetail();
    /**
     * Set only from the Intent in setupContentView, so it stays null when the Intent has no
     * "orderData".
     */
    private String orderNumber;
    /**
     * Created in setupContentView. It is shown before the request starts and dismissed on the
     * success path, the non-success status path and the exception path.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void bindViews() {
    }

    /**
     * Runs the whole request on a new thread, so each tap on continue starts a separate request.
     * The path takes the order number from the Intent and the brand order number and brand code
     * from orderDetail. The body takes the message, delivery date and address from
     * productCheckout.
     */
    private void submitModification() {
        progressDialog.show();
        new Thread() {
            public void run() {

                try {
                    URL url = new URL(app.core2.ApiConfig.baseUrl + "webintegration/pub/bluemix/MMO/orders/" + orderNumber + "/brandOrders/" + orderDetail.getBrandOrderNumber() + "/brands/" + orderDetail.getBrandCode());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // The client id and client secret headers carry config values passed through
                    // AppEncoder.decodeValue. The x-token header is read from preferences when
                    // each request is sent.
                    conn.setRequestProperty("X-IBM-Client-Id", AppEncoder.decodeValue(AppConfig.appId));
                    conn.setRequestProperty("X-IBM-Client-Secret", AppEncoder.decodeValue(AppConfig.serviceToken));
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                    conn.setRequestProperty("Accept", "*/*");
                    conn.setRequestProperty("Cache-Control", "no-cache");
                    conn.setRequestProperty("Connection", "keep-alive");
                    conn.setRequestProperty("x-token", AppPreference.getInstance().getStringPref("key_mmo_access_token_account"));
                    conn.setRequestProperty("cache-control", "no-cache");
                    conn.setRequestProperty("Postman-Token", "8cfdb5a3-a5a1-441f-9f75-bdad45f9c5d7," +
                            "d83848d8-1dcc-4cee-a74a-e6defc9c8a1c");
                    conn.connect();
                    JSONObject jsonObject = new JSONObject();
                    JSONObject address = new JSONObject();
                    jsonObject.put("message", productCheckout.getMessageName());
                    // Converts the date from yyyy-MM-dd to day, English month abbreviation and
                    // two-digit year. An unparseable date is sent as an empty string.
                    jsonObject.put("deliveryDate", reformatDate("yyyy-MM-dd", "dd-MMM-yy", productCheckout.getDeliveryDate()));
                    // The timestamp is the current epoch time in milliseconds, sent as a string.
                    jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    jsonObject.put("correlationId", "dbd6380f-5eba-4f47-b62b-2d5a9622365d");
                    jsonObject.put("channel", "DESKTOP");
                    jsonObject.put("sequenceNumber", "1");
                    jsonObject.put("recipientSeqNumber", "1");
                    // Android's JSONObject.put removes the key when the value is null. So
                    // "fieldChanges" here, and "addressLine3" below, are left out of the body
                    // rather than sent as JSON null.
                    jsonObject.put("fieldChanges", null);
                    address.put("addressLine1", productCheckout.getAddressOne());
                    address.put("addressLine2", productCheckout.getAddressTwo());
                    address.put("addressLine3", null);
                    address.put("cityName", productCheckout.getCity());
                    address.put("state", productCheckout.getState());
                    address.put("zipCode", productCheckout.getDeliverZipCode());
                    address.put("firstName", productCheckout.getFirstName());
                    address.put("lastName", productCheckout.getLastName());
                    address.put("company", "");
                    // The server's locationType field takes the model's location id.
                    address.put("locationType", productCheckout.getLocationId());
                    address.put("phoneNumber", productCheckout.getPhoneNumber());
                    jsonObject.put("address", address);
                    // The JSON text is written as bytes and the stream is closed before the
                    // response is read.
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    os.writeBytes(jsonObject.toString());
                    os.flush();
                    os.close();
                    // Reading the body waits for the server's reply. The text is returned but not
                    // used, and the status code decides the outcome.
                    readStream(conn.getInputStream());
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                        // Stores the delivery date back in the display form the caller shows. Only
                        // a yyyy-MM-dd date was parsed, so the time fields come out as zeros. A
                        // date that is not in yyyy-MM-dd becomes an empty string.
                        productCheckout.setDeliveryDate(reformatDate("yyyy-MM-dd", "dd-MMM-yy HH:ss:mm", productCheckout.getDeliveryDate()));
                        Intent data = new Intent();
                        // These extra names are the ones
                        // ModifyOrderDetailsActivity.onActivityResult reads to update its rows.
                        data.putExtra("modifiedProductData", productCheckout);
                        data.putExtra("modifiedOrderData", orderDetail);
                        progressDialog.dismiss();
                        // The result must be set before finish() so that the launching screen
                        // receives it.
                        MMOReviewActivity.this.setResult(Activity.RESULT_OK, data);
                        MMOReviewActivity.this.finish();
                    } else {
                        progressDialog.dismiss();
                        showMessageDialog("Sorry, please try again.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A network failure or a 4xx/5xx status closes the loading dialog and asks the
                    // user to try again, on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showMessageDialog("Sorry, please try again.");
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * Parses with oldFormat and formats with newFormat, both in US English, the form the server
     * and the order screens read. Returns an empty string when parsing fails. parse(String)
     * ignores text after the date.
     */
    private String reformatDate(String oldFormat, String newFormat, String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(newFormat, Locale.US);

        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date != null ? outputFormat.format(date) : "";
    }

    private String buildAddressSummary(ProductCheckoutModel productCheckout, String locationId) {
        String addressString = productCheckout.getFirstName() + " " + productCheckout.getLastName()
                + "\n" + productCheckout.getPhoneNumber() + "\n" + locationId + "\n" + productCheckout.getAddressOne();
        if (!productCheckout.getAddressTwo().trim().isEmpty()) {
            addressString = addressString + "\n" + productCheckout.getAddressTwo();
        }
        return addressString + "\n" + productCheckout.getCity() + "\n" + productCheckout.getState() + "\n" + productCheckout.getDeliverZipCode();
    }

    /**
     * Joins the lines with their line breaks dropped. For example, the three lines "{", "\"a\":1"
     * and "}" return "{\"a\":1}". A null stream returns "". The stream is closed in finally, even
     * when reading fails.
     */
    public static String readStream(InputStream is) throws IOException {
        String result = "";
        if (is != null) {
            StringBuilder sb = new StringBuilder();

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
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

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();

        // Created here so it exists before the continue button can call submitModification.
        progressDialog = new LoadingDialog(this);

        setupRefreshNavigation();
        TextView firstHeaderView = getRightLeftText();
        TextView secondHeaderView = getRightMiddleText();
        TextView thirdHeaderView = getRightMostText();
        // The three right-side header texts are hidden on this screen.
        firstHeaderView.setVisibility(View.GONE);
        secondHeaderView.setVisibility(View.GONE);
        thirdHeaderView.setVisibility(View.GONE);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        setTitleText("Modify My Order");

        TextView msgTextView = findViewById(R.id.card_msg);
        TextView deliveryDateTextView = findViewById(R.id.delivery_date);
        TextView recipientDetails = findViewById(R.id.recipient_details);
        Button cancelBtn = findViewById(R.id.cancel_button);
        Button continueBtn = findViewById(R.id.continue_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves through the normal back handling and sends no request.
                onBackPressed();
            }
        });
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitModification();
            }
        });

        // Fallback label for the recipient summary. It is replaced by the "location" extra
        // whenever "orderData" is present.
        String addressTypeId = "Residence";
        // All four values are read only when "orderData" is present. Otherwise the default empty
        // model, the default order detail and a null order number remain.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getParcelable("orderData") != null) {
            productCheckout = getIntent().getExtras().getParcelable("orderData");
            addressTypeId = getIntent().getExtras().getString("location");
            orderDetail = (MyOrderDetail) getIntent().getExtras().getSerializable("orderDataForAPI");
            orderNumber = getIntent().getExtras().getString("orderNumber");
        }

        if (productCheckout != null) {
            // A missing or empty message shows the no-gift-message text in grey.
            if (productCheckout.getMessageName() != null && !productCheckout.getMessageName().isEmpty()) {
                msgTextView.setText(productCheckout.getMessageName());
            } else {
                msgTextView.setTextColor(getColor(R.color.grey));
                msgTextView.setText(getString(R.string.no_gift_msg));
            }
            // The delivery date is shown exactly as received, without reformatting.
            deliveryDateTextView.setText(productCheckout.getDeliveryDate());

            recipientDetails.setText(buildAddressSummary(productCheckout, addressTypeId));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in setupContentView depend on this layout being set first.
        setContentView(R.layout.activity_review_mmo);
    }

}
