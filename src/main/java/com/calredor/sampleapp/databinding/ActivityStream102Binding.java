/*
 * Holds typed references to the views of R.layout.activity_stream_102 and provides the static ways
 * to create them. Callers either inflate the layout or wrap an inflated root with bind. Both
 * routes go through ViewDataBinding, which builds the concrete subclass and fills these final
 * fields once in the protected constructor. Compared with activity_stream_101, this layout adds a
 * switch and a PlayerView next to the surface view.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ActivityStream102Binding extends ViewDataBinding {
  /**
   * Root of the layout, read from slot 0 of the mapped views; every other field is a view found by
   * id below it.
   */
  @NonNull
  public final FrameLayout mother;

  @NonNull
  public final ZoomLinearLayout surfaceContainer;

  @NonNull
  public final SwitchCompat swVideo;

  @NonNull
  public final TextView tvStatus;

  /**
   * PlayerView from the ExoPlayer UI library; like the other fields, it is assigned only in the
   * constructor and never replaced.
   */
  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final AiSurfaceView videoSurface;

  protected ActivityStream102Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mother, ZoomLinearLayout surfaceContainer, SwitchCompat swVideo,
      TextView tvStatus, PlayerView videoPlayer, AiSurfaceView videoSurface) {
    // The subclass passes 0 for _localFieldCount, because the layout has no observable fields to
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.mother = mother;
    this.surfaceContainer = surfaceContainer;
    this.swVideo = swVideo;
    this.tvStatus = tvStatus;
    this.videoPlayer = videoPlayer;
    this.videoSurface = videoSurface;
  }

  @NonNull
  public static ActivityStream102Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream102Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStream102Binding>inflateInternal(inflater, R.layout.activity_stream_102, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStream102Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityStream102Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view in a
    // container.
    return ViewDataBinding.<ActivityStream102Binding>inflateInternal(inflater, R.layout.activity_stream_102, null, false, component);
  }

  @NonNull
  public static ActivityStream102Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityStream102Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_stream_102 layout; the result is cast on
    // the assumption that this layout id maps to this class.
    return (ActivityStream102Binding)bind(component, view, R.layout.activity_stream_102);
  }
}
