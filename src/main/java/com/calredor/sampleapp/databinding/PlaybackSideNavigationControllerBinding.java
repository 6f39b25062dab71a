/*
 * Typed holder for the six views of the playback side navigation layout: four ElevationImageView
 * views, a LinearLayout and a TextView. Every inflate overload builds
 * R.layout.playback_side_navigation_controller through inflateInternal. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view that already
 * came from that layout. A subclass hands the views in through the protected constructor, which
 * stores them in final fields.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.qhutch.elevationimageview.ElevationImageView;

public abstract class PlaybackSideNavigationControllerBinding extends ViewDataBinding {
  @NonNull
  public final ElevationImageView aiData;

  @NonNull
  public final ElevationImageView doubleImager;

  @NonNull
  public final LinearLayout goLiveButton;

  @NonNull
  public final ElevationImageView graph;

  @NonNull
  public final ElevationImageView singleImager;

  @NonNull
  public final TextView tvStartRecord;

  /**
   * Views arrive in field-name order; four parameters share the ElevationImageView type, so
   * passing them in the wrong order compiles and runs but points fields such as graph and aiData
   * at the wrong views.
   */
  protected PlaybackSideNavigationControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ElevationImageView aiData, ElevationImageView doubleImager,
      LinearLayout goLiveButton, ElevationImageView graph, ElevationImageView singleImager,
      TextView tvStartRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiData = aiData;
    this.doubleImager = doubleImager;
    this.goLiveButton = goLiveButton;
    this.graph = graph;
    this.singleImager = singleImager;
    this.tvStartRecord = tvStartRecord;
  }

  @NonNull
  public static PlaybackSideNavigationControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating, so both forms end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybackSideNavigationControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaybackSideNavigationControllerBinding>inflateInternal(inflater, R.layout.playback_side_navigation_controller, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackSideNavigationControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybackSideNavigationControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the new root gets no parent layout parameters and is returned
    // for the caller to place.
    return ViewDataBinding.<PlaybackSideNavigationControllerBinding>inflateInternal(inflater, R.layout.playback_side_navigation_controller, null, false, component);
  }

  public static PlaybackSideNavigationControllerBinding bind(@NonNull View view) {
    // Uses the default component, so this and the two-argument bind give the same result for the
    // same view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackSideNavigationControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is made for the view, so the cast holds only when view
    // is the root of playback_side_navigation_controller.
    return (PlaybackSideNavigationControllerBinding)bind(component, view, R.layout.playback_side_navigation_controller);
  }
}
