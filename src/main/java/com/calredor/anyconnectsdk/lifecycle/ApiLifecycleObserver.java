/*
 * An SDK part that must tear itself down when the SDK's API classes are terminated.
 */
package com.calredor.anyconnectsdk.lifecycle;

public interface ApiLifecycleObserver {
    void onLifeFinished();
}
