/*
 * Defines the view references and the camera variable for the
 * bluetooth_camera_list_single_item_deep_blue layout, plus static factories that inflate that
 * layout or bind a view already inflated from it. The camera sits in the protected mCamera field,
 * which getCamera reads back. setCamera is abstract, so a subclass decides how a new camera marks
 * the views for refresh. The three views are final and filled once by the constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.sampleapp.R;

public abstract class BluetoothCameraListSingleItemDeepBlueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvCameraAddress;

  @NonNull
  public final TextView tvCameraName;

  /**
   * Holds whatever camera the subclass setter last stored, including null; getCamera returns this
   * same reference.
   */
  @Bindable
  protected CalreDorCamera mCamera;

  /**
   * The image view comes first, then the address text, then the name text; a subclass must keep
   * this order because both texts share a type.
   */
  protected BluetoothCameraListSingleItemDeepBlueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeviceIcon, TextView tvCameraAddress, TextView tvCameraName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvCameraAddress = tvCameraAddress;
    this.tvCameraName = tvCameraName;
  }

  public abstract void setCamera(CalreDorCamera camera);

  public CalreDorCamera getCamera() {
    return mCamera;
  }

  @NonNull
  public static BluetoothCameraListSingleItemDeepBlueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothCameraListSingleItemDeepBlueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; either way parent supplies
    // the layout params.
    return ViewDataBinding.<BluetoothCameraListSingleItemDeepBlueBinding>inflateInternal(inflater, R.layout.bluetooth_camera_list_single_item_deep_blue, parent, attachToParent, component);
  }

  @NonNull
  public static BluetoothCameraListSingleItemDeepBlueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothCameraListSingleItemDeepBlueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<BluetoothCameraListSingleItemDeepBlueBinding>inflateInternal(inflater, R.layout.bluetooth_camera_list_single_item_deep_blue, null, false, component);
  }

  public static BluetoothCameraListSingleItemDeepBlueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothCameraListSingleItemDeepBlueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes that
    // layout.
    return (BluetoothCameraListSingleItemDeepBlueBinding)bind(component, view, R.layout.bluetooth_camera_list_single_item_deep_blue);
  }
}
