package app.account;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;

import app.core2.AppConfig;
import app.network.api.ApiClient;

import c.w.d.l;

import e.d0;
import e.f0;
import e.y;

/**
 * Builds order-lookup requests as hand-written JSON and sends them with the partner id and secret
 * from AppConfig.
 */
public final class OrderLookup extends BaseService {

    // nested types ---------------------------------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {
        }

        public Companion(c.w.d.g marker) {
            this();
        }

        public final void fetchOrderByEmail(String email, ServiceCallback serviceCallback) {
            l.e(email, "email");
            l.e(serviceCallback, "serviceCallback");

            // The email is the only caller value in the body. It is escaped first so that a quote
            // or backslash cannot end the string early. All other fields are fixed, and the
            // whitespace inside the literal does not affect the JSON.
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

            y mediaType = y.c_4.b("application/json; charset=utf-8");
            d0 body = d0.a.c(mediaType, json);
            f.d_2<OrderDetailByEmailIdResponse> call = ApiClient.factory.orderApi().callDynamicOrderDetail(AppConfig.partnerId, AppConfig.partnerSecret, body);

            // The one serviceCallback is passed for both failure and success.
            call.C(new OrderByEmailCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Same body shape as fetchOrderStatus except for the root key
         * "detailedOrderStatusRequest". Both go through callDynamicOrderDetail2.
         */
        public final void fetchDetailedOrderStatus(String orderNo, ServiceCallback serviceCallback) {
            l.e(orderNo, "orderNo");
            l.e(serviceCallback, "serviceCallback");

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

            y mediaType = y.c_4.b("application/json; charset=utf-8");
            d0 body = d0.a.c(mediaType, json);
            f.d_2<f0> call = ApiClient.factory.orderApi().callDynamicOrderDetail2(AppConfig.partnerId, AppConfig.partnerSecret, body);

            call.C(new DetailedOrderStatusCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Differs from fetchDetailedOrderStatus only in the root key "orderStatusRequest" and in
         * the callback class.
         */
        public final void fetchOrderStatus(String orderNo, ServiceCallback serviceCallback) {
            l.e(orderNo, "orderNo");
            l.e(serviceCallback, "serviceCallback");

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

            y mediaType = y.c_4.b("application/json; charset=utf-8");
            d0 body = d0.a.c(mediaType, json);
            f.d_2<f0> call = ApiClient.factory.orderApi().callDynamicOrderDetail2(AppConfig.partnerId, AppConfig.partnerSecret, body);

            call.C(new OrderStatusCallback(serviceCallback, call, serviceCallback));
        }


    }

    // helpers --------------------------------------------------------------------------------------------------------

    // escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // Sized to the input, because escaping can only make the result longer.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Quote and backslash get a leading backslash, so a"b becomes a\"b.
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // companion ------------------------------------------------------------------------------------------------------

    /** @noinspection RedundantModality*/
    public static final Companion companion = new Companion(null);

}
