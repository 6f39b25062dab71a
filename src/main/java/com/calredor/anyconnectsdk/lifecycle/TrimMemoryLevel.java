/*
 * Names the memory-trim levels Android reports through ComponentCallbacks2.onTrimMemory.
 */
package com.calredor.anyconnectsdk.lifecycle;

import android.content.ComponentCallbacks2;

public enum TrimMemoryLevel {
    RunningModerate(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE),
    RunningLow(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW),
    RunningCritical(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL),
    UiHidden(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN),
    Background(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND),
    Moderate(ComponentCallbacks2.TRIM_MEMORY_MODERATE),
    Complete(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

    private final int level;

    TrimMemoryLevel(int level) {
        this.level = level;
    }

    // The highest named level not above the reported one, so an unnamed value still maps.
    static TrimMemoryLevel from(int level) {
        TrimMemoryLevel result = RunningModerate;
        for (TrimMemoryLevel l : values()) {
            if (l.level <= level) result = l;
        }
        return result;
    }
}
