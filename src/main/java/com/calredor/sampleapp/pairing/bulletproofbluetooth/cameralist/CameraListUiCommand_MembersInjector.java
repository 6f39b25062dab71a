/*
 * Fills a CameraListUiCommand's public logger, page-state and Bluetooth-adapter fields, each from
 * its own provider. injectMembers fetches a value from every provider on each call and assigns the
 * fields in that order. The static inject methods each set one field directly with a given value.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import android.bluetooth.BluetoothAdapter;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraListUiCommand_MembersInjector implements MembersInjector<CameraListUiCommand> {
  /**
   * The providers are kept and queried on every injection, so whether instances are shared depends
   * on how each one is bound.
   */
  private final Provider<TaggedLogger> loggerProvider;

  private final Provider<CameraListPageState> stateProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public CameraListUiCommand_MembersInjector(Provider<TaggedLogger> loggerProvider,
      Provider<CameraListPageState> stateProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.loggerProvider = loggerProvider;
    this.stateProvider = stateProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static MembersInjector<CameraListUiCommand> create(
      Provider<TaggedLogger> loggerProvider, Provider<CameraListPageState> stateProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new CameraListUiCommand_MembersInjector(loggerProvider, stateProvider, bluetoothAdapterProvider);
  }

  @Override
  public void injectMembers(CameraListUiCommand instance) {
    // Each get happens per call, so two injected commands may or may not share a logger, state or
    // adapter.
    injectLogger(instance, loggerProvider.get());
    injectState(instance, stateProvider.get());
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
  }

  public static void injectLogger(CameraListUiCommand instance, TaggedLogger logger) {
    instance.logger = logger;
  }

  public static void injectState(CameraListUiCommand instance, CameraListPageState state) {
    instance.state = state;
  }

  public static void injectBluetoothAdapter(CameraListUiCommand instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }
}
