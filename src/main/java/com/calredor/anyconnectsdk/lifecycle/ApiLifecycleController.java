/*
 * Keeps the SDK parts that live until the API classes are terminated. finish tells each of them
 * once, in subscription order, and then forgets them all.
 */
package com.calredor.anyconnectsdk.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class ApiLifecycleController {
    private static final List<ApiLifecycleObserver> observers = new ArrayList<>();

    public static synchronized void subscribe(ApiLifecycleObserver observer) {
        observers.add(observer);
    }

    public static void finish() {
        List<ApiLifecycleObserver> finished;
        synchronized (ApiLifecycleController.class) {
            finished = new ArrayList<>(observers);
            observers.clear();
        }
        for (ApiLifecycleObserver observer : finished) {
            observer.onLifeFinished();
        }
    }
}
