/*
 * Declares the seven view references and the ACL endpoint variable of the camera_list_item layout,
 * with static factories that inflate it or bind a view already inflated from it. The endpoint
 * lives in mAclEndpoint and is read back by getAclEndpoint. setAclEndpoint is abstract, so a
 * subclass controls how the endpoint is observed and refreshed. Views are final and set once by
 * the constructor, in the order the subclass supplies them.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;

public abstract class CameraListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView aclPeerLabel;

  @NonNull
  public final TextView aclPeerRole;

  @NonNull
  public final FrameLayout cameraIcon;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout rowItem;

  @NonNull
  public final LinearLayout tempLayoutPair;

  /**
   * May be null; getAclEndpoint returns whatever the subclass setter last stored here.
   */
  @Bindable
  protected ACLEndpoint mAclEndpoint;

  /**
   * Argument order is two text views, the icon frame, the play image, the progress bar, then two
   * linear layouts; the two TextViews and the two LinearLayouts share types, so a swap compiles
   * but misassigns fields.
   */
  protected CameraListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aclPeerLabel, TextView aclPeerRole, FrameLayout cameraIcon, ImageView ivPlayIcon,
      ProgressBar progressCircle, LinearLayout rowItem, LinearLayout tempLayoutPair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aclPeerLabel = aclPeerLabel;
    this.aclPeerRole = aclPeerRole;
    this.cameraIcon = cameraIcon;
    this.ivPlayIcon = ivPlayIcon;
    this.progressCircle = progressCircle;
    this.rowItem = rowItem;
    this.tempLayoutPair = tempLayoutPair;
  }

  public abstract void setAclEndpoint(@Nullable ACLEndpoint aclEndpoint);

  @Nullable
  public ACLEndpoint getAclEndpoint() {
    return mAclEndpoint;
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent supplies layout params; the root is attached to it only when attachToParent is true.
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<CameraListItemBinding>inflateInternal(inflater, R.layout.camera_list_item, null, false, component);
  }

  public static CameraListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from camera_list_item.
    return (CameraListItemBinding)bind(component, view, R.layout.camera_list_item);
  }
}
