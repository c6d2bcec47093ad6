/*
 * Declares a Retrofit service in which every method sends a GET to the same aggregator/graphql
 * endpoint, passing the whole GraphQL text as the URL-encoded "query" parameter. The methods
 * differ only in the response type that Retrofit's converter deserializes into. The two
 * ResponseBody variants return the raw payload, so the caller parses it. The caller builds the
 * query string, so its text decides which data comes back, whatever method is used.
 */
package app.network.api2;

import com.cyvavia.bean.cms.findhomepage.FindHomePageResponse;
import com.cyvavia.bean.ocasion.FindAllOcasions;
import com.cyvavia.bean.product.searchProducts.ProductResponse;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.productCategoryNewResponse.ProductByCategoryNewResponse;
import com.cyvavia.bean.response.radio.RadioOfferModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GraphqlApi {

    @GET("aggregator/graphql")
    Call<PageByUrlResponse> getPageByUrl(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<ProductResponse> getProducts(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<FindAllOcasions> getOccasions(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<ProductByCategoryNewResponse> getProductsByCategory(@Query("query") String query);

    /**
     * The fully qualified name is needed because another ProductResponse, from a different
     * package, is already imported for getProducts.
     */
    @GET("aggregator/graphql")
    Call<com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse> getProductDetails(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<ResponseBody> submitGraphqlQuery(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<FindHomePageResponse> getHomePage(@Query("query") String query);

    /**
     * Mutations go out exactly like queries, as a GET with the text in the query parameter.
     */
    @GET("aggregator/graphql")
    Call<ResponseBody> submitGraphqlMutation(@Query("query") String query);

    @GET("aggregator/graphql")
    Call<RadioOfferModel> getRadioOffers(@Query("query") String query);
}
