/*
 * Declares the view fields of the edit_device_info_drawer layout and the static ways to obtain a
 * binding for it: inflate builds new views from that layout, and bind wraps views that were
 * already inflated. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads, which do the work.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditDeviceInfoDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText deviceNameField;

  @NonNull
  public final ImageView editCameraIcon;

  @NonNull
  public final LinearLayout editDeviceNameView;

  @NonNull
  public final Button resetCamera;

  @NonNull
  public final TextView resetCameraMessage;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout tlInput;

  /**
   * The seven views are located by the subclass and handed in here. The fields are final, so each
   * keeps the same view for the life of the binding.
   */
  protected EditDeviceInfoDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText deviceNameField, ImageView editCameraIcon, LinearLayout editDeviceNameView,
      Button resetCamera, TextView resetCameraMessage, Button saveButton, TextInputLayout tlInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNameField = deviceNameField;
    this.editCameraIcon = editCameraIcon;
    this.editDeviceNameView = editDeviceNameView;
    this.resetCamera = resetCamera;
    this.resetCameraMessage = resetCameraMessage;
    this.saveButton = saveButton;
    this.tlInput = tlInput;
  }

  @NonNull
  public static EditDeviceInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the newly inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDeviceInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditDeviceInfoDrawerBinding>inflateInternal(inflater, R.layout.edit_device_info_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static EditDeviceInfoDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDeviceInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the views are inflated detached, and the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<EditDeviceInfoDrawerBinding>inflateInternal(inflater, R.layout.edit_device_info_drawer, null, false, component);
  }

  public static EditDeviceInfoDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditDeviceInfoDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the matching binding type is chosen; the cast relies on view
    // coming from edit_device_info_drawer.
    return (EditDeviceInfoDrawerBinding)bind(component, view, R.layout.edit_device_info_drawer);
  }
}
