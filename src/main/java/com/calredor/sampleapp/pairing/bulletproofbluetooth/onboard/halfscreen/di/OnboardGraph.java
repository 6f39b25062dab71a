/*
 * Dagger component of the half-screen onboarding screen.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivity;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenter;

import dagger.Component;

/**
 * Unlike PairingGraph, this graph has no scope, so every injection gets a new logger. The listener
 * is always the one object passed to OnboardModule's constructor.
 */
@Component(modules = OnboardModule.class)
public interface OnboardGraph {
    void inject(CameraOnboardHalfScreenActivity activity);

    void inject(CameraOnboardHalfScreenPresenter cameraOnboardHalfScreenPresenter);
}
