/*
 * Abstract binding for the activity_acl_users screen. It exposes the app bar, collapsing toolbar,
 * drawer, grant-access button, back icon, camera info row and lockable pager, plus the bindings of
 * three included layouts and one deviceInfo variable. The concrete subclass locates these views
 * and implements setDeviceInfo. The static inflate and bind overloads all end in library calls
 * keyed by the activity_acl_users layout id, and they use DataBindingUtil's default component when
 * none is given.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData;
import com.calredor.sampleapp.customui.LockableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityAclUsersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout drawerView;

  @NonNull
  public final DrawerLayout editDeviceDetailsDrawerId;

  /**
   * Included layouts are held as their own bindings rather than as raw views, so callers reach
   * their views and variables through these objects.
   */
  @NonNull
  public final EditDeviceInfoDrawerBinding editDeviceInfoLayout;

  @NonNull
  public final FloatingActionButton fabGrantAccess;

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
  public final LockableViewPager viewPager;

  /**
   * Backing field for getDeviceInfo. Only the subclass's setDeviceInfo writes it, so it is null
   * until then.
   */
  @Bindable
  protected DeviceDetailsInfoData mDeviceInfo;

  /**
   * Views and included bindings arrive already resolved by the subclass and stay fixed for the
   * binding's lifetime.
   */
  protected ActivityAclUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      RelativeLayout drawerView, DrawerLayout editDeviceDetailsDrawerId,
      EditDeviceInfoDrawerBinding editDeviceInfoLayout, FloatingActionButton fabGrantAccess,
      LayoutIcCameraLargeBinding icCamera, ImageView ivBack, SearchViewLayoutBinding searchViewLayout,
      Toolbar toolbar, LinearLayout vCameraInfo, LockableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerView = drawerView;
    this.editDeviceDetailsDrawerId = editDeviceDetailsDrawerId;
    this.editDeviceInfoLayout = editDeviceInfoLayout;
    this.fabGrantAccess = fabGrantAccess;
    this.icCamera = icCamera;
    this.ivBack = ivBack;
    this.searchViewLayout = searchViewLayout;
    this.toolbar = toolbar;
    this.vCameraInfo = vCameraInfo;
    this.viewPager = viewPager;
  }

  /**
   * The implementation also registers an observer on the given object, so later property changes
   * on it refresh the screen without another call.
   */
  public abstract void setDeviceInfo(@Nullable DeviceDetailsInfoData deviceInfo);

  @Nullable
  public DeviceDetailsInfoData getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ActivityAclUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAclUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAclUsersBinding>inflateInternal(inflater, R.layout.activity_acl_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAclUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAclUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<ActivityAclUsersBinding>inflateInternal(inflater, R.layout.activity_acl_users, null, false, component);
  }

  public static ActivityAclUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAclUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the activity_acl_users layout.
    return (ActivityAclUsersBinding)bind(component, view, R.layout.activity_acl_users);
  }
}
