/*
 * Exposes the single MapView of the fragment_sensor_map layout as a public final field. Static
 * helpers inflate or bind that layout into this binding type, and every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. Overloads without a component argument
 * use DataBindingUtil's default component.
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
import com.google.android.gms.maps.MapView;

public abstract class FragmentSensorMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * _localFieldCount goes to ViewDataBinding, and the MapView is supplied by the subclass after it
   * has located it.
   */
  protected FragmentSensorMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static FragmentSensorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSensorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSensorMapBinding>inflateInternal(inflater, R.layout.fragment_sensor_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSensorMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSensorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, the same as passing null and false.
    return ViewDataBinding.<FragmentSensorMapBinding>inflateInternal(inflater, R.layout.fragment_sensor_map, null, false, component);
  }

  public static FragmentSensorMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSensorMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this layout, since the cast relies on the binding
    // created for that layout id.
    return (FragmentSensorMapBinding)bind(component, view, R.layout.fragment_sensor_map);
  }
}
