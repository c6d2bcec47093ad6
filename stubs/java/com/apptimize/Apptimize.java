// Stand-in for com.apptimize.Apptimize of the Apptimize SDK (not served here): no experiment server
// is reached, so every test runs its baseline.
package com.apptimize;

public class Apptimize {

    public static void runTest(String testName, ApptimizeTest test) {
        test.baseline();
    }
}
