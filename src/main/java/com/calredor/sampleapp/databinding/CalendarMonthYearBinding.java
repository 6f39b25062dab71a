/*
 * Holds the two spinner references of the calendar_month_year layout and static factories that
 * inflate the layout or bind a view already inflated from it. No bindable variable is declared, so
 * the binding only exposes the views. Every factory path ends in inflateInternal or bind with
 * R.layout.calendar_month_year.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class CalendarMonthYearBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner monthSpinner;

  @NonNull
  public final AppCompatSpinner yearSpinner;

  /**
   * Month comes before year; both are AppCompatSpinner, so swapped arguments would compile yet
   * point the fields at the wrong widgets.
   */
  protected CalendarMonthYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner monthSpinner, AppCompatSpinner yearSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthSpinner = monthSpinner;
    this.yearSpinner = yearSpinner;
  }

  @NonNull
  public static CalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, the same path the deprecated overload takes when
    // handed an explicit one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CalendarMonthYearBinding>inflateInternal(inflater, R.layout.calendar_month_year, parent, attachToParent, component);
  }

  @NonNull
  public static CalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params and is not attached anywhere.
    return ViewDataBinding.<CalendarMonthYearBinding>inflateInternal(inflater, R.layout.calendar_month_year, null, false, component);
  }

  public static CalendarMonthYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarMonthYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from calendar_month_year.
    return (CalendarMonthYearBinding)bind(component, view, R.layout.calendar_month_year);
  }
}
