/*
 * Gives access to the event list layout: a RecyclerView, rvEvents, and a SwipeRefreshLayout,
 * swipeContainer, plus static inflate and bind methods for layout_event_list. It declares no
 * bindable variables, so callers work with the two view fields directly.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calredor.sampleapp.R;

public abstract class LayoutEventListBinding extends ViewDataBinding {
  public final RecyclerView rvEvents;

  public final SwipeRefreshLayout swipeContainer;

  protected LayoutEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvEvents, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEvents = rvEvents;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Passes the default binding component; root may be null, and attachToRoot decides whether the
   * inflated tree is added to it.
   */
  @NonNull
  public static LayoutEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventListBinding>inflateInternal(inflater, R.layout.layout_event_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the caller to add the root view.
   */
  @NonNull
  public static LayoutEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEventListBinding>inflateInternal(inflater, R.layout.layout_event_list, null, false, component);
  }

  /**
   * The view has to be the root of an inflated layout_event_list; the default component is used.
   */
  public static LayoutEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEventListBinding)bind(component, view, R.layout.layout_event_list);
  }
}
