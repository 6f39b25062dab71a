/*
 * Concrete screen binding that pushes a DeviceDetailsInfoData into the views: toolbar title,
 * visibility of the button, search area and pager, endpoint label, role and camera state, and the
 * included details layout. setDeviceInfo and the change callbacks only raise bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose masks match. The data object and its current aclEndpoint are observed in listener
 * slots 1 and 3, so their property changes come back through onFieldChange. Lifecycle owner,
 * invalidation and pending checks are forwarded to the four included bindings, whose own bindings
 * run at the end of every pass.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;

public class ActivityAclUsersBindingImpl extends ActivityAclUsersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 18 slots: indices 0 to 9 are views in this layout, 10 to 13 are the included layouts, and 14
    // to 17 are the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Each entry places an include inside the view in the given slot (2, 5, 6 or 8) and puts its
    // binding in the listed slot.
    sIncludes.setIncludes(2, 
            new String[] {"layout_ic_camera_large"},
            new int[] {10},
            new int[] {R.layout.layout_ic_camera_large});
    sIncludes.setIncludes(5, 
            new String[] {"search_view_layout"},
            new int[] {11},
            new int[] {R.layout.search_view_layout});
    sIncludes.setIncludes(6, 
            new String[] {"device_details_description_layout"},
            new int[] {12},
            new int[] {R.layout.device_details_description_layout});
    sIncludes.setIncludes(8, 
            new String[] {"edit_device_info_drawer"},
            new int[] {13},
            new int[] {R.layout.edit_device_info_drawer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.editDeviceDetailsDrawerId, 14);
    sViewsWithIds.put(R.id.appBarLayout, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
    sViewsWithIds.put(R.id.ivBack, 17);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.FrameLayout mboundView5;
  @NonNull
  private final android.widget.FrameLayout mboundView6;
  /**
   * Binding of the included details layout inside mboundView6. It has no public field and is used
   * only within this class.
   */
  @NonNull
  private final com.calredor.sampleapp.databinding.DeviceDetailsDescriptionLayoutBinding mboundView61;

  public ActivityAclUsersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityAclUsersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five local fields match listener slots 0 to 4, which onFieldChange handles.
    super(bindingComponent, root, 5
        , (com.google.android.material.appbar.AppBarLayout) bindings[15]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[14]
        , (com.calredor.sampleapp.databinding.EditDeviceInfoDrawerBinding) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding) bindings[10]
        , (android.widget.ImageView) bindings[17]
        , (com.calredor.sampleapp.databinding.SearchViewLayoutBinding) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[16]
        , (android.widget.LinearLayout) bindings[2]
        , (com.calredor.sampleapp.customui.LockableViewPager) bindings[7]
        );
    this.collapsingToolbar.setTag(null);
    this.drawerView.setTag(null);
    setContainedBinding(this.editDeviceInfoLayout);
    this.fabGrantAccess.setTag(null);
    setContainedBinding(this.icCamera);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.FrameLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView61 = (com.calredor.sampleapp.databinding.DeviceDetailsDescriptionLayoutBinding) bindings[12];
    setContainedBinding(this.mboundView61);
    setContainedBinding(this.searchViewLayout);
    this.vCameraInfo.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 is the invalidate-all bit, and it is part of every mask in executeBindings, so the
        // next pass writes every view. The included bindings are invalidated separately because
        // these bits do not cover their views.
        mDirtyFlags = 0x200L;
    }
    icCamera.invalidateAll();
    searchViewLayout.invalidateAll();
    mboundView61.invalidateAll();
    editDeviceInfoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included binding counts as pending here, because executeBindings also
    // runs their bindings.
    if (icCamera.hasPendingBindings()) {
        return true;
    }
    if (searchViewLayout.hasPendingBindings()) {
        return true;
    }
    if (mboundView61.hasPendingBindings()) {
        return true;
    }
    if (editDeviceInfoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 26 is the id that setDeviceInfo passes to notifyPropertyChanged. Any other id is ignored and
    // reported as false.
    if (26 == variableId) {
      setDeviceInfo((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceInfo(@Nullable DeviceDetailsInfoData DeviceInfo) {
    // Moves the slot 1 observer to the new object before storing it. Bit 0x2 then appears in every
    // read mask, so every deviceInfo-driven view is refreshed.
    updateRegistration(1, DeviceInfo);
    this.mDeviceInfo = DeviceInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    icCamera.setLifecycleOwner(lifecycleOwner);
    searchViewLayout.setLifecycleOwner(lifecycleOwner);
    mboundView61.setLifecycleOwner(lifecycleOwner);
    editDeviceInfoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the listener slot: 1 is the data object and 3 its endpoint. Slots 0, 2 and 4
    // are handled by casting to the included bindings.
    switch (localFieldId) {
      case 0 :
        return onChangeSearchViewLayout((com.calredor.sampleapp.databinding.SearchViewLayoutBinding) object, fieldId);
      case 1 :
        return onChangeDeviceInfo((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData) object, fieldId);
      case 2 :
        return onChangeEditDeviceInfoLayout((com.calredor.sampleapp.databinding.EditDeviceInfoDrawerBinding) object, fieldId);
      case 3 :
        return onChangeDeviceInfoAclEndpoint((com.calredor.sampleapp.appDatabase.entities.ACLEndpoint) object, fieldId);
      case 4 :
        return onChangeIcCamera((com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchViewLayout(SearchViewLayoutBinding SearchViewLayout, int fieldId
      ) {
    // Only field id 0 raises bit 0x1. No mask in executeBindings contains 0x1, and the same holds
    // for 0x4 and 0x10, so these bits only keep hasPendingBindings true until the next pass.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDeviceInfo(DeviceDetailsInfoData DeviceInfo, int fieldId) {
    // Each property id raises the bits named in the flag mapping: 0 raises 0x2 for the whole
    // object, 75 raises 0x20 for viewType, 1 raises 0x8 for aclEndpoint and 25 raises 0x80 for
    // deviceDetailsInfoVisibility. Other ids return false and refresh nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 75: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 1: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
      // For example, id 71 sets 0x140. In executeBindings, 0x140 & 0x242 and 0x140 & 0x302 are
      // both nonzero, so only the button, search container and pager visibilities are rewritten.
      case 71: {
        synchronized(this) {
            mDirtyFlags |= 0x140L;
        }
        return true;
      }
      case 25: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEditDeviceInfoLayout(EditDeviceInfoDrawerBinding EditDeviceInfoLayout,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDeviceInfoAclEndpoint(ACLEndpoint DeviceInfoAclEndpoint, int fieldId) {
    // A change on the observed endpoint reuses bit 0x8, the same bit raised when deviceInfo
    // reports a new endpoint, so label, role and camera state are read again.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIcCamera(LayoutIcCameraLargeBinding icCamera, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a change raised during the pass lands in the
    // cleared field and triggers another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start as null or 0. With a null deviceInfo the visibilities stay 0, which is
    // View.VISIBLE, and the texts, title and camera state receive null.
    int deviceInfoUserListVisibility = 0;
    com.calredor.sampleapp.appDatabase.entities.ACLEndpoint deviceInfoAclEndpoint = null;
    int deviceInfoDeviceDetailsInfoVisibility = 0;
    java.lang.String deviceInfoAclEndpointLabel = null;
    java.lang.String deviceInfoViewType = null;
    java.lang.String androidStringVisibleDeviceInfoAclEndpointMRoleName = null;
    com.calredor.access.PeerRole deviceInfoAclEndpointRole = null;
    com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData deviceInfo = mDeviceInfo;
    com.calredor.sampleapp.camera.data.CameraState deviceInfoAclEndpointState = null;

    // 0x3ea is the union of all read masks below (0x200, 0x100, 0x80, 0x40, 0x20, 0x8, 0x2). Bits
    // 0x1, 0x4 and 0x10 skip every read.
    if ((dirtyFlags & 0x3eaL) != 0) {


        if ((dirtyFlags & 0x222L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.viewType
                    deviceInfoViewType = deviceInfo.getViewType();
                }
        }
        // Both this block and the 0x302 block read userListVisibility, each for its own views. Id
        // 71 always raises both bits.
        if ((dirtyFlags & 0x242L) != 0                     ) {

                if (deviceInfo != null) {
                    // read deviceInfo.userListVisibility
                    deviceInfoUserListVisibility = deviceInfo.getUserListVisibility();
                }
        }
        if ((dirtyFlags & 0x282L) != 0) {

                if (deviceInfo != null) {
                    // read deviceInfo.deviceDetailsInfoVisibility
                    deviceInfoDeviceDetailsInfoVisibility = deviceInfo.getDeviceDetailsInfoVisibility();
                }
        }
        if ((dirtyFlags & 0x20aL) != 0) {


                if (deviceInfo != null) {
                    // read deviceInfo.aclEndpoint
                    deviceInfoAclEndpoint = deviceInfo.getAclEndpoint();
                }
                // Registration runs every time this block runs, even for a null endpoint, so the
                // slot 3 observer always follows the endpoint deviceInfo currently holds.
                updateRegistration(3, deviceInfoAclEndpoint);


                if (deviceInfoAclEndpoint != null) {
                    // read deviceInfo.aclEndpoint.label
                    deviceInfoAclEndpointLabel = deviceInfoAclEndpoint.getLabel();
                    // read deviceInfo.aclEndpoint.role
                    deviceInfoAclEndpointRole = deviceInfoAclEndpoint.getRole();
                    // read deviceInfo.aclEndpoint.state
                    deviceInfoAclEndpointState = deviceInfoAclEndpoint.getState();
                }


                // The role view shows the enum constant's name(); a null role leaves the text
                // null.
                if (deviceInfoAclEndpointRole != null) {
                    // read deviceInfo.aclEndpoint.role.name()
                    androidStringVisibleDeviceInfoAclEndpointMRoleName = deviceInfoAclEndpointRole.name();
                }
        }
        if ((dirtyFlags & 0x302L) != 0                     ) {

                if (deviceInfo != null) {
                    // read deviceInfo.userListVisibility
                    deviceInfoUserListVisibility = deviceInfo.getUserListVisibility();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x222L) != 0) {

        // The title updates on a viewType change, a new deviceInfo or invalidation.
        this.collapsingToolbar.setTitle(deviceInfoViewType);
    }
    if ((dirtyFlags & 0x242L) != 0) {

        this.fabGrantAccess.setVisibility(deviceInfoUserListVisibility);
        this.mboundView5.setVisibility(deviceInfoUserListVisibility);
    }
    if ((dirtyFlags & 0x20aL) != 0) {

        this.icCamera.setState(deviceInfoAclEndpointState);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, deviceInfoAclEndpointLabel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidStringVisibleDeviceInfoAclEndpointMRoleName);
    }
    if ((dirtyFlags & 0x282L) != 0) {

        // Visibility applies to the root of the included details layout, not to its container
        // mboundView6.
        this.mboundView61.getRoot().setVisibility(deviceInfoDeviceDetailsInfoVisibility);
    }
    if ((dirtyFlags & 0x202L) != 0) {

        // Only a new deviceInfo or invalidation passes the object to the included binding;
        // property-only bits do not.
        this.mboundView61.setDeviceInfo(deviceInfo);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        this.viewPager.setVisibility(deviceInfoUserListVisibility);
    }
    // Included bindings run after this one's updates, such as the camera state set above.
    executeBindingsOn(icCamera);
    executeBindingsOn(searchViewLayout);
    executeBindingsOn(mboundView61);
    executeBindingsOn(editDeviceInfoLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): searchViewLayout
      flag 1 (0x2L): deviceInfo
      flag 2 (0x4L): editDeviceInfoLayout
      flag 3 (0x8L): deviceInfo.aclEndpoint
      flag 4 (0x10L): icCamera
      flag 5 (0x20L): deviceInfo.viewType
      flag 6 (0x40L): deviceInfo.userListVisibility
      flag 7 (0x80L): deviceInfo.deviceDetailsInfoVisibility
      flag 8 (0x100L): deviceInfo.userListVisibility
      flag 9 (0x200L): null
    flag mapping end*/
}
