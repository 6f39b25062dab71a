/*
 * Dagger members injector for BluetoothCameraListActivity. It sets the activity's
 * cameraListPageState field from a Provider.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothCameraListActivity_MembersInjector implements MembersInjector<BluetoothCameraListActivity> {
  private final Provider<CameraListPageState> cameraListPageStateProvider;

  public BluetoothCameraListActivity_MembersInjector(
      Provider<CameraListPageState> cameraListPageStateProvider) {
    this.cameraListPageStateProvider = cameraListPageStateProvider;
  }

  public static MembersInjector<BluetoothCameraListActivity> create(
      Provider<CameraListPageState> cameraListPageStateProvider) {
    return new BluetoothCameraListActivity_MembersInjector(cameraListPageStateProvider);
  }

  @Override
  public void injectMembers(BluetoothCameraListActivity instance) {
    // Asks the provider for an instance on every injection. Whether that instance is shared
    // depends on how the provider is scoped.
    injectCameraListPageState(instance, cameraListPageStateProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field cannot be private.
   */
  public static void injectCameraListPageState(BluetoothCameraListActivity instance,
      CameraListPageState cameraListPageState) {
    instance.cameraListPageState = cameraListPageState;
  }
}
