/*
 * Gives typed access to the views of the half-screen camera onboarding layout and to two nullable
 * bound inputs, a UiState and an CalreDorCamera. Instances come from inflate or bind. setState
 * drives the progress bar, progress text, message, state icon and signal indicators, while
 * setCamera is handed on to an included camera list item. The getters return only what was last
 * passed to the matching setter, and both are null until set.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.UiState;

public abstract class ActivityCameraOnboradHalfScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCameraActivate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeftSignal;

  @NonNull
  public final ImageView ivRightSignal;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final ImageView ivTopSignal;

  @NonNull
  public final ProgressBar pbOnboard;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout progressTextLayout;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final LinearLayout uiHolder;

  /**
   * Read by the subclass on every binding pass caused by a state change. A null value leaves
   * progress at 0 and hides the state icon.
   */
  @Bindable
  protected UiState mState;

  /**
   * Only forwarded to the included list item binding; no view in this layout reads it directly.
   */
  @Bindable
  protected CalreDorCamera mCamera;

  protected ActivityCameraOnboradHalfScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCameraActivate, ImageView ivClose, ImageView ivLeftSignal,
      ImageView ivRightSignal, ImageView ivStateIcon, ImageView ivTopSignal, ProgressBar pbOnboard,
      LinearLayout progressLayout, LinearLayout progressTextLayout, TextView tvProgress,
      TextView tvProgressMessage, LinearLayout uiHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCameraActivate = ivCameraActivate;
    this.ivClose = ivClose;
    this.ivLeftSignal = ivLeftSignal;
    this.ivRightSignal = ivRightSignal;
    this.ivStateIcon = ivStateIcon;
    this.ivTopSignal = ivTopSignal;
    this.pbOnboard = pbOnboard;
    this.progressLayout = progressLayout;
    this.progressTextLayout = progressTextLayout;
    this.tvProgress = tvProgress;
    this.tvProgressMessage = tvProgressMessage;
    this.uiHolder = uiHolder;
  }

  /**
   * Implementations must keep the value in mState and flag it, so that the progress, icon and
   * signal views are rebound.
   */
  public abstract void setState(@Nullable UiState State);

  @Nullable
  public UiState getState() {
    return mState;
  }

  /**
   * Implementations must keep the value in mCamera and flag it, so that the included item is
   * rebound.
   */
  public abstract void setCamera(@Nullable CalreDorCamera Camera);

  @Nullable
  public CalreDorCamera getCamera() {
    return mCamera;
  }

  @NonNull
  public static ActivityCameraOnboradHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. attachToRoot decides whether the inflated view is
    // added to root, or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraOnboradHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraOnboradHalfScreenBinding>inflateInternal(inflater, R.layout.activity_camera_onborad_half_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraOnboradHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraOnboradHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityCameraOnboradHalfScreenBinding>inflateInternal(inflater, R.layout.activity_camera_onborad_half_screen, null, false, component);
  }

  public static ActivityCameraOnboradHalfScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraOnboradHalfScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_camera_onborad_half_screen for the lookup and the cast to
    // return this type.
    return (ActivityCameraOnboradHalfScreenBinding)bind(component, view, R.layout.activity_camera_onborad_half_screen);
  }
}
