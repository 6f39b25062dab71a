/*
 * Gives typed access to the six views of the Wi-Fi list layout: the card at the root, a progress
 * bar, an error LinearLayout, a ListView and two text views. Every inflate overload ends in
 * inflateInternal with R.layout.layout_wifi_list. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view that was already
 * inflated from that layout. A subclass supplies the actual view instances through the protected
 * constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class LayoutWifiListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvWifiList;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ListView lvWifi;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOtherNetworks;

  /**
   * The caller passes each view already cast to its field type; the fields are final, so each one
   * names the same view for the life of the binding.
   */
  protected LayoutWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvWifiList, LinearLayout errorLayout, ListView lvWifi, ProgressBar progress,
      TextView tvClose, TextView tvOtherNetworks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvWifiList = cvWifiList;
    this.errorLayout = errorLayout;
    this.lvWifi = lvWifi;
    this.progress = progress;
    this.tvClose = tvClose;
    this.tvOtherNetworks = tvOtherNetworks;
  }

  @NonNull
  public static LayoutWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself; with true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiListBinding>inflateInternal(inflater, R.layout.layout_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is attached nowhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<LayoutWifiListBinding>inflateInternal(inflater, R.layout.layout_wifi_list, null, false, component);
  }

  public static LayoutWifiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWifiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built for the view, so the cast holds only when view
    // is the root of layout_wifi_list.
    return (LayoutWifiListBinding)bind(component, view, R.layout.layout_wifi_list);
  }
}
