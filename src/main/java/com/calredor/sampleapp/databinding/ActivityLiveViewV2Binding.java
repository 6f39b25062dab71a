/*
 * Gives typed, final access to the views with ids in the activity_live_view_v2 layout and to four
 * nested bindings for its included layouts: detailsToolbar, sideNavigationLayout,
 * manualRecordProgress and manualRecordSuccessError. It mirrors the event playback binding, but
 * uses a StreamTimelineValuePicker where that one uses an EventPlaybackValuePicker and adds
 * tvDateTime, tvRec and firstImagerTooltip. The inflate overloads build a new tree, and the bind
 * overloads wrap an existing one. A concrete subclass passes every reference to the protected
 * constructor, after which no field can be reassigned.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.commons.view.MapScrollableViewPager;
import com.calredor.sampleapp.playback.live.timeline.StreamTimelineValuePicker;
import com.qhutch.elevationimageview.ElevationImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class ActivityLiveViewV2Binding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view, and its type is ActivityLiveViewV2ToolbarBinding.
   * Code written against the event playback toolbar binding therefore cannot take it.
   */
  @NonNull
  public final ActivityLiveViewV2ToolbarBinding detailsToolbar;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView firstImagerName;

  @NonNull
  public final LinearLayout firstImagerTooltip;

  @NonNull
  public final FrameLayout firstPlayerContainer;

  /**
   * This included layout is exposed as its own binding, so its views are reached through it rather
   * than directly.
   */
  @NonNull
  public final ManualRecordProgressBinding manualRecordProgress;

  @NonNull
  public final ManualRecordSuccessErrorBinding manualRecordSuccessError;

  @NonNull
  public final ImageView playPauseButton;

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
   * Uses the same PlaybackSideNavigationControllerBinding type as the event playback screen, so
   * code written against that type can serve both screens.
   */
  @NonNull
  public final PlaybackSideNavigationControllerBinding sideNavigationLayout;

  /**
   * The picker type differs from the event playback screen's, so timeline code moving between the
   * two screens must use the type each binding declares.
   */
  @NonNull
  public final StreamTimelineValuePicker streamTimelineValuePicker;

  /**
   * Here the timeline view is a FrameLayout, while the event playback binding's timeline view is a
   * RelativeLayout.
   */
  @NonNull
  public final FrameLayout streamTimelineView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvVehicleDynamics;

  @NonNull
  public final ElevationImageView vDynamicsLeft;

  @NonNull
  public final ElevationImageView vDynamicsRight;

  /**
   * Arguments map one-to-one to fields by name. Many share a type: tvDateTime, tvRec and
   * tvVehicleDynamics are all TextView, and vDynamicsLeft and vDynamicsRight are both
   * ElevationImageView. Passing two of them in the wrong order would still compile.
   */
  protected ActivityLiveViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityLiveViewV2ToolbarBinding detailsToolbar, DotsIndicator dotsIndicator,
      TextView firstImagerName, LinearLayout firstImagerTooltip, FrameLayout firstPlayerContainer,
      ManualRecordProgressBinding manualRecordProgress,
      ManualRecordSuccessErrorBinding manualRecordSuccessError, ImageView playPauseButton,
      TextView secondImagerName, LinearLayout secondImagerTooltip,
      LinearLayout secondPlayerAndSensorDataContainer, FrameLayout secondPlayerContainer,
      LinearLayout sensorDataContainer, MapScrollableViewPager sensorDataViewPager,
      PlaybackSideNavigationControllerBinding sideNavigationLayout,
      StreamTimelineValuePicker streamTimelineValuePicker, FrameLayout streamTimelineView,
      Toolbar toolbar, TextView tvDateTime, TextView tvRec, TextView tvVehicleDynamics,
      ElevationImageView vDynamicsLeft, ElevationImageView vDynamicsRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsToolbar = detailsToolbar;
    this.dotsIndicator = dotsIndicator;
    this.firstImagerName = firstImagerName;
    this.firstImagerTooltip = firstImagerTooltip;
    this.firstPlayerContainer = firstPlayerContainer;
    this.manualRecordProgress = manualRecordProgress;
    this.manualRecordSuccessError = manualRecordSuccessError;
    this.playPauseButton = playPauseButton;
    this.secondImagerName = secondImagerName;
    this.secondImagerTooltip = secondImagerTooltip;
    this.secondPlayerAndSensorDataContainer = secondPlayerAndSensorDataContainer;
    this.secondPlayerContainer = secondPlayerContainer;
    this.sensorDataContainer = sensorDataContainer;
    this.sensorDataViewPager = sensorDataViewPager;
    this.sideNavigationLayout = sideNavigationLayout;
    this.streamTimelineValuePicker = streamTimelineValuePicker;
    this.streamTimelineView = streamTimelineView;
    this.toolbar = toolbar;
    this.tvDateTime = tvDateTime;
    this.tvRec = tvRec;
    this.tvVehicleDynamics = tvVehicleDynamics;
    this.vDynamicsLeft = vDynamicsLeft;
    this.vDynamicsRight = vDynamicsRight;
  }

  @NonNull
  public static ActivityLiveViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. true adds the new tree to root at once,
    // while false with a non-null root only uses it for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLiveViewV2Binding>inflateInternal(inflater, R.layout.activity_live_view_v2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLiveViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached until the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false are fixed here, so any component chosen through this overload
    // still yields a detached tree.
    return ViewDataBinding.<ActivityLiveViewV2Binding>inflateInternal(inflater, R.layout.activity_live_view_v2, null, false, bindingComponent);
  }

  public static ActivityLiveViewV2Binding bind(@NonNull View view) {
    // Wraps a view that already holds the live view layout, using the default component, instead
    // of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveViewV2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passing the live view layout id tells the base class which binding to build, and the cast
    // narrows the result to this type.
    return (ActivityLiveViewV2Binding)bind(bindingComponent, view, R.layout.activity_live_view_v2);
  }
}
