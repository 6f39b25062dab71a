/*
 * Supplies a TaggedLogger from an OnboardModule, either as a Factory whose get() delegates to the
 * module or through the static method that DaggerOnboardGraph calls for each injection.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardModule_ProvidesTaggedLoggerFactory implements Factory<TaggedLogger> {
  private final OnboardModule module;

  public OnboardModule_ProvidesTaggedLoggerFactory(OnboardModule module) {
    this.module = module;
  }

  @Override
  public TaggedLogger get() {
    return providesTaggedLogger(module);
  }

  public static OnboardModule_ProvidesTaggedLoggerFactory create(OnboardModule module) {
    return new OnboardModule_ProvidesTaggedLoggerFactory(module);
  }

  public static TaggedLogger providesTaggedLogger(OnboardModule instance) {
    // Throws with this message if the module's provider returns null, so an injected logger is
    // never null.
    return Preconditions.checkNotNull(instance.providesTaggedLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
