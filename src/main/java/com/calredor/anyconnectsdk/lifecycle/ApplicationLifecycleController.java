/*
 * Fans the app's start, background, foreground and memory-trim events out to every subscribed
 * observer, on the thread that reports them. CalreDorSdkApplication reports them.
 */
package com.calredor.anyconnectsdk.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationLifecycleController {
    private static final List<ApplicationLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public static void subscribe(ApplicationLifecycleObserver observer) {
        observers.add(observer);
    }

    static void publishStarted() {
        for (ApplicationLifecycleObserver observer : observers) observer.onApplicationStarted();
    }

    static void publishBackground() {
        for (ApplicationLifecycleObserver observer : observers) observer.onApplicationPushedToBackground();
    }

    static void publishForeground() {
        for (ApplicationLifecycleObserver observer : observers) observer.onApplicationReturnedForeground();
    }

    static void publishMemoryTrimmed(TrimMemoryLevel level) {
        for (ApplicationLifecycleObserver observer : observers) observer.onApplicationMemoryBeingTrimmed(level);
    }
}
