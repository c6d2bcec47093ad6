// Stand-in for com.apptimize.ApptimizeTest of the Apptimize SDK (not served here): one A/B test's
// code blocks. Subclasses implement baseline() and add public no-argument variation methods
// (variation1(), variation2(), ...), which Apptimize.runTest calls by name.
package com.apptimize;

public abstract class ApptimizeTest {

    public abstract void baseline();
}
