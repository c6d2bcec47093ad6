package app.account;

import com.cyvavia.bean.cms.findhomepage.FindHomePageResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;

import f.d_2;

public final class HomePageService extends BaseService {

    public static final HomePageCompanion companion = new HomePageCompanion();

    public static final class HomePageCompanion {
        private HomePageCompanion() {}

        /**
         * Runs the home page query. The same serviceCallback receives both the success and the
         * failure.
         */
        public final void fetchHomePage(ServiceCallback serviceCallback) {

            d_2<FindHomePageResponse> call = ApiClient.factory.getGraphqlApi().getHomePage(new GraphQueryBuilder().findHomePage());
            call.C(new HomePageCallback(serviceCallback, call, serviceCallback));
        }
    }
}
