/*
 * Holds typed references to the views of R.layout.activity_stream_103 and provides the static
 * factories for them. That layout repeats the container, player and surface views as two sets,
 * with a status text and a switch. Inflate and bind both route through ViewDataBinding, which
 * creates the concrete subclass. The subclass passes the mapped views to the protected
 * constructor, which assigns every final field once.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.stream.test.AiSurfaceView;
import com.calredor.sampleapp.stream.test.ZoomLinearLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityStream103Binding extends ViewDataBinding {
  /**
   * This root is a LinearLayout, not a FrameLayout as in the other stream layouts; the subclass
   * casts slot 0 to this type, so the field and the layout's root type must change together.
   */
  @NonNull
  public final LinearLayout mother;

  @NonNull
  public final ZoomLinearLayout surfaceContainer;

  /**
   * Second container; it pairs with videoPlayer2 and videoSurface2, just as surfaceContainer pairs
   * with the unnumbered fields.
   */
  @NonNull
  public final ZoomLinearLayout surfaceContainer2;

  @NonNull
  public final SwitchCompat swVideo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Second PlayerView; the subclass fills it from slot 5, while videoPlayer comes from slot 2.
   */
  @NonNull
  public final PlayerView videoPlayer2;

  @NonNull
  public final AiSurfaceView videoSurface;

  /**
   * Second surface view, from slot 6; videoSurface comes from slot 3.
   */
  @NonNull
  public final AiSurfaceView videoSurface2;

  protected ActivityStream103Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mother, ZoomLinearLayout surfaceContainer, ZoomLinearLayout surfaceContainer2,
      SwitchCompat swVideo, TextView tvStatus, PlayerView videoPlayer, PlayerView videoPlayer2,
      AiSurfaceView videoSurface, AiSurfaceView videoSurface2) {
    // The subclass passes 0 for _localFieldCount, because no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.mother = mother;
    this.surfaceContainer = surfaceContainer;
    this.surfaceContainer2 = surfaceContainer2;
    this.swVideo = swVideo;
    this.tvStatus = tvStatus;
    this.videoPlayer = videoPlayer;
    this.videoPlayer2 = videoPlayer2;
    this.videoSurface = videoSurface;
    this.videoSurface2 = videoSurface2;
  }

  @NonNull
  public static ActivityStream103Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream103Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStream103Binding>inflateInternal(inflater, R.layout.activity_stream_103, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStream103Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream103Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not resolved and the caller must
    // attach the root view.
    return ViewDataBinding.<ActivityStream103Binding>inflateInternal(inflater, R.layout.activity_stream_103, null, false, component);
  }

  @NonNull
  public static ActivityStream103Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityStream103Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_stream_103 layout for the cast to this
    // class to hold.
    return (ActivityStream103Binding)bind(component, view, R.layout.activity_stream_103);
  }
}
