package com.brabebex.androidapp2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its callback once on a background thread, so long local work (such as seeding a table)
 * stays off the main thread.
 */
public class FaqPageTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FaqPageTask");
        thread.setDaemon(true);
        return thread;
    });

    private final TaskCallback callback;

    public FaqPageTask(TaskCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
