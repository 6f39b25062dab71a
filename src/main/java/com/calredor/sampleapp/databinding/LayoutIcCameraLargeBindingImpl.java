/*
 * Concrete binding for layout_ic_camera_large: the root, tagged "layout/layout_ic_camera_large_0", is drawn at full alpha while the
 * camera state is Online and at half alpha otherwise (Offline or not yet known).
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.camera.data.CameraState;

/**
 * Shows the large camera icon dimmed unless its CameraState is Online, with an ImageView as its
 * root. The state arrives through setState, or through setVariable with id 50, which sets dirty
 * bit 0x1 and requests a rebind. invalidateAll uses bit 0x2. executeBindings copies and clears the
 * flags atomically, and when either bit is set it computes alpha 1 or 0.5 from the state and
 * applies it to the root.
 */
public class LayoutIcCameraLargeBindingImpl extends LayoutIcCameraLargeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the ImageView root is found through its tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;

    public LayoutIcCameraLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutIcCameraLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because the field starts at all ones, this rebind runs the alpha branch even with mState
        // still null, giving 0.5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x2 remains set; the 0x3 test in
                // executeBindings still catches it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches only on id 50; other ids leave the state untouched and return false. A value
        // of the wrong type fails the cast.
        if (50 == variableId) {
            setState((CameraState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable CameraState State) {
        // State is stored first so that whichever rebind runs next sees it.
        this.mState = State;
        synchronized(this) {
            // Adds the state bit without dropping a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 50 before the rebind is requested.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a zero local field count, there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; a later setState raises a new bit for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraState state = mState;
        boolean stateOnline = false;
        float stateOnline1f05f = 0f;

        // Example: Online makes stateOnline true and alpha 1f; Offline or null make it false and
        // 0.5f.
        if ((dirtyFlags & 0x3L) != 0) {

                // read state == CameraState.Online
                stateOnline = (state) == (CameraState.Online);
                // read state == CameraState.Online ? 1f : 0.5f
                stateOnline1f05f = ((stateOnline) ? (1f) : (0.5f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setAlpha needs API level 11 or higher; below that the view stays as inflated.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(stateOnline1f05f);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
