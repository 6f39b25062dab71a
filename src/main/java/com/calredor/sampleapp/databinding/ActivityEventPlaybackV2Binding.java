/*
 * Gives typed, final access to every view with an id in the activity_event_playback_v2 layout,
 * plus the nested bindings of its two included layouts, the details toolbar and the side
 * navigation controller. Callers get an instance in one of two ways. The static inflate overloads
 * build a new view tree from that layout, and the bind overloads wrap a tree that is already
 * inflated. Both hand the work to ViewDataBinding. ActivityEventPlaybackV2BindingImpl then passes
 * the located views to the protected constructor, and the fields never change after that.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.commons.view.MapScrollableViewPager;
import com.calredor.sampleapp.playback.event.timeline.EventPlaybackValuePicker;
import com.qhutch.elevationimageview.ElevationImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class ActivityEventPlaybackV2Binding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so the toolbar's own views are reached through it. The
   * concrete subclass invalidates it and gives it the same lifecycle owner as this binding.
   */
  @NonNull
  public final ActivityEventPlaybackV2ToolbarBinding detailsToolbar;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final RelativeLayout eventPlaybackTimelineView;

  @NonNull
  public final EventPlaybackValuePicker eventPlaybackValuePicker;

  @NonNull
  public final TextView firstImagerName;

  @NonNull
  public final FrameLayout firstPlayerContainer;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView playbackTime;

  @NonNull
  public final View rightSpacerForTimeline;

  @NonNull
  public final TextView secondImagerName;

  @NonNull
  public final LinearLayout secondImagerTooltip;

  @NonNull
  public final LinearLayout secondPlayerAndSensorDataContainer;

  @NonNull
  public final FrameLayout secondPlayerContainer;

  @NonNull
  public final LinearLayout sensorDataContainer;

  @NonNull
  public final MapScrollableViewPager sensorDataViewPager;

  /**
   * This is the second nested binding, for the included side navigation controller layout. Like
   * detailsToolbar, it is kept up to date by the concrete subclass rather than by callers.
   */
  @NonNull
  public final PlaybackSideNavigationControllerBinding sideNavigationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVehicleDynamics;

  @NonNull
  public final ElevationImageView vDynamicsLeft;

  @NonNull
  public final ElevationImageView vDynamicsRight;

  /**
   * Only subclasses call this. Each argument is assigned once to the field of the same name.
   * Several arguments share a type (many are TextView or LinearLayout), so swapping two of them
   * would still compile and bind the wrong views. _localFieldCount tells the base class how many
   * observed slots to track; the concrete subclass passes 2.
   */
  protected ActivityEventPlaybackV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityEventPlaybackV2ToolbarBinding detailsToolbar, DotsIndicator dotsIndicator,
      TextView durationTime, TextView eventDate, RelativeLayout eventPlaybackTimelineView,
      EventPlaybackValuePicker eventPlaybackValuePicker, TextView firstImagerName,
      FrameLayout firstPlayerContainer, ImageView playPauseButton, TextView playbackTime,
      View rightSpacerForTimeline, TextView secondImagerName, LinearLayout secondImagerTooltip,
      LinearLayout secondPlayerAndSensorDataContainer, FrameLayout secondPlayerContainer,
      LinearLayout sensorDataContainer, MapScrollableViewPager sensorDataViewPager,
      PlaybackSideNavigationControllerBinding sideNavigationLayout, Toolbar toolbar,
      TextView tvVehicleDynamics, ElevationImageView vDynamicsLeft,
      ElevationImageView vDynamicsRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsToolbar = detailsToolbar;
    this.dotsIndicator = dotsIndicator;
    this.durationTime = durationTime;
    this.eventDate = eventDate;
    this.eventPlaybackTimelineView = eventPlaybackTimelineView;
    this.eventPlaybackValuePicker = eventPlaybackValuePicker;
    this.firstImagerName = firstImagerName;
    this.firstPlayerContainer = firstPlayerContainer;
    this.playPauseButton = playPauseButton;
    this.playbackTime = playbackTime;
    this.rightSpacerForTimeline = rightSpacerForTimeline;
    this.secondImagerName = secondImagerName;
    this.secondImagerTooltip = secondImagerTooltip;
    this.secondPlayerAndSensorDataContainer = secondPlayerAndSensorDataContainer;
    this.secondPlayerContainer = secondPlayerContainer;
    this.sensorDataContainer = sensorDataContainer;
    this.sensorDataViewPager = sensorDataViewPager;
    this.sideNavigationLayout = sideNavigationLayout;
    this.toolbar = toolbar;
    this.tvVehicleDynamics = tvVehicleDynamics;
    this.vDynamicsLeft = vDynamicsLeft;
    this.vDynamicsRight = vDynamicsRight;
  }

  /**
   * This is the usual entry point and uses the default component from DataBindingUtil. root and
   * attachToRoot behave as in LayoutInflater.inflate: true adds the new tree to root at once,
   * while false with a non-null root only uses it to resolve layout parameters.
   */
  @NonNull
  public static ActivityEventPlaybackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, 
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It lets the caller choose the binding component, but the layout
   * resource is fixed, so the tree is always activity_event_playback_v2.
   */
  @NonNull
  @Deprecated
  public static ActivityEventPlaybackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityEventPlaybackV2Binding>inflateInternal(inflater, R.layout.activity_event_playback_v2, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the result is detached. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityEventPlaybackV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventPlaybackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false are hard-coded here, which is why the one-argument inflate always
    // returns a detached tree.
    return ViewDataBinding.<ActivityEventPlaybackV2Binding>inflateInternal(inflater, R.layout.activity_event_playback_v2, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already holds this layout's tree, using the default component, instead of
   * inflating a new one.
   */
  public static ActivityEventPlaybackV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventPlaybackV2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a plain ViewDataBinding. The layout id tells it which binding to build
    // for the view, and the cast narrows the result to this type.
    return (ActivityEventPlaybackV2Binding)bind(bindingComponent, view, R.layout.activity_event_playback_v2);
  }
}
