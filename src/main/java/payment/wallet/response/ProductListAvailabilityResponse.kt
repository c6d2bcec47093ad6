/*
 * Mirrors a nested availability reply: the outer key holds a status string and a result, which
 * wraps a container whose list gives each product id with its availability.
 */
package payment.wallet.response

import com.google.gson.annotations.SerializedName

data class ProductListAvailabilityResponse (
        @SerializedName("productListAvailabilityByZipCodeAndDeliveryDateResponse") val response: Response
    ) {

    data class Response (
        @SerializedName("productListAvailabilityByZipCodeAndDeliveryDateResult") val result: Result,
        @SerializedName("responseStatus") val status: String
    )

    data class Result (
        @SerializedName("productItemsResult") val productItemsContainer: ProductItems
    )

    data class ProductItems (
        @SerializedName("productItemResult") val productItems: List<ProductItem>
    )

    data class ProductItem (
        @SerializedName("productAvailable") val available: String,
        @SerializedName("productId") val id: String
    )
}
