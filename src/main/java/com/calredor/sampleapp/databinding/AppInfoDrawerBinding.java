/*
 * Holds typed references to the views of the app_info_drawer layout, with static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.app_info_drawer, so the view tree must
 * come from that layout. The six view fields are final and set once by the constructor, which a
 * subclass calls with views it has already located; no bindable variable is declared.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class AppInfoDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout btnChangeTenant;

  @NonNull
  public final TextView email;

  @NonNull
  public final CircularImageView ivProfilePicture;

  @NonNull
  public final FrameLayout logout;

  @NonNull
  public final TextView tenant;

  /**
   * Views arrive in a fixed order after the base arguments; three of them are TextViews, so
   * swapped arguments still compile but point the fields at the wrong widgets.
   */
  protected AppInfoDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, LinearLayout btnChangeTenant, TextView email,
      CircularImageView ivProfilePicture, FrameLayout logout, TextView tenant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.btnChangeTenant = btnChangeTenant;
    this.email = email;
    this.ivProfilePicture = ivProfilePicture;
    this.logout = logout;
    this.tenant = tenant;
  }

  @NonNull
  public static AppInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the library's default component, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AppInfoDrawerBinding>inflateInternal(inflater, R.layout.app_info_drawer, parent, attachToParent, component);
  }

  @NonNull
  public static AppInfoDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<AppInfoDrawerBinding>inflateInternal(inflater, R.layout.app_info_drawer, null, false, component);
  }

  public static AppInfoDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppInfoDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from app_info_drawer.
    return (AppInfoDrawerBinding)bind(component, view, R.layout.app_info_drawer);
  }
}
