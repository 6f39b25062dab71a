/*
 * Gives typed access to the five views of the tenant_fragment layout: an empty-list message with
 * its container and image, a floating action button, and the tenant RecyclerView. Callers get an
 * instance in one of two ways. They can inflate the layout through an inflate overload, or wrap an
 * already inflated view with bind. Every path hands off to the data binding library, which builds
 * the concrete subclass and fills the final fields through the protected constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TenantFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final LinearLayout emptyListView;

  @NonNull
  public final FloatingActionButton fabSubmitTenant;

  @NonNull
  public final ImageView noTenantFound;

  @NonNull
  public final RecyclerView tenantList;

  /**
   * Stores the view references the library hands over after mapping the layout. The
   * bindingComponent, root and local field count go to ViewDataBinding unchanged, and the view
   * fields are final so they never change afterwards.
   */
  protected TenantFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyListText, LinearLayout emptyListView, FloatingActionButton fabSubmitTenant,
      ImageView noTenantFound, RecyclerView tenantList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListText = emptyListText;
    this.emptyListView = emptyListView;
    this.fabSubmitTenant = fabSubmitTenant;
    this.noTenantFound = noTenantFound;
    this.tenantList = tenantList;
  }

  /**
   * Behaves like the four-argument overload with DataBindingUtil.getDefaultComponent(). root
   * supplies layout parameters and, when attachToRoot is true, also receives the inflated view.
   */
  @NonNull
  public static TenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TenantFragmentBinding>inflateInternal(inflater, R.layout.tenant_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, with root null and attachToRoot false, so the caller must add the
   * returned root view to a hierarchy itself.
   */
  @NonNull
  public static TenantFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TenantFragmentBinding>inflateInternal(inflater, R.layout.tenant_fragment, null, false, component);
  }

  /**
   * Wraps an existing view already inflated from tenant_fragment instead of inflating a new one,
   * again with the default component.
   */
  public static TenantFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenantFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TenantFragmentBinding)bind(component, view, R.layout.tenant_fragment);
  }
}
