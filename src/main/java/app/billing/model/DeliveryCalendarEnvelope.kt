/*
 * Immutable data classes describe a delivery calendar lookup: one outer envelope holds a single
 * request with fourteen string fields for product, backup product, customer, location and dates.
 * With Gson, the outer property is written and read under the key getDlvrCalRequest, while the
 * inner fields keep their Kotlin names.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope has no default for its request, so the full inner request must be built first.
 */
data class DeliveryCalendarEnvelope(
    @SerializedName("getDlvrCalRequest")
    val getDeliveryCalendarRequest: DeliveryCalendarRequest) {
    override fun toString(): String =
        "DeliveryCalendarRequest(getDeliveryCalendarRequest=$getDeliveryCalendarRequest)"

    /**
     * Every field is a required, non-null String with no default, so callers must pass all
     * fourteen values.
     */
    data class DeliveryCalendarRequest(
        val backupSku: String,
        val backupSkuBrandCode: String,
        val brandCode: String,
        val country: String,
        val customerId: String,
        val customerType: String,
        val deliveryDate: String,
        val locationType: String,
        val partnerId: String,
        val productSku: String,
        val siteId: String,
        val sourceSystem: String,
        val startDate: String,
        val zipCode: String
    ) {
        override fun toString(): String =
            "GetDeliveryCalendarRequest(backupSku=$backupSku, backupSkuBrandCode=$backupSkuBrandCode" +
                ", brandCode=$brandCode, country=$country, customerId=$customerId" +
                ", customerType=$customerType, deliveryDate=$deliveryDate, locationType=" +
                "$locationType, partnerId=$partnerId, productSku=$productSku, siteId=$siteId" +
                ", sourceSystem=$sourceSystem, startDate=$startDate, zipCode=$zipCode)"
    }
}
