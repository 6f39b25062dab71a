/*
 * Supplies the camera-list activity and its UI command object with their dependencies. The graph
 * is built once through Builder or create, which fixes the PairingModule. initialize then wraps
 * each factory in DoubleCheck, so each dependency is made lazily on first use and reused for the
 * life of this graph instance. Both injection paths read the same cameraListPageStateProvider, so
 * an activity and a command injected from one graph share one CameraListPageState, while separate
 * graphs each hold their own.
 */
package com.calredor.sampleapp.di.pairing;

import android.bluetooth.BluetoothAdapter;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity_MembersInjector;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState_Factory;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListUiCommand;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListUiCommand_MembersInjector;
import com.smarter.ai.toolbox.TaggedLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPairingGraph implements PairingGraph {
  private Provider<CameraListPageState> cameraListPageStateProvider;

  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

  private Provider<TaggedLogger> providesTaggedLoggerProvider;

  /**
   * Private so instances come only from Builder.build, which always supplies a non-null module.
   */
  private DaggerPairingGraph(PairingModule pairingModuleParam) {
    initialize(pairingModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PairingGraph create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PairingModule pairingModuleParam) {
    // CameraListPageState's factory takes no module, so it is created without arguments.
    this.cameraListPageStateProvider = DoubleCheck.provider(CameraListPageState_Factory.create());
    this.providesTaggedLoggerProvider =
        DoubleCheck.provider(PairingModule_ProvidesTaggedLoggerFactory.create(pairingModuleParam));
    this.provideBluetoothAdapterProvider =
        DoubleCheck.provider(PairingModule_ProvideBluetoothAdapterFactory.create(pairingModuleParam));
  }

  @Override
  public void inject(BluetoothCameraListActivity activity) {
    injectBluetoothCameraListActivity(activity);
  }

  @Override
  public void inject(CameraListUiCommand cameraListUiCommand) {
    injectCameraListUiCommand(cameraListUiCommand);
  }

  private BluetoothCameraListActivity injectBluetoothCameraListActivity(
      BluetoothCameraListActivity instance) {
    BluetoothCameraListActivity_MembersInjector.injectCameraListPageState(
        instance, cameraListPageStateProvider.get());
    return instance;
  }

  /**
   * Fills the logger, state and Bluetooth adapter in that order. The first call to each provider
   * creates the object, so a null from the module surfaces here as an exception from the factory's
   * check.
   */
  private CameraListUiCommand injectCameraListUiCommand(CameraListUiCommand instance) {
    CameraListUiCommand_MembersInjector.injectLogger(
        instance, providesTaggedLoggerProvider.get());
    CameraListUiCommand_MembersInjector.injectState(
        instance, cameraListPageStateProvider.get());
    CameraListUiCommand_MembersInjector.injectBluetoothAdapter(
        instance, provideBluetoothAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PairingModule pairingModule;

    private Builder() {
    }

    public Builder pairingModule(PairingModule pairingModule) {
      // Rejects a null module immediately with an exception rather than deferring the failure to
      // build.
      this.pairingModule = Preconditions.checkNotNull(pairingModule);
      return this;
    }

    public PairingGraph build() {
      // When no module was supplied, a default PairingModule is created, so create() and
      // builder().build() give equivalent graphs.
      if (pairingModule == null) {
        this.pairingModule = new PairingModule();
      }
      return new DaggerPairingGraph(pairingModule);
    }
  }
}
