/*
 * Typed holder for the ImageView and TextView of the manual_record_success_error layout. Every
 * inflate overload creates the layout through inflateInternal. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view already
 * inflated from the same layout. A subclass provides the two views through the protected
 * constructor.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class ManualRecordSuccessErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecStatus;

  @NonNull
  public final TextView tvMessage;

  protected ManualRecordSuccessErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRecStatus, TextView tvMessage) {
    // The local field count goes straight to ViewDataBinding; the two views are stored in final
    // fields and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecStatus = ivRecStatus;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ManualRecordSuccessErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component, so both three- and four-argument forms produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualRecordSuccessErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManualRecordSuccessErrorBinding>inflateInternal(inflater, R.layout.manual_record_success_error, root, attachToRoot, component);
  }

  @NonNull
  public static ManualRecordSuccessErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualRecordSuccessErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ManualRecordSuccessErrorBinding>inflateInternal(inflater, R.layout.manual_record_success_error, null, false, component);
  }

  public static ManualRecordSuccessErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualRecordSuccessErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class for the view, so the cast succeeds only for the root
    // of manual_record_success_error.
    return (ManualRecordSuccessErrorBinding)bind(component, view, R.layout.manual_record_success_error);
  }
}
