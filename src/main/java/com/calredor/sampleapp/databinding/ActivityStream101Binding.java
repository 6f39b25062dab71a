/*
 * Holds typed references to the views of R.layout.activity_stream_101 and provides the static
 * entry points that create them. Callers either inflate the layout through an inflate overload or
 * wrap an already inflated view with bind. Every path ends in ViewDataBinding, which picks the
 * concrete subclass and passes the found views to the protected constructor. The fields are final
 * and set only there, so they stay the same views for the life of the binding object.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.stream.test.AiSurfaceView;
import com.calredor.sampleapp.stream.test.ZoomLinearLayout;

public abstract class ActivityStream101Binding extends ViewDataBinding {
  /**
   * Root of the inflated layout, taken from slot 0 of the mapped view array; the other fields hold
   * views found by id below it.
   */
  @NonNull
  public final FrameLayout mother;

  @NonNull
  public final ZoomLinearLayout surfaceContainer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final AiSurfaceView videoSurface;

  protected ActivityStream101Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mother, ZoomLinearLayout surfaceContainer, TextView tvStatus,
      AiSurfaceView videoSurface) {
    // _localFieldCount is how many observable fields the binding watches; the subclass for this
    // layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mother = mother;
    this.surfaceContainer = surfaceContainer;
    this.tvStatus = tvStatus;
    this.videoSurface = videoSurface;
  }

  @NonNull
  public static ActivityStream101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStream101Binding>inflateInternal(inflater, R.layout.activity_stream_101, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStream101Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream101Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root's layout params are not resolved
    // against any parent, and the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityStream101Binding>inflateInternal(inflater, R.layout.activity_stream_101, null, false, component);
  }

  @NonNull
  public static ActivityStream101Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityStream101Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_stream_101 layout; the cast depends on
    // that layout id selecting this binding class.
    return (ActivityStream101Binding)bind(component, view, R.layout.activity_stream_101);
  }
}
