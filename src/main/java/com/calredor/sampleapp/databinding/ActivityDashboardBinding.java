/*
 * Declares the typed handle for the activity_dashboard layout. Its public final fields give direct
 * access to the layout's views and to two nested bindings, appInfoDrawer and search, and the
 * constructor fills them once. The static inflate overloads build the view tree from
 * R.layout.activity_dashboard, and the bind overloads wrap a view that is already inflated. Every
 * overload without a component argument delegates to one that passes
 * DataBindingUtil.getDefaultComponent(). The subclass ActivityDashboardBindingImpl locates the
 * views and hands them to the constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.calredor.sampleapp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityDashBoard;

  @NonNull
  public final AppInfoDrawerBinding appInfoDrawer;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final DrawerLayout deviceInfoDrawerId;

  @NonNull
  public final FrameLayout drawerView;

  @NonNull
  public final ShapeableImageView ivProfilePictureDrawerHandle;

  @NonNull
  public final SearchViewLayoutBinding search;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutView;

  @NonNull
  public final TextView tvConnectivity;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityDashBoard, AppInfoDrawerBinding appInfoDrawer, Toolbar dashboardToolbar,
      DrawerLayout deviceInfoDrawerId, FrameLayout drawerView,
      ShapeableImageView ivProfilePictureDrawerHandle, SearchViewLayoutBinding search,
      TabLayout tabLayout, FrameLayout tabLayoutView, TextView tvConnectivity, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observed slots to reserve; the subclass
    // passes 2, one for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDashBoard = activityDashBoard;
    this.appInfoDrawer = appInfoDrawer;
    this.dashboardToolbar = dashboardToolbar;
    this.deviceInfoDrawerId = deviceInfoDrawerId;
    this.drawerView = drawerView;
    this.ivProfilePictureDrawerHandle = ivProfilePictureDrawerHandle;
    this.search = search;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.tvConnectivity = tvConnectivity;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until it is added to a container.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_dashboard layout, so that the base
    // bind returns this type.
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
