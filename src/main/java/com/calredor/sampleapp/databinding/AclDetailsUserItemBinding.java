/*
 * Declares the typed view handles and the single user variable for the swipeable user row built
 * from the acl_details_user_item layout. Every inflate and bind overload ends in a library call
 * keyed by that layout id, and that call creates the concrete subclass. The subclass implements
 * setUser and keeps the mUser field that getUser returns. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.access.AssociatedUser;
import com.calredor.sampleapp.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public abstract class AclDetailsUserItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aclActions;

  @NonNull
  public final TextView aclPeerLabelFirstLetter;

  @NonNull
  public final FrameLayout circleForUserImage;

  @NonNull
  public final FrameLayout ivEdit;

  @NonNull
  public final FrameLayout ivRevoke;

  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final AppCompatTextView peersPeerLabel;

  @NonNull
  public final AppCompatTextView peersPeerRole;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final LinearLayout txtForAcl;

  /**
   * Backing value for getUser. Only the subclass's setUser writes it, so it stays null until a
   * user is set.
   */
  @Bindable
  protected AssociatedUser mUser;

  /**
   * Receives views that the subclass has already located and stores them as final fields, fixed
   * for the binding's lifetime. The local field count goes to the base class unchanged.
   */
  protected AclDetailsUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aclActions, TextView aclPeerLabelFirstLetter, FrameLayout circleForUserImage,
      FrameLayout ivEdit, FrameLayout ivRevoke, LinearLayout llUserItem,
      AppCompatTextView peersPeerLabel, AppCompatTextView peersPeerRole,
      SwipeRevealLayout swipeLayout, LinearLayout txtForAcl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aclActions = aclActions;
    this.aclPeerLabelFirstLetter = aclPeerLabelFirstLetter;
    this.circleForUserImage = circleForUserImage;
    this.ivEdit = ivEdit;
    this.ivRevoke = ivRevoke;
    this.llUserItem = llUserItem;
    this.peersPeerLabel = peersPeerLabel;
    this.peersPeerRole = peersPeerRole;
    this.swipeLayout = swipeLayout;
    this.txtForAcl = txtForAcl;
  }

  /**
   * Implementations store the user and schedule a rebind. Null is accepted, and then null email
   * and role text are bound.
   */
  public abstract void setUser(@Nullable AssociatedUser user);

  @Nullable
  public AssociatedUser getUser() {
    return mUser;
  }

  @NonNull
  public static AclDetailsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AclDetailsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AclDetailsUserItemBinding>inflateInternal(inflater, R.layout.acl_details_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static AclDetailsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AclDetailsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<AclDetailsUserItemBinding>inflateInternal(inflater, R.layout.acl_details_user_item, null, false, component);
  }

  public static AclDetailsUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AclDetailsUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from acl_details_user_item.
    return (AclDetailsUserItemBinding)bind(component, view, R.layout.acl_details_user_item);
  }
}
