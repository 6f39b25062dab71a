/*
 * Concrete binding for edit_device_info_drawer, whose root carries the tag
 * "layout/edit_device_info_drawer_0"; its views are found by id. The layout has no variables or
 * binding expressions.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

/**
 * Exposes the seven id-mapped views of the device-editing drawer; no data is bound, so the dirty
 * flag only drives the empty rebind cycle.
 */
public class EditDeviceInfoDrawerBindingImpl extends EditDeviceInfoDrawerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceNameField, 1);
        sViewsWithIds.put(R.id.editCameraIcon, 2);
        sViewsWithIds.put(R.id.editDeviceNameView, 3);
        sViewsWithIds.put(R.id.resetCamera, 4);
        sViewsWithIds.put(R.id.resetCameraMessage, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
        // Slots 1 to 7 are assigned in the order of these puts. The constructor relies on that
        // order, for example casting slot 1 to TextInputEditText and slot 7 to TextInputLayout.
        sViewsWithIds.put(R.id.tlInput, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditDeviceInfoDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EditDeviceInfoDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments after the local field count of 0 must follow the superclass constructor's
        // parameter order; both Buttons, in slots 4 and 6, are told apart only by position.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view's layout tag is cleared once the binding has been created from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last in the constructor so that the first rebind request comes after every
        // field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag; a nonzero word is what hasPendingBindings reports as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Without included layouts, nothing beyond this class's own flag can make a rebind
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so executing bindings only marks the state clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
