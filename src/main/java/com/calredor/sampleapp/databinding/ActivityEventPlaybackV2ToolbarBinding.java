/*
 * Holds the three views with ids in the activity_event_playback_v2_toolbar layout: backButton,
 * cameraName and tvEventName. It offers the same inflate and bind overloads as the other bindings,
 * all fixed to that layout. The event playback binding receives an instance of this type as
 * detailsToolbar and drives its invalidation and lifecycle owner. Its views are therefore normally
 * reached through that field rather than by inflating this layout alone.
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

public abstract class ActivityEventPlaybackV2ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final TextView tvEventName;

  /**
   * Subclasses supply the three views and the count of observed local fields. Each field is set
   * exactly once, and cameraName and tvEventName share a type, so their order matters.
   */
  protected ActivityEventPlaybackV2ToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView cameraName, TextView tvEventName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cameraName = cameraName;
    this.tvEventName = tvEventName;
  }

  @NonNull
  public static ActivityEventPlaybackV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot follow LayoutInflater, so true adds the
    // tree to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventPlaybackV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityEventPlaybackV2ToolbarBinding>inflateInternal(inflater, R.layout.activity_event_playback_v2_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEventPlaybackV2ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventPlaybackV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityEventPlaybackV2ToolbarBinding>inflateInternal(inflater, R.layout.activity_event_playback_v2_toolbar, null, false, bindingComponent);
  }

  public static ActivityEventPlaybackV2ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventPlaybackV2ToolbarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build, and the cast narrows the result
    // to this type.
    return (ActivityEventPlaybackV2ToolbarBinding)bind(bindingComponent, view, R.layout.activity_event_playback_v2_toolbar);
  }
}
