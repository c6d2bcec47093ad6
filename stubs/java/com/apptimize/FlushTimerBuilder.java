// Stand-in for com.apptimize.FlushTimerBuilder of the Apptimize SDK (not served here): builds the
// FlushTimer for a method of the target.
package com.apptimize;

import android.os.Handler;

import java.lang.reflect.Method;

public class FlushTimerBuilder {
    private final Object target;
    private String name;
    private Method method;

    public FlushTimerBuilder(Object target) {
        this.target = target;
    }

    public FlushTimerBuilder withMethod(String name, Method method) {
        this.name = name;
        this.method = method;
        return this;
    }

    public FlushTimer build(Handler handler) {
        return new FlushTimer(target, name, method, handler);
    }
}
