/*
 * Exposes the seven views of the fragment_pairing_app_manual layout as public final fields: an
 * AppBarLayout, a Toolbar, two Buttons, two TextViews and an ImageView. Static inflate and bind
 * helpers create the binding for that layout. Inflate overloads end in
 * ViewDataBinding.inflateInternal with the same layout id, and those without a component use
 * DataBindingUtil's default one.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentPairingAppManualBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonReload;

  @NonNull
  public final TextView pairingKeyApp;

  @NonNull
  public final ImageView pairingKeyCopy;

  @NonNull
  public final TextView textPairingKey;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Subclasses must pass views in this parameter order. Swapping two of the same type, such as the
   * two Buttons or the two TextViews, would still compile but wire the wrong view to the field.
   */
  protected FragmentPairingAppManualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Button buttonCopy, Button buttonReload,
      TextView pairingKeyApp, ImageView pairingKeyCopy, TextView textPairingKey,
      Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonCopy = buttonCopy;
    this.buttonReload = buttonReload;
    this.pairingKeyApp = pairingKeyApp;
    this.pairingKeyCopy = pairingKeyCopy;
    this.textPairingKey = textPairingKey;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentPairingAppManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass unchanged to inflateInternal through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPairingAppManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingAppManualBinding>inflateInternal(inflater, R.layout.fragment_pairing_app_manual, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPairingAppManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPairingAppManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, as if null and false were passed.
    return ViewDataBinding.<FragmentPairingAppManualBinding>inflateInternal(inflater, R.layout.fragment_pairing_app_manual, null, false, component);
  }

  public static FragmentPairingAppManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPairingAppManualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout, and the cast relies on the binding created
    // for that layout id being this type.
    return (FragmentPairingAppManualBinding)bind(component, view, R.layout.fragment_pairing_app_manual);
  }
}
