/*
 * Nested immutable data classes model a ship-now date request: envelope, request, an items wrapper
 * and one item. Construction runs inside out: build the item, wrap it in items, then pass that to
 * the request. The request supplies fixed defaults for site, surcharge flag and source system, and
 * empty strings for the customer fields.
 */
package app.billing.model

data class ShipNowDateEnvelope(
val getShipNowDateRequest: ShipNowDateRequest,
) {
    override fun toString(): String =
        "GetShipNowDateRequest(getShipNowDateRequest=$getShipNowDateRequest)"

    /**
     * Only items lacks a default, so ShipNowDateRequest(items = x) alone yields siteId 18F,
     * skipDateSurchargesFlag Y, sourceSystem WEB and blank customer fields.
     */
    data class ShipNowDateRequest(
        val customerId: String="",
        val customerType: String="",
        val items: ShipNowItems,
        val siteId: String="18F",
        val skipDateSurchargesFlag: String="Y",
        val sourceSystem: String="WEB"
    ) {
        override fun toString(): String =
            "Request(customerId=$customerId, customerType=$customerType, items=$items" +
                ", siteId=$siteId, skipDateSurchargesFlag=$skipDateSurchargesFlag, sourceSystem=" +
                "$sourceSystem)"

        /**
         * The wrapper holds one item, not a list, so each request carries exactly one product.
         */
        data class ShipNowItems(
            val item: ShipNowItem
        ) {
            override fun toString(): String = "Items(item=$item)"

            /**
             * Unlike the request, all seven fields are required with no defaults.
             */
            data class ShipNowItem(
                val brandCode: String,
                val country: String,
                val deliveryDate: String,
                val locationType: String,
                val productId: String,
                val productSku: String,
                val zipCode: String
            ) {
                override fun toString(): String =
                    "Item(brandCode=$brandCode, country=$country, deliveryDate=$deliveryDate" +
                        ", locationType=$locationType, productId=$productId, productSku=" +
                        "$productSku, zipCode=$zipCode)"
            }
        }
    }
}
