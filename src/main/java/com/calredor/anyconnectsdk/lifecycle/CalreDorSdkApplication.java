/*
 * The host app's base class. It counts started activities to tell when the app goes to the
 * background (the count drops to 0) and comes back (it rises from 0 again), and reports those
 * events, the app's start and memory trimming to ApplicationLifecycleController.
 */
package com.calredor.anyconnectsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class CalreDorSdkApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;
    private boolean wasInBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ApplicationLifecycleController.publishStarted();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Named in full: Application inherits an annotation called TrimMemoryLevel.
        ApplicationLifecycleController.publishMemoryTrimmed(com.calredor.anyconnectsdk.lifecycle.TrimMemoryLevel.from(level));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && wasInBackground) {
            wasInBackground = false;
            ApplicationLifecycleController.publishForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
            ApplicationLifecycleController.publishBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
