/*
 * Typed holder for the two views of the manual_record_progress layout: a LinearProgressIndicator
 * and a TextView. Every inflate overload creates the layout through inflateInternal. The ones
 * without a component argument substitute DataBindingUtil.getDefaultComponent(). The bind
 * overloads wrap a view already inflated from that layout. A subclass supplies the views through
 * the protected constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ManualRecordProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator pbRemainingTime;

  @NonNull
  public final TextView tvRemainingTime;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged and sets how many observable fields
   * the binding can track.
   */
  protected ManualRecordProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator pbRemainingTime, TextView tvRemainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbRemainingTime = pbRemainingTime;
    this.tvRemainingTime = tvRemainingTime;
  }

  @NonNull
  public static ManualRecordProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component, so this form and the four-argument one reach the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualRecordProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManualRecordProgressBinding>inflateInternal(inflater, R.layout.manual_record_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ManualRecordProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualRecordProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached and without parent
    // layout parameters, so the caller must place it.
    return ViewDataBinding.<ManualRecordProgressBinding>inflateInternal(inflater, R.layout.manual_record_progress, null, false, component);
  }

  public static ManualRecordProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualRecordProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of manual_record_progress, since the layout id
    // chooses which binding class is created.
    return (ManualRecordProgressBinding)bind(component, view, R.layout.manual_record_progress);
  }
}
