/*
 * Exposes the two parts of the layout_calender layout as public final fields: a SingleRowCalendar
 * view and a nested CalendarMonthYearBinding. Static helpers inflate or bind the layout into this
 * binding type. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id, and those without a component argument use DataBindingUtil's default component.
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
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar;

public abstract class LayoutCalenderBinding extends ViewDataBinding {
  /**
   * Unlike the other fields in these classes, this holds a binding object rather than a view, so
   * its own views are reached through it.
   */
  @NonNull
  public final CalendarMonthYearBinding calenderMonthYear;

  @NonNull
  public final SingleRowCalendar mainSingleRowCalendar;

  /**
   * The subclass supplies both parts after locating them, and _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected LayoutCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarMonthYearBinding calenderMonthYear, SingleRowCalendar mainSingleRowCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderMonthYear = calenderMonthYear;
    this.mainSingleRowCalendar = mainSingleRowCalendar;
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCalenderBinding>inflateInternal(inflater, R.layout.layout_calender, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, as if null and false were passed.
    return ViewDataBinding.<LayoutCalenderBinding>inflateInternal(inflater, R.layout.layout_calender, null, false, component);
  }

  public static LayoutCalenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCalenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The cast relies on the binding created for this layout
    // id being of this type.
    return (LayoutCalenderBinding)bind(component, view, R.layout.layout_calender);
  }
}
