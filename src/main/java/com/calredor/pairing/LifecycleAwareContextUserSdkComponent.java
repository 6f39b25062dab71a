/*
 * Base of the process-wide SDK components that follow the lifecycle of the activity registered
 * last. register takes a Context that is a LifecycleOwner, detaches from the previous one and maps
 * its ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY events to the four onLife callbacks. Owner and
 * context are dropped on ON_DESTROY.
 */
package com.calredor.pairing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleAwareContextUserSdkComponent implements LifecycleEventObserver {
    private Context context;
    private LifecycleOwner lifecycleOwner;

    public void register(Context context) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        this.context = context;
        lifecycleOwner = (LifecycleOwner) context;
        // addObserver replays the events up to the owner's current state, so ON_CREATE arrives
        // even when register runs inside onCreate.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onLifeCreated();
                break;
            case ON_RESUME:
                onLifeResume();
                break;
            case ON_PAUSE:
                onLifePaused();
                break;
            case ON_DESTROY:
                onLifeDestroy();
                source.getLifecycle().removeObserver(this);
                lifecycleOwner = null;
                context = null;
                break;
            default:
                break;
        }
    }

    protected abstract void onLifeCreated();

    protected abstract void onLifeResume();

    protected abstract void onLifePaused();

    protected abstract void onLifeDestroy();
}
