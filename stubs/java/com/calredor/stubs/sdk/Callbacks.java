// Stands in for the native SDK's callback thread: raises the static dispatchers of Access, Stream and MediaJniWrapper after the native call has returned.
package com.calredor.stubs.sdk;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class Callbacks {
    /** Long enough for a listener attached on Executor.ex right before the request to be in place. */
    static final long DELAY_MS = 100;

    private static final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "native-sdk-callbacks");
        t.setDaemon(true);
        return t;
    });

    /** Calls the dispatcher of that name (private or not) on the callback thread, in call order. */
    static void raise(Class<?> target, String dispatcher, Object... args) {
        thread.schedule(() -> call(target, dispatcher, args), DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /** Runs task on the callback thread every periodMs, starting after the replies raised before it. */
    static ScheduledFuture<?> every(long periodMs, Runnable task) {
        return thread.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                // A listener's exception must not end the schedule.
                e.printStackTrace();
            }
        }, 2 * DELAY_MS, periodMs, TimeUnit.MILLISECONDS);
    }

    /** Runs task on the callback thread after delayMs, as a message a device sends later. */
    static ScheduledFuture<?> later(long delayMs, Runnable task) {
        return thread.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    static Object call(Class<?> target, String dispatcher, Object... args) {
        for (Method m : target.getDeclaredMethods()) {
            if (m.getName().equals(dispatcher) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // A listener's exception ends this callback only, never the callback thread.
                    e.printStackTrace();
                    return null;
                }
            }
        }
        throw new IllegalArgumentException(target.getName() + " has no dispatcher " + dispatcher);
    }
}
