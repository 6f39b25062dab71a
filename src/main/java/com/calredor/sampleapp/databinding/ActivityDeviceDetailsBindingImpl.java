/*
 * Binds the activity_device_details layout and reacts to its two variables. mapBindings fills 15
 * slots, the constructor casts them into fields and creates three click callbacks, and
 * invalidateAll schedules the first pass. Setting deviceDetails or clickListener stores the value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots those bits and
 * updates only what they select: text in two TextViews, the camera state in icCamera, and both
 * variables in drawerContent, before it runs the nested bindings. Clicks on three views arrive in
 * _internalCallbackOnClick, which forwards them to whatever click listener is set at that moment.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding implements com.calredor.sampleapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the DrawerLayout, includes layout_device_details_drawer into slot 10. Slot 2,
        // vCameraInfo, includes layout_ic_camera_large into slot 8. Slot 5, an unnamed
        // FrameLayout, includes search_view_layout into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_device_details_drawer"},
            new int[] {10},
            new int[] {R.layout.layout_device_details_drawer});
        sIncludes.setIncludes(2, 
            new String[] {"layout_ic_camera_large"},
            new int[] {8},
            new int[] {R.layout.layout_ic_camera_large});
        sIncludes.setIncludes(5, 
            new String[] {"search_view_layout"},
            new int[] {9},
            new int[] {R.layout.search_view_layout});
        // Only these four views are found by id, in slots 11 to 14. Slots 3, 4, 6 and 7 hold the
        // two text views, ivBack and vDrawerHandle, which mapBindings locates without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.collapsingToolbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.eventFragmentHolder, 14);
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
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are searchViewLayout (0), drawerContent (1) and icCamera (2), which
        // match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.calredor.sampleapp.databinding.LayoutDeviceDetailsDrawerBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.calredor.sampleapp.databinding.SearchViewLayoutBinding) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Each setTag(null) clears the tag that mapBindings used to locate a bound view.
        this.drawer.setTag(null);
        setContainedBinding(this.drawerContent);
        setContainedBinding(this.icCamera);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.searchViewLayout);
        this.vCameraInfo.setTag(null);
        this.vDrawerHandle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.calredor.sampleapp.generated.callback.OnClickListener(this, 2);
        // This must run after the callbacks exist, because the bind pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit (0x20). The 0x28 and 0x30 masks in
                // executeBindings both include it, so every branch runs.
                mDirtyFlags = 0x20L;
        }
        icCamera.invalidateAll();
        searchViewLayout.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icCamera.hasPendingBindings()) {
            return true;
        }
        if (searchViewLayout.hasPendingBindings()) {
            return true;
        }
        if (drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 routes to setDeviceDetails and 13 to setClickListener. Any other id
        // returns false, so the caller knows nothing was stored. A value of the wrong type fails
        // the cast with a ClassCastException.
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

    public void setDeviceDetails(@Nullable com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 DeviceDetails) {
        this.mDeviceDetails = DeviceDetails;
        synchronized(this) {
            // Bit 0x8 selects the deviceDetails branches in executeBindings. notifyPropertyChanged
            // then informs observers of this binding's property 23, and requestRebind schedules
            // the pass instead of updating the views now.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10 only reaches the 0x30 branch, so a new listener is passed to drawerContent
            // while the three click callbacks stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icCamera.setLifecycleOwner(lifecycleOwner);
        searchViewLayout.setLifecycleOwner(lifecycleOwner);
        drawerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a nested binding to its handler by local field id; unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewLayout((com.calredor.sampleapp.databinding.SearchViewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDrawerContent((com.calredor.sampleapp.databinding.LayoutDeviceDetailsDrawerBinding) object, fieldId);
            case 2 :
                return onChangeIcCamera((com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewLayout(com.calredor.sampleapp.databinding.SearchViewLayoutBinding SearchViewLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawerContent(com.calredor.sampleapp.databinding.LayoutDeviceDetailsDrawerBinding DrawerContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcCamera(com.calredor.sampleapp.databinding.LayoutIcCameraLargeBinding IcCamera, int fieldId) {
        // Only fieldId 0 sets the icCamera bit (0x4). No branch in executeBindings tests 0x1, 0x2
        // or 0x4, so these bits only keep hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDetailsDeviceName = null;
        com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 deviceDetails = mDeviceDetails;
        com.calredor.sampleapp.camera.data.CameraState deviceDetailsCameraState = null;
        java.lang.String deviceDetailsRole = null;
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;

        // 0x28 is deviceDetails (0x8) or invalidateAll (0x20). When deviceDetails is null, the
        // name, role and camera state stay null and are still written below.
        if ((dirtyFlags & 0x28L) != 0) {



                if (deviceDetails != null) {
                    // read deviceDetails.deviceName
                    deviceDetailsDeviceName = deviceDetails.deviceName;
                    // read deviceDetails.cameraState
                    deviceDetailsCameraState = deviceDetails.cameraState;
                    // read deviceDetails.role
                    deviceDetailsRole = deviceDetails.role;
                }
        }
        // 0x30 is clickListener (0x10) or invalidateAll (0x20). For example, flags of 0x10 alone
        // run this branch and skip both 0x28 blocks.
        if ((dirtyFlags & 0x30L) != 0) {

            this.drawerContent.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.drawerContent.setDeviceDetails(deviceDetails);
            this.icCamera.setState(deviceDetailsCameraState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, deviceDetailsDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, deviceDetailsRole);
        }
        // The callbacks are attached only on invalidateAll. They read mClickListener when clicked,
        // so they need no reattachment when the listener changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.icCamera.getRoot().setOnClickListener(mCallback1);
            this.ivBack.setOnClickListener(mCallback2);
            this.vDrawerHandle.setOnClickListener(mCallback3);
        }
        // The nested bindings run after their inputs are set above, so they bind the new
        // deviceDetails, clickListener and camera state in this same pass.
        executeBindingsOn(icCamera);
        executeBindingsOn(searchViewLayout);
        executeBindingsOn(drawerContent);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // A click before setClickListener is called, or after the listener is set to null,
                // is ignored.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onDrawerBurgerClick();
                }
                break;
            }
            case 1: {
                com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onCameraIconClick();
                }
                break;
            }
            case 2: {
                com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onBackButtonClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewLayout
        flag 1 (0x2L): drawerContent
        flag 2 (0x4L): icCamera
        flag 3 (0x8L): deviceDetails
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
