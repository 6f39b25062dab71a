/*
 * Hears the app's process-level events: start, going to the background, returning to the
 * foreground and memory trimming.
 */
package com.calredor.anyconnectsdk.lifecycle;

public interface ApplicationLifecycleObserver {
    void onApplicationPushedToBackground();

    void onApplicationReturnedForeground();

    void onApplicationStarted();

    void onApplicationMemoryBeingTrimmed(TrimMemoryLevel memoryLevel);
}
