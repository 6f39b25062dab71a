/*
 * Declares the views and the two bindable variables of the drawer navigation layout, along with
 * static inflate and bind methods that return a binding for layout_drawer_navigation_content. A
 * subclass supplies the two setters, and the getters here return whatever was last stored.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2;

public abstract class LayoutDrawerNavigationContentBinding extends ViewDataBinding {
  public final ImageView cameraDetails;

  public final LinearLayout deviceDetailsId;

  public final LinearLayout deviceUserListId;

  public final ImageView ivEditDevice;

  public final ImageView userListDetails;

  public final LinearLayout vCameraInfo;

  public final FrameLayout vEditName;

  /**
   * Stored by the subclass's setDeviceDetails; null until a value is set.
   */
  @Bindable
  protected DeviceDetailsV2 mDeviceDetails;

  @Bindable
  protected DeviceDetailsClickListener mClickListener;

  protected LayoutDrawerNavigationContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraDetails, LinearLayout deviceDetailsId,
      LinearLayout deviceUserListId, ImageView ivEditDevice, ImageView userListDetails,
      LinearLayout vCameraInfo, FrameLayout vEditName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraDetails = cameraDetails;
    this.deviceDetailsId = deviceDetailsId;
    this.deviceUserListId = deviceUserListId;
    this.ivEditDevice = ivEditDevice;
    this.userListDetails = userListDetails;
    this.vCameraInfo = vCameraInfo;
    this.vEditName = vEditName;
  }

  /**
   * LayoutDrawerNavigationContentBindingImpl stores the value, marks it dirty and schedules a
   * rebind, so the views change on the next binding pass and not during this call.
   */
  public abstract void setDeviceDetails(@Nullable DeviceDetailsV2 deviceDetails);

  @Nullable
  public DeviceDetailsV2 getDeviceDetails() {
    return mDeviceDetails;
  }

  public abstract void setClickListener(@Nullable DeviceDetailsClickListener clickListener);

  @Nullable
  public DeviceDetailsClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static LayoutDrawerNavigationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; the three-argument form delegates here.
   */
  @NonNull
  @Deprecated
  public static LayoutDrawerNavigationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawerNavigationContentBinding>inflateInternal(inflater, R.layout.layout_drawer_navigation_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller has to attach the returned root
   * view itself.
   */
  @NonNull
  public static LayoutDrawerNavigationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerNavigationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawerNavigationContentBinding>inflateInternal(inflater, R.layout.layout_drawer_navigation_content, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_drawer_navigation_content; the default component
   * is used.
   */
  @NonNull
  public static LayoutDrawerNavigationContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawerNavigationContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDrawerNavigationContentBinding)bind(component, view, R.layout.layout_drawer_navigation_content);
  }
}
