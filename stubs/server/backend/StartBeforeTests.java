/*
 * Part of the backend stand-in: a JUnit listener (named in the pom's surefire configuration) that
 * starts the stand-in before the first test class runs, so the backend setting holds its URL
 * before any test's code reads app.core2.ApiConfig, which reads it once.
 */
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StartBeforeTests extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        BackendServer.startOnce();
    }
}
