/*
 * Wraps one address search under a single "QASearch" JSON key, each nested field mapped to a
 * capitalized Gson name.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName

data class VerifyAddressRequest(
    @SerializedName("QASearch")
        val qaSearch: QaSearch) {

    data class QaSearch(
        @SerializedName("Country") val country: String,
        @SerializedName("Engine") val engine: Map<String, String>,
        @SerializedName("Layout")val layout: String,
        @SerializedName("Search")val search: String,
        @SerializedName("SourceSystem") val sourceSystem: String,
        @SerializedName("FormattedAddressInPicklist")val formattedAddressInPicklist: String
    )
}
