// Stand-in for com.apptimize.PollTimer of the Apptimize SDK (not served here): runs the client's
// poll method on the SDK handler when scheduled.
package com.apptimize;

import android.os.Handler;

import java.lang.reflect.Method;

public class PollTimer {
    private final Object target;
    private final String name;
    private final Method method;
    private final Handler handler;

    PollTimer(Object target, String name, Method method, Handler handler) {
        this.target = target;
        this.name = name;
        this.method = method;
        this.handler = handler;
    }

    public void schedule(final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    Log2.error(name, reason, e);
                }
            }
        });
    }
}
