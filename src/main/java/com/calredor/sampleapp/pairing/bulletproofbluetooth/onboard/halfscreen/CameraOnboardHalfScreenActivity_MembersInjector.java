/*
 * Supplies the activity's TaggedLogger: create() wraps a Provider, and each injectMembers call
 * takes one logger from it and hands it to injectLogger, which writes it into the activity.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraOnboardHalfScreenActivity_MembersInjector
    implements MembersInjector<CameraOnboardHalfScreenActivity> {
  private final Provider<TaggedLogger> loggerProvider;

  public CameraOnboardHalfScreenActivity_MembersInjector(Provider<TaggedLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CameraOnboardHalfScreenActivity> create(
      Provider<TaggedLogger> loggerProvider) {
    return new CameraOnboardHalfScreenActivity_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(CameraOnboardHalfScreenActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(CameraOnboardHalfScreenActivity instance, TaggedLogger logger) {
    // Writes the field directly, so the activity's logger field must not be private.
    instance.logger = logger;
  }
}
