/*
 * Exposes the views of one tenant_list_item row (a CardView, a name TextView and an ImageView)
 * together with the TenantInfo the row displays. The bindable tenantInfo value is written only
 * through the abstract setTenantInfo, which the concrete subclass implements to record the value
 * and schedule a rebind. getTenantInfo just reads the stored reference back. The static inflate
 * and bind overloads mirror the fragment binding's but target the list-item layout.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.entities.TenantInfo;

public abstract class TenantListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cb;

  @NonNull
  public final TextView tvTenantName;

  @NonNull
  public final CardView tvTenantRowItem;

  @Bindable
  protected TenantInfo mTenantInfo;

  protected TenantListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cb, TextView tvTenantName, CardView tvTenantRowItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvTenantName = tvTenantName;
    this.tvTenantRowItem = tvTenantRowItem;
  }

  /**
   * The implementation stores the value in mTenantInfo and triggers a rebind, since getTenantInfo
   * returns that field directly.
   */
  public abstract void setTenantInfo(@Nullable TenantInfo tenantInfo);

  @Nullable
  public TenantInfo getTenantInfo() {
    return mTenantInfo;
  }

  @NonNull
  public static TenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TenantListItemBinding>inflateInternal(inflater, R.layout.tenant_list_item, root, attachToRoot, component);
  }

  /**
   * Passes a null root, so no parent's layout parameters are applied to the row's root CardView
   * and the caller attaches the view itself.
   */
  @NonNull
  public static TenantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TenantListItemBinding>inflateInternal(inflater, R.layout.tenant_list_item, null, false, component);
  }

  /**
   * For a row view that already exists: binds it with the default component rather than inflating
   * tenant_list_item again.
   */
  public static TenantListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenantListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TenantListItemBinding)bind(component, view, R.layout.tenant_list_item);
  }
}
