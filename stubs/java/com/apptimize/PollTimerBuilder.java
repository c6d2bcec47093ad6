// Stand-in for com.apptimize.PollTimerBuilder of the Apptimize SDK (not served here): builds the
// PollTimer that calls a method of the target.
package com.apptimize;

import android.os.Handler;

import java.lang.reflect.Method;

public class PollTimerBuilder {
    private final Object target;
    private String name;
    private Method method;

    public PollTimerBuilder(Object target) {
        this.target = target;
    }

    public PollTimerBuilder withMethod(String name, Method method) {
        this.name = name;
        this.method = method;
        return this;
    }

    public PollTimer build(Handler handler) {
        return new PollTimer(target, name, method, handler);
    }
}
