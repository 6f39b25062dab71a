/*
 * Exposes three FrameLayout views of the fragment_onboard_layout layout as public final fields and
 * provides static helpers that inflate or bind that layout into this binding type. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class FragmentOnboardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pairingOptionsHolder;

  @NonNull
  public final FrameLayout selfEndPointInfoHolder;

  @NonNull
  public final FrameLayout timeLineScrollingHolder;

  /**
   * Subclasses pass in views they have already located in the layout, and the fields are fixed
   * once set here. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected FragmentOnboardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout pairingOptionsHolder,
      FrameLayout selfEndPointInfoHolder, FrameLayout timeLineScrollingHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingOptionsHolder = pairingOptionsHolder;
    this.selfEndPointInfoHolder = selfEndPointInfoHolder;
    this.timeLineScrollingHolder = timeLineScrollingHolder;
  }

  @NonNull
  public static FragmentOnboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed unchanged through the deprecated overload to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardLayoutBinding>inflateInternal(inflater, R.layout.fragment_onboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result, the same as passing null and false to
    // the overload above.
    return ViewDataBinding.<FragmentOnboardLayoutBinding>inflateInternal(inflater, R.layout.fragment_onboard_layout, null, false, component);
  }

  public static FragmentOnboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout. The cast relies on the binding created
    // for this layout id being of this type.
    return (FragmentOnboardLayoutBinding)bind(component, view, R.layout.fragment_onboard_layout);
  }
}
