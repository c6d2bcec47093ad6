/*
 * Starts the home page request: fetchHomePage builds the findHomePage query with
 * GraphQueryBuilder, creates the GraphQL call and enqueues it with a HomePageCallback. That
 * callback reports to serviceCallback for both success and failure.
 */
package app.account;

import com.cyvavia.bean.cms.findhomepage.FindHomePageResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;

import retrofit2.Call;

public final class HomePageService extends BaseService {

    public static final HomePageCompanion companion = new HomePageCompanion();

    public static final class HomePageCompanion {
        private HomePageCompanion() {}

        public final void fetchHomePage(ServiceCallback serviceCallback) {

            Call<FindHomePageResponse> call = ApiClient.factory.getGraphqlApi().getHomePage(new GraphQueryBuilder().findHomePage());
            call.enqueue(new HomePageCallback(serviceCallback, call, serviceCallback));
        }
    }
}
