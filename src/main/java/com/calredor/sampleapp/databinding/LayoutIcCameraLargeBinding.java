/*
 * The large camera icon (R.layout.layout_ic_camera_large) of the device details, access control
 * and drawer headers; it shows the camera as dimmed while its state is not Online.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.camera.data.CameraState;

public abstract class LayoutIcCameraLargeBinding extends ViewDataBinding {
  @Bindable
  protected CameraState mState;

  protected LayoutIcCameraLargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(@Nullable CameraState state);
}
