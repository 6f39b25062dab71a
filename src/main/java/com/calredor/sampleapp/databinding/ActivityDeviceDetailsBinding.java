/*
 * Declares the typed handle for the activity_device_details layout. Its public final fields expose
 * the layout's views and three nested bindings: drawerContent, icCamera and searchViewLayout. Two
 * @Bindable fields hold the layout's variables, a DeviceDetailsV2 and a
 * DeviceDetailsClickListener. The setters are abstract so the subclass can store the value, mark
 * it dirty and schedule a rebind, while the getters only return the stored field. The static
 * inflate and bind overloads build or wrap a view tree for R.layout.activity_device_details, and
 * each overload without a component falls back to DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LayoutDeviceDetailsDrawerBinding drawerContent;

  @NonNull
  public final FrameLayout eventFragmentHolder;

  @NonNull
  public final LayoutIcCameraLargeBinding icCamera;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SearchViewLayoutBinding searchViewLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vCameraInfo;

  @NonNull
  public final FrameLayout vDrawerHandle;

  /**
   * Only the subclass setter writes this field, and it is null until setDeviceDetails is called.
   * While it is null, executeBindings pushes a null name, role and camera state to the views.
   */
  @Bindable
  protected DeviceDetailsV2 mDeviceDetails;

  /**
   * The subclass reads this field at click time, so replacing it takes effect on the next click
   * without reattaching any view listeners.
   */
  @Bindable
  protected DeviceDetailsClickListener mClickListener;

  protected ActivityDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, DrawerLayout drawer,
      LayoutDeviceDetailsDrawerBinding drawerContent, FrameLayout eventFragmentHolder,
      LayoutIcCameraLargeBinding icCamera, ImageView ivBack,
      SearchViewLayoutBinding searchViewLayout, Toolbar toolbar, LinearLayout vCameraInfo,
      FrameLayout vDrawerHandle) {
    // The subclass passes 3 local fields, one for each nested binding it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.drawer = drawer;
    this.drawerContent = drawerContent;
    this.eventFragmentHolder = eventFragmentHolder;
    this.icCamera = icCamera;
    this.ivBack = ivBack;
    this.searchViewLayout = searchViewLayout;
    this.toolbar = toolbar;
    this.vCameraInfo = vCameraInfo;
    this.vDrawerHandle = vDrawerHandle;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so the views change
   * in the next bind pass rather than immediately.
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

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a tree with no parent and does not attach it, so the caller must add the root view
    // to a container.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, null, false, component);
  }

  public static ActivityDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; view must be the root of an activity_device_details layout.
    return (ActivityDeviceDetailsBinding)bind(component, view, R.layout.activity_device_details);
  }
}
