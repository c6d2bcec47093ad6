/*
 * Runs two services end to end under Robolectric, each with an anonymous ServiceCallback that
 * records its outcome into a two-slot array, then blocks in waitFor until the first slot is filled
 * before asserting. The first test checks that a GraphQL findURL reply is parsed into GetFindURL
 * and delivered on the main thread. The second checks that a refused token reaches handleOnFailure
 * with the error code and message, together with a non-null response.
 */
package com.cyvavia.service;

import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Looper;

import app.core2.ApiConfig;

import com.cyvavia.bean.url.FindURL;
import com.cyvavia.bean.url.GetFindURL;
import com.cyvavia.service.GraphQL.GraphQLRequest;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.cms.DeepLinkingUrlRedirectService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The services' transport: the action goes under the host with the body the service builds, the
 * reply reaches the service on the main thread, and an error reply becomes the ServiceException
 * its ErrorResponse body describes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsServiceTransportTest {

    @Test
    public void replyIsParsedAndHandedOverOnTheMainThread() {
        // Slot 0 holds the parsed reply and slot 1 the delivering thread; an array lets the
        // anonymous callback write results that the test method reads afterwards.
        final Object[] outcome = new Object[2];
        new GraphQLRequest(new GraphQueryBuilder().findURL("/sympathy-gifts"), ApiConfig.graphQlEndpoint, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                outcome[0] = response;
                outcome[1] = Thread.currentThread();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                fail(exception.getErrorMessage());
            }
        }).execute();
        // Only the success path fills slot 0, so the wait ends once a reply has been handed over.
        waitFor(() -> outcome[0] != null);

        FindURL found = ((GetFindURL) outcome[0]).getData().getFindURL();
        assertEquals("category", found.getType());
        assertEquals("400107", found.getCode());
        // Comparing with the main looper's thread proves the callback ran on the main thread,
        // whichever thread carried the request.
        assertSame(Looper.getMainLooper().getThread(), outcome[1]);
    }

    @Test
    public void errorReplyBecomesTheServiceExceptionItDescribes() {
        // Slot 0 receives the ServiceException and slot 1 the response object passed along with
        // it.
        final Object[] outcome = new Object[2];
        new DeepLinkingUrlRedirectService("not-a-device-token", "https://www.example.com/flowers", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                fail("a refused token must not succeed");
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                outcome[0] = exception;
                outcome[1] = response;
            }
        }).execute();
        waitFor(() -> outcome[0] != null);

        ServiceException refused = (ServiceException) outcome[0];
        // The error code is a long, so the expected value is written as 401L for assertEquals to
        // compare like types.
        assertEquals(401L, refused.getErrorCode());
        assertEquals("Access token is invalid or has expired.", refused.getErrorMessage());
        assertNotNull(outcome[1]);
    }
}
