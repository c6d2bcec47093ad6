// Stand-in for com.apptimize.ApptimizeTest of the Apptimize SDK (not served here): one A/B test's
// code blocks. Subclasses implement baseline() and add variation methods (variation1(), ...), which
// run only when the experiment server picks them; here none is reached, so baseline() runs.
package com.apptimize;

public abstract class ApptimizeTest {

    public abstract void baseline();
}
