/*
 * Holds typed references to the views of R.layout.activity_tenant, with the static factories that
 * inflate that layout or bind an inflated root. Unlike the stream layouts, one field is a nested
 * binding for an included layout, not a view. ViewDataBinding builds the concrete subclass, which
 * passes the mapped views and the nested binding to the protected constructor, where each final
 * field is set once.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class ActivityTenantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Binding of the included search_view_layout, not a View; the views inside the include are
   * reached through its own fields.
   */
  @NonNull
  public final SearchViewLayoutBinding searchViewLayout;

  /**
   * FrameLayout found by id, read from slot 5 of the mapped array.
   */
  @NonNull
  public final FrameLayout tenantFragmentHolder;

  @NonNull
  public final TextView tvConnectivity;

  @NonNull
  public final TextView tvTenantHeader;

  protected ActivityTenantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SearchViewLayoutBinding searchViewLayout, FrameLayout tenantFragmentHolder,
      TextView tvConnectivity, TextView tvTenantHeader) {
    // The subclass passes 1 for _localFieldCount, so the nested searchViewLayout binding can be
    // watched as local field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.searchViewLayout = searchViewLayout;
    this.tenantFragmentHolder = tenantFragmentHolder;
    this.tvConnectivity = tvConnectivity;
    this.tvTenantHeader = tvTenantHeader;
  }

  @NonNull
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTenantBinding>inflateInternal(inflater, R.layout.activity_tenant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ActivityTenantBinding>inflateInternal(inflater, R.layout.activity_tenant, null, false, component);
  }

  @NonNull
  public static ActivityTenantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityTenantBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_tenant layout; the cast relies on that
    // layout id mapping to this class.
    return (ActivityTenantBinding)bind(component, view, R.layout.activity_tenant);
  }
}
