/*
 * Supplies the presenter's TaggedLogger: create() wraps a Provider, and injectMembers takes a
 * fresh logger from it and passes it to injectLogger, which writes it straight into the instance.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraOnboardHalfScreenPresenter_MembersInjector
    implements MembersInjector<CameraOnboardHalfScreenPresenter> {
  private final Provider<TaggedLogger> loggerProvider;

  public CameraOnboardHalfScreenPresenter_MembersInjector(Provider<TaggedLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CameraOnboardHalfScreenPresenter> create(
      Provider<TaggedLogger> loggerProvider) {
    return new CameraOnboardHalfScreenPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(CameraOnboardHalfScreenPresenter instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(CameraOnboardHalfScreenPresenter instance, TaggedLogger logger) {
    // Direct field write, so the presenter's logger field must stay package-visible.
    instance.logger = logger;
  }
}
