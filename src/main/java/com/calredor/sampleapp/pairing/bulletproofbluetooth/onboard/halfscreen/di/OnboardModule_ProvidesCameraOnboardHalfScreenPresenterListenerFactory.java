/*
 * Supplies the CameraOnboardHalfScreenPresenterListener from an OnboardModule in two ways: through
 * a Factory instance whose get() delegates to the module, or through the static method for direct
 * calls.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenterListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardModule_ProvidesCameraOnboardHalfScreenPresenterListenerFactory
    implements Factory<CameraOnboardHalfScreenPresenterListener> {
  private final OnboardModule module;

  public OnboardModule_ProvidesCameraOnboardHalfScreenPresenterListenerFactory(
      OnboardModule module) {
    this.module = module;
  }

  @Override
  public CameraOnboardHalfScreenPresenterListener get() {
    // Each get() asks the module again; this factory stores no result between calls.
    return providesCameraOnboardHalfScreenPresenterListener(module);
  }

  public static OnboardModule_ProvidesCameraOnboardHalfScreenPresenterListenerFactory create(
      OnboardModule module) {
    return new OnboardModule_ProvidesCameraOnboardHalfScreenPresenterListenerFactory(module);
  }

  public static CameraOnboardHalfScreenPresenterListener providesCameraOnboardHalfScreenPresenterListener(
      OnboardModule instance) {
    // A null from the module's provider raises an exception with this message rather than reaching
    // a consumer, so any listener handed out is non-null.
    return Preconditions.checkNotNull(instance.providesCameraOnboardHalfScreenPresenterListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
