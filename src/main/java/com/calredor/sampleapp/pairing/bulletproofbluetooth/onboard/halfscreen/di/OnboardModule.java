/*
 * Provides the onboarding logger and the presenter's listener.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenterListener;
import com.smarter.ai.toolbox.TaggedLogger;

import dagger.Module;
import dagger.Provides;

@Module
public class OnboardModule {
    /**
     * This is supplied when the graph is built, since Dagger cannot create it. Every injection of
     * the listener returns this same object.
     */
    private final CameraOnboardHalfScreenPresenterListener listener;

    public OnboardModule(CameraOnboardHalfScreenPresenterListener listener) {
        this.listener = listener;
    }

    @Provides
    TaggedLogger providesTaggedLogger() {
        // The method is unscoped, so each injection point gets its own logger, all tagged
        // "cameraOnboardLog".
        return new TaggedLogger("cameraOnboardLog");
    }

    @Provides
    CameraOnboardHalfScreenPresenterListener providesCameraOnboardHalfScreenPresenterListener() {
        return listener;
    }
}
