/*
 * Dagger factory for CameraListPageState, in the form the pairing graph calls.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import dagger.internal.Factory;

public final class CameraListPageState_Factory implements Factory<CameraListPageState> {
  private static final CameraListPageState_Factory INSTANCE = new CameraListPageState_Factory();

  @Override
  public CameraListPageState get() {
    return new CameraListPageState();
  }

  public static CameraListPageState_Factory create() {
    return INSTANCE;
  }
}
