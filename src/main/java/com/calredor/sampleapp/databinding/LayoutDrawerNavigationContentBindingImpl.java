/*
 * Binds the drawer navigation layout to a DeviceDetailsV2 and a DeviceDetailsClickListener, and
 * drives a nested LayoutIcCameraLargeBinding held in mboundView2 for the camera icon. The setters
 * mark bits 0x1 and 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings shows
 * the name and role, hides the user list entry for viewers and passes the camera state to the
 * nested binding, then runs that binding's pending work. Four fixed click callbacks forward source
 * ids to _internalCallbackOnClick.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
public class LayoutDrawerNavigationContentBindingImpl extends LayoutDrawerNavigationContentBinding implements com.calredor.sampleapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 11 slots; the view in slot 2 contains an include of
        // layout_ic_camera_large, and that include's binding is stored in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"layout_ic_camera_large"},
            new int[] {7},
            new int[] {com.calredor.sampleapp.R.layout.layout_ic_camera_large});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry no expressions and are found by id, filling slots 8, 9 and 10.
        sViewsWithIds.put(com.calredor.sampleapp.R.id.ivEditDevice, 8);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.userListDetails, 9);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.cameraDetails, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * mCallback10 goes on deviceDetailsId, mCallback9 on deviceUserListId, mCallback8 on the
     * included layout's root and mCallback7 on vEditName.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutDrawerNavigationContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerNavigationContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.deviceDetailsId.setTag(null);
        this.deviceUserListId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding) bindings[7];
        // Makes this binding the container of the included one.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.vCameraInfo.setTag(null);
        this.vEditName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also redoes the camera icon's own
        // bindings.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so a false result means both
        // layouts are settled.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setDeviceDetails((com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2) variable);
        }
        else if (13 == variableId) {
            setClickListener((com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceDetails(@Nullable com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 DeviceDetails) {
        this.mDeviceDetails = DeviceDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter call during this pass gets
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 deviceDetails = mDeviceDetails;
        java.lang.String deviceDetailsDeviceName = null;
        com.calredor.sampleapp.camera.data.CameraState deviceDetailsCameraState = null;
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
        int deviceDetailsRoleEqualsRoleViewerValuesVSEditNameAndroidVisibilityGONE = 0;
        java.lang.String deviceDetailsRole = null;
        boolean deviceDetailsRoleEqualsRoleViewerValues = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With null deviceDetails the name, camera state and role stay null, and
                // "Viewer".equals returns false.
                if (deviceDetails != null) {
                    // read deviceDetails.deviceName
                    deviceDetailsDeviceName = deviceDetails.deviceName;
                    // read deviceDetails.cameraState
                    deviceDetailsCameraState = deviceDetails.cameraState;
                    // read deviceDetails.role
                    deviceDetailsRole = deviceDetails.role;
                }


                // read deviceDetails.role.equals("Viewer")
                deviceDetailsRoleEqualsRoleViewerValues = "Viewer".equals(deviceDetailsRole);
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceDetailsRoleEqualsRoleViewerValues) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read deviceDetails.role.equals("Viewer") ? View.GONE : View.VISIBLE
                deviceDetailsRoleEqualsRoleViewerValuesVSEditNameAndroidVisibilityGONE = deviceDetailsRoleEqualsRoleViewerValues ? 8 : 0;
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deviceDetailsId.setOnClickListener(mCallback10);
            this.deviceUserListId.setOnClickListener(mCallback9);
            this.mboundView2.getRoot().setOnClickListener(mCallback8);
            this.vEditName.setOnClickListener(mCallback7);
        }
        // Example: role "Viewer" sets deviceUserListId to GONE, while any other role or null
        // leaves it VISIBLE. mboundView3 shows the name and mboundView4 shows the raw role string.
        if ((dirtyFlags & 0x5L) != 0) {

            this.deviceUserListId.setVisibility(deviceDetailsRoleEqualsRoleViewerValuesVSEditNameAndroidVisibilityGONE);
                // The camera state, possibly null, is handed to the included binding.
                this.mboundView2.setState(deviceDetailsCameraState);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, deviceDetailsDeviceName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, deviceDetailsRole);
        }
        // Runs on every pass, even when none of this binding's bits were set, so the included
        // binding's pending work is flushed along with this one's.
        executeBindingsOn(mboundView2);
    }
    /**
     * mClickListener is read into a local once for the null check and the call; a click with no
     * listener or an unknown source id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 4: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onDetailsNavigationClick();
                }
                break;
            }
            case 3: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onUsersNavigationClick();
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onEditDeviceNameClick();
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onCameraIconClick();
                }
                break;
            }
        }
    }

    /**
     * Always false, because the constructor registered no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
