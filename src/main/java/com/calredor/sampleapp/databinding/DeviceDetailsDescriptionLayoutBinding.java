/*
 * Exposes the tvErrorMessage view and a bindable DeviceDetailsInfoData variable for the
 * device_details_description_layout layout, with static factories that inflate it or bind a view
 * already inflated from it. The variable sits in mDeviceInfo and is read back through
 * getDeviceInfo. setDeviceInfo is abstract, so storing the value and refreshing the view is left
 * to a subclass.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData;

public abstract class DeviceDetailsDescriptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Starts null as a field default; getDeviceInfo returns whatever reference a subclass setter
   * last stored.
   */
  @Bindable
  protected DeviceDetailsInfoData mDeviceInfo;

  /**
   * Takes the single text view after the base arguments; the local field count is handed to
   * ViewDataBinding unchanged.
   */
  protected DeviceDetailsDescriptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorMessage = tvErrorMessage;
  }

  public abstract void setDeviceInfo(@Nullable DeviceDetailsInfoData deviceInfo);

  @Nullable
  public DeviceDetailsInfoData getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static DeviceDetailsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent may be null; the root is attached to it only when attachToParent is true.
    return ViewDataBinding.<DeviceDetailsDescriptionLayoutBinding>inflateInternal(inflater, R.layout.device_details_description_layout, parent, attachToParent, component);
  }

  @NonNull
  public static DeviceDetailsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailsDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<DeviceDetailsDescriptionLayoutBinding>inflateInternal(inflater, R.layout.device_details_description_layout, null, false, component);
  }

  public static DeviceDetailsDescriptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDetailsDescriptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from device_details_description_layout.
    return (DeviceDetailsDescriptionLayoutBinding)bind(component, view, R.layout.device_details_description_layout);
  }
}
