/*
 * Describes a request to check product availability, with customer, site and source identifiers
 * wrapped under a single top-level property.
 */
package app.billing.model

data class ProductListAvailabilityRequest(
    val productListAvailabilityByZipCodeAndDeliveryDateRequest: Data,
) {
    data class Data(
        val customerId: String,
        val customerType: String,
        val productItems: ProductItems,
        val siteId: String,
        val sourceSystem: String
    )

    data class ProductItems(
        val productItem: List<ProductItem>,
    )

    /**
     * Each item carries its own zip code and delivery date, so one request can check several
     * locations and dates.
     */
    data class ProductItem(
        val brandCode: String,
        val country: String,
        val deliveryDate: String,
        val locationType: String,
        val productId: String,
        val productSku: String,
        val zipCode: String,
    )
}
