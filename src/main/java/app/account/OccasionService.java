/*
 * Starts the occasions request: fetchOccasions builds the findAllOccasions GraphQL query, creates
 * the call and enqueues it with an OccasionCallback. That callback reports both results and errors
 * to serviceCallback, and the method returns before any reply arrives.
 */
package app.account;

import com.cyvavia.bean.ocasion.FindAllOcasions;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;

import retrofit2.Call;

public final class OccasionService extends BaseService {

    public static final OccasionCompanion companion = new OccasionCompanion();

    public static final class OccasionCompanion {
        private OccasionCompanion() {}

        public final void fetchOccasions(ServiceCallback serviceCallback) {
            String query = new GraphQueryBuilder().findAllOccasions();

            Call<FindAllOcasions> call = ApiClient.factory.getGraphqlApi().getOccasions(query);
            call.enqueue(new OccasionCallback(serviceCallback, call, serviceCallback));
        }
    }
}
