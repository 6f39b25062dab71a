/*
 * Holds the views of R.layout.activity_profile found by id, and the endpointInfo variable whose
 * properties the concrete binding writes into the profile texts.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.dashboard.EndpointInfoData;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView ivProfilePicture;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLogout;

  @Bindable
  protected EndpointInfoData mEndpointInfo;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views arrive already cast by the
   * subclass.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView ivProfilePicture, Toolbar toolBar, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfilePicture = ivProfilePicture;
    this.toolBar = toolBar;
    this.tvLogout = tvLogout;
  }

  public abstract void setEndpointInfo(@Nullable EndpointInfoData endpointInfo);
}
