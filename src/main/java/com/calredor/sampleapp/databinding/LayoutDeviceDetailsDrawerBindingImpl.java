/*
 * Connects the device details drawer's two variables to its two included bindings. Setters store a
 * value, set its dirty bit, notify observers and request a rebind. executeBindings later reads and
 * clears the dirty word under a lock, forwards to both included bindings only the variables whose
 * bits are set, and then runs their own pending bindings. Changes reported by the included
 * bindings through onFieldChange only set their own bits. invalidateAll and setLifecycleOwner are
 * passed on to both children so the three bindings stay in step.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calredor.sampleapp.R;

public class LayoutDeviceDetailsDrawerBindingImpl extends LayoutDeviceDetailsDrawerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0, the root frame layout, includes two layouts whose bindings fill indexes 1 and 2
        // of the array built by mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_drawer_navigation_content", "layout_drawer_manage_device"},
                new int[]{1, 2},
                new int[]{R.layout.layout_drawer_navigation_content, R.layout.layout_drawer_manage_device});
        sViewsWithIds = null;
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * Bits: 0x1 manage-device child changed, 0x2 navigation child changed, 0x4 deviceDetails set,
     * 0x8 clickListener set, 0x10 full invalidation. Starting at -1 keeps a binding pending until
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public LayoutDeviceDetailsDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutDeviceDetailsDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, which onFieldChange maps to the manage-device child (id 0)
        // and the navigation child (id 1).
        super(bindingComponent, root, 2
                , (com.calredor.sampleapp.databinding.LayoutDrawerNavigationContentBinding) bindings[1]
                , (com.calredor.sampleapp.databinding.LayoutDrawerManageDeviceBinding) bindings[2]
        );
        setContainedBinding(this.lDrawerNavigationContent);
        setContainedBinding(this.lManageDevice);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set, and it falls in both masks used in
            // executeBindings, so both variables are pushed again on the next pass.
            mDirtyFlags = 0x10L;
        }
        lDrawerNavigationContent.invalidateAll();
        lManageDevice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lDrawerNavigationContent.hasPendingBindings()) {
            return true;
        }
        if (lManageDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 23 is deviceDetails, 13 is clickListener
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
            // Unknown ids are left alone and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceDetails(@Nullable com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 DeviceDetails) {
        this.mDeviceDetails = DeviceDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells any observer of this binding that the property with that id changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lDrawerNavigationContent.setLifecycleOwner(lifecycleOwner);
        lManageDevice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLManageDevice((com.calredor.sampleapp.databinding.LayoutDrawerManageDeviceBinding) object, fieldId);
            case 1:
                return onChangeLDrawerNavigationContent((com.calredor.sampleapp.databinding.LayoutDrawerNavigationContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLManageDevice(com.calredor.sampleapp.databinding.LayoutDrawerManageDeviceBinding LManageDevice, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLDrawerNavigationContent(com.calredor.sampleapp.databinding.LayoutDrawerNavigationContentBinding LDrawerNavigationContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit and its rebind request triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2 deviceDetails = mDeviceDetails;
        com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener clickListener = mClickListener;
        // 0x18 covers a clickListener change or a full invalidation. For example, after only
        // setClickListener the word is 0x8, which passes this test but fails the 0x14 test below,
        // so the details are not sent again.
        if ((dirtyFlags & 0x18L) != 0) {
            lDrawerNavigationContent.setClickListener(clickListener);
            lManageDevice.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            lDrawerNavigationContent.setDeviceDetails(deviceDetails);
            lManageDevice.setDeviceDetails(deviceDetails);
        }
        // Runs each child's pending bindings now, after the new values have been handed to it.
        executeBindingsOn(lDrawerNavigationContent);
        executeBindingsOn(lManageDevice);
    }
}
