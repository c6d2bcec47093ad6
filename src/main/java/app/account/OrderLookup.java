/*
 * Builds JSON order requests by hand and sends them asynchronously through the order API, one
 * entry point for each kind of request. Each method checks its arguments for null and escapes its
 * single user value into a fixed template. It then wraps the text as a UTF-8 JSON request body and
 * enqueues the call with the partner credentials from AppConfig. The email lookup gets a parsed
 * response handled by OrderByEmailCallback, while the two status requests share one endpoint and
 * receive the raw body through their own callbacks. None of the methods returns the call, so
 * callers cannot cancel these requests.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;

import app.core2.AppConfig;
import app.network.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

public final class OrderLookup extends BaseService {

    // nested types ---------------------------------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void fetchOrderByEmail(String email, ServiceCallback serviceCallback) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

            // Only emailId carries a caller value; the other fields are fixed or empty strings.
            // The email goes through escapeJson, so a quote in it cannot end the JSON string
            // early.
            String json = "{\"orderDetailByEmailIdRequest\": \n" +
                    "                {\n" +
                    "                    \"orderDetailRequest\": {\n" +
                    "                        \"brandID\": \"ATLAS\",\n" +
                    "                        \"orderType\": \"\",\n" +
                    "                        \"orderNumber\": \"\",\n" +
                    "                        \"trackingNumber\": \"\",\n" +
                    "                        \"productType\": \"\",\n" +
                    "                        \"emailId\": \""+escapeJson(email)+"\",\n" +
                    "                        \"sourceSystem\": \"MBP\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }";

            // The media type declares UTF-8, and OkHttp uses that charset when it encodes the
            // string into the body.
            MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.Companion.create(mediaType, json);
            retrofit2.Call<OrderDetailByEmailIdResponse> call = ApiClient.factory.orderApi().getOrderDetailByEmail(AppConfig.partnerId, AppConfig.partnerSecret, body);

            // One serviceCallback fills both callback roles, and the enqueued call is passed in so
            // that an exception on a canceled call is not reported.
            call.enqueue(new OrderByEmailCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Same body shape as fetchOrderStatus except for the root key
         * "detailedOrderStatusRequest". Both go through sendWismoRequest.
         */
        public final void fetchDetailedOrderStatus(String orderNo, ServiceCallback serviceCallback) {
            Intrinsics.checkNotNullParameter(orderNo, "orderNo");
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

            // The order number is the only caller value here, escaped the same way.
            String json = "{\"detailedOrderStatusRequest\": \n" +
                    "                {\n" +
                    "                    \"orderDetailRequest\": {\n" +
                    "                        \"brandID\": \"ATLAS\",\n" +
                    "                        \"orderType\": \"\",\n" +
                    "                        \"orderNumber\": \""+escapeJson(orderNo)+"\",\n" +
                    "                        \"trackingNumber\": \"\",\n" +
                    "                        \"productType\": \"\",\n" +
                    "                        \"emailId\": \"\",\n" +
                    "                        \"sourceSystem\": \"MBP\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }";

            MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.Companion.create(mediaType, json);
            // The raw ResponseBody type means DetailedOrderStatusCallback receives the body text
            // rather than a parsed object.
            retrofit2.Call<ResponseBody> call = ApiClient.factory.orderApi().sendWismoRequest(AppConfig.partnerId, AppConfig.partnerSecret, body);

            call.enqueue(new DetailedOrderStatusCallback(serviceCallback, call, serviceCallback));
        }

        public final void fetchOrderStatus(String orderNo, ServiceCallback serviceCallback) {
            Intrinsics.checkNotNullParameter(orderNo, "orderNo");
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

            String json = "{\"orderStatusRequest\": \n" +
                    "                {\n" +
                    "                    \"orderDetailRequest\": {\n" +
                    "                        \"brandID\": \"ATLAS\",\n" +
                    "                        \"orderType\": \"\",\n" +
                    "                        \"orderNumber\": \""+escapeJson(orderNo)+"\",\n" +
                    "                        \"trackingNumber\": \"\",\n" +
                    "                        \"productType\": \"\",\n" +
                    "                        \"emailId\": \"\",\n" +
                    "                        \"sourceSystem\": \"MBP\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }";

            MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.Companion.create(mediaType, json);
            retrofit2.Call<ResponseBody> call = ApiClient.factory.orderApi().sendWismoRequest(AppConfig.partnerId, AppConfig.partnerSecret, body);

            // Only the callback class differs from the detailed variant; it also delivers the body
            // as a String.
            call.enqueue(new OrderStatusCallback(serviceCallback, call, serviceCallback));
        }


    }

    // helpers --------------------------------------------------------------------------------------------------------

    // escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // The builder starts at the input length and grows as escapes add characters. A null value
        // would throw at value.length(); every caller checks for null first.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Quotes and backslashes get a leading backslash, e.g. a"b becomes a\"b.
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                // Other control characters below 0x20 become a backslash, the letter u and four
                // lowercase hex digits, e.g. a newline (0x0a) ends as u000a after the backslash.
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                // Everything else, including characters outside ASCII, is copied unchanged.
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // companion ------------------------------------------------------------------------------------------------------

    /** @noinspection RedundantModality*/
    public static final Companion companion = new Companion(null);

}
