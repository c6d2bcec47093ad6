// Stand-in for com.apptimize.FlushTimer of the Apptimize SDK (not served here): holds the client's
// flush method (taking the flush time) and the handler it runs on. No code here starts it.
package com.apptimize;

import android.os.Handler;

import java.lang.reflect.Method;

public class FlushTimer {
    private final Object target;
    private final String name;
    private final Method method;
    private final Handler handler;

    FlushTimer(Object target, String name, Method method, Handler handler) {
        this.target = target;
        this.name = name;
        this.method = method;
        this.handler = handler;
    }
}
