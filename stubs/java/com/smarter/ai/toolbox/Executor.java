// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): runs tasks in order on one background thread.
package com.smarter.ai.toolbox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Executor {

    private static ExecutorService service;

    public static synchronized void ex(Runnable task) {
        if (service == null) {
            service = Executors.newSingleThreadExecutor();
        }
        service.execute(task);
    }

    /** Stops the current thread once its queue is done; the next ex starts a new one. */
    public static synchronized void destroy() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }
}
