/*
 * Wraps layout_event_loading, which exposes no views and no variables; the class only offers
 * inflate and bind methods that produce a binding object for that layout.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class LayoutEventLoadingBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; no view references are kept.
   */
  protected LayoutEventLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; when attachToRoot is true, the result is added to root.
   */
  @NonNull
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventLoadingBinding>inflateInternal(inflater, R.layout.layout_event_loading, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to attach the returned root view itself.
   */
  @NonNull
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEventLoadingBinding>inflateInternal(inflater, R.layout.layout_event_loading, null, false, component);
  }

  /**
   * For a view already inflated from layout_event_loading, using the default component.
   */
  public static LayoutEventLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEventLoadingBinding)bind(component, view, R.layout.layout_event_loading);
  }
}
