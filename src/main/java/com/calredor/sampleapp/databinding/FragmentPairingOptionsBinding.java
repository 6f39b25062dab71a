/*
 * Exposes the views of the fragment_pairing_options layout as public final fields: one
 * LinearLayout and four TextViews. Static helpers inflate or bind that layout into this binding
 * type. Every inflate path ends in ViewDataBinding.inflateInternal with the same layout id, and
 * the overloads without a component use DataBindingUtil's default one.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class FragmentPairingOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout optionUnchecked;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvWifiAp;

  /**
   * The four TextView parameters share a type, so a subclass that passes them out of order still
   * compiles but fills the wrong fields.
   */
  protected FragmentPairingOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout optionUnchecked, TextView tvBluetooth, TextView tvManual,
      TextView tvQrCode, TextView tvWifiAp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionUnchecked = optionUnchecked;
    this.tvBluetooth = tvBluetooth;
    this.tvManual = tvManual;
    this.tvQrCode = tvQrCode;
    this.tvWifiAp = tvWifiAp;
  }

  @NonNull
  public static FragmentPairingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are handed unchanged to inflateInternal through the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPairingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingOptionsBinding>inflateInternal(inflater, R.layout.fragment_pairing_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPairingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPairingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result, matching a call with null and false.
    return ViewDataBinding.<FragmentPairingOptionsBinding>inflateInternal(inflater, R.layout.fragment_pairing_options, null, false, component);
  }

  public static FragmentPairingOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPairingOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The cast relies on the binding created for this layout
    // id being of this type.
    return (FragmentPairingOptionsBinding)bind(component, view, R.layout.fragment_pairing_options);
  }
}
