/*
 * Holds typed references to the views of the Bluetooth pairing device list layout and a nullable
 * CameraListPageState, and offers static factories that inflate or bind that layout. Callers get
 * an instance from inflate or bind, then pass a state to setState. The concrete subclass records
 * that state and schedules a rebind, which copies the state's visibility values onto the list,
 * empty, searching, Bluetooth and location panels. getState only returns the last value given to
 * setState, so it is null until one is set.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityBluetoothPairingDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabOnboardCamera;

  @NonNull
  public final ImageView ivSearchProgress;

  @NonNull
  public final ProgressBar pbSearching;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvGpsIsTurnedOff;

  @NonNull
  public final LinearLayout vEmptyList;

  @NonNull
  public final LinearLayout vSearching;

  @NonNull
  public final LinearLayout vShowEnableBluetooth;

  @NonNull
  public final LinearLayout vShowLocationPermissionNeeded;

  /**
   * Last state passed to setState, read by the subclass each time bindings run. It may be null,
   * and then every bound panel is left at visibility 0, which is View.VISIBLE.
   */
  @Bindable
  protected CameraListPageState mState;

  protected ActivityBluetoothPairingDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabOnboardCamera, ImageView ivSearchProgress,
      ProgressBar pbSearching, RecyclerView rvDevices, TextView tvGpsIsTurnedOff,
      LinearLayout vEmptyList, LinearLayout vSearching, LinearLayout vShowEnableBluetooth,
      LinearLayout vShowLocationPermissionNeeded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabOnboardCamera = fabOnboardCamera;
    this.ivSearchProgress = ivSearchProgress;
    this.pbSearching = pbSearching;
    this.rvDevices = rvDevices;
    this.tvGpsIsTurnedOff = tvGpsIsTurnedOff;
    this.vEmptyList = vEmptyList;
    this.vSearching = vSearching;
    this.vShowEnableBluetooth = vShowEnableBluetooth;
    this.vShowLocationPermissionNeeded = vShowLocationPermissionNeeded;
  }

  /**
   * Implementations must store the value in mState and mark it dirty, so that the next binding
   * pass reapplies the five visibilities.
   */
  public abstract void setState(@Nullable CameraListPageState State);

  @Nullable
  public CameraListPageState getState() {
    return mState;
  }

  @NonNull
  public static ActivityBluetoothPairingDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false the view is not added to root,
    // and root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothPairingDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothPairingDeviceListBinding>inflateInternal(inflater, R.layout.activity_bluetooth_pairing_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothPairingDeviceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothPairingDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityBluetoothPairingDeviceListBinding>inflateInternal(inflater, R.layout.activity_bluetooth_pairing_device_list, null, false, component);
  }

  public static ActivityBluetoothPairingDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothPairingDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of the activity_bluetooth_pairing_device_list layout for the lookup
    // and the cast to yield this type.
    return (ActivityBluetoothPairingDeviceListBinding)bind(component, view, R.layout.activity_bluetooth_pairing_device_list);
  }
}
