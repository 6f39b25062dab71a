/*
 * Implements OnboardGraph by setting the logger field on the onboard activity and presenter from
 * one OnboardModule, which the graph keeps for its whole lifetime. The Builder must be given the
 * module before build(). Each inject call gets a tagged logger from the module through the
 * provides-logger factory and passes it to that type's members injector. Nothing is cached here,
 * so every injection calls the module's provider again.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivity;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivity_MembersInjector;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenter;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOnboardGraph implements OnboardGraph {
  private final OnboardModule onboardModule;

  private DaggerOnboardGraph(OnboardModule onboardModuleParam) {
    this.onboardModule = onboardModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CameraOnboardHalfScreenActivity activity) {
    injectCameraOnboardHalfScreenActivity(activity);
  }

  @Override
  public void inject(CameraOnboardHalfScreenPresenter cameraOnboardHalfScreenPresenter) {
    injectCameraOnboardHalfScreenPresenter(cameraOnboardHalfScreenPresenter);
  }

  private CameraOnboardHalfScreenActivity injectCameraOnboardHalfScreenActivity(
      CameraOnboardHalfScreenActivity instance) {
    // The provider's null check runs here, so a module that returns no logger makes injection
    // throw instead of leaving the field null.
    CameraOnboardHalfScreenActivity_MembersInjector.injectLogger(instance, OnboardModule_ProvidesTaggedLoggerFactory.providesTaggedLogger(onboardModule));
    return instance;
  }

  private CameraOnboardHalfScreenPresenter injectCameraOnboardHalfScreenPresenter(
      CameraOnboardHalfScreenPresenter instance) {
    CameraOnboardHalfScreenPresenter_MembersInjector.injectLogger(instance, OnboardModule_ProvidesTaggedLoggerFactory.providesTaggedLogger(onboardModule));
    return instance;
  }

  public static final class Builder {
    private OnboardModule onboardModule;

    private Builder() {
    }

    public Builder onboardModule(OnboardModule onboardModule) {
      // Null is rejected at this call, so a missing module shows up where it is passed in rather
      // than at build time.
      this.onboardModule = Preconditions.checkNotNull(onboardModule);
      return this;
    }

    public OnboardGraph build() {
      // build() throws if onboardModule(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(onboardModule, OnboardModule.class);
      return new DaggerOnboardGraph(onboardModule);
    }
  }
}
