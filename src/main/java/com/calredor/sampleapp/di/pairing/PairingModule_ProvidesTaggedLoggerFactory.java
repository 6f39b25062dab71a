/*
 * Adapts the module's logger method to a Factory for the pairing graph. Every get() calls the
 * module afresh, and the graph's DoubleCheck wrapper limits that to one call per graph.
 */
package com.calredor.sampleapp.di.pairing;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairingModule_ProvidesTaggedLoggerFactory implements Factory<TaggedLogger> {
  private final PairingModule module;

  public PairingModule_ProvidesTaggedLoggerFactory(PairingModule module) {
    this.module = module;
  }

  @Override
  public TaggedLogger get() {
    return providesTaggedLogger(module);
  }

  public static PairingModule_ProvidesTaggedLoggerFactory create(PairingModule module) {
    return new PairingModule_ProvidesTaggedLoggerFactory(module);
  }

  /**
   * A null result from the module fails here with a NullPointerException and this message.
   */
  public static TaggedLogger providesTaggedLogger(PairingModule instance) {
    return Preconditions.checkNotNull(instance.providesTaggedLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
