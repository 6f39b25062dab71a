/*
 * Adapts the module's Bluetooth adapter method to a Factory so the pairing graph can call it on
 * demand. Each get() asks the module again; reuse comes only from the DoubleCheck wrapper the
 * graph adds.
 */
package com.calredor.sampleapp.di.pairing;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairingModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final PairingModule module;

  public PairingModule_ProvideBluetoothAdapterFactory(PairingModule module) {
    this.module = module;
  }

  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter(module);
  }

  public static PairingModule_ProvideBluetoothAdapterFactory create(PairingModule module) {
    return new PairingModule_ProvideBluetoothAdapterFactory(module);
  }

  /**
   * Throws a NullPointerException carrying this message when the module returns null.
   */
  public static BluetoothAdapter provideBluetoothAdapter(PairingModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
