/*
 * Copies a camera's name and Bluetooth address into two text views. setCamera stores the camera,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears the bits under
 * the object lock, calls both getters once and writes the views. The camera itself is never
 * observed, so changes inside it show only after setCamera or invalidateAll runs again.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class BluetoothCameraListSingleItemDeepBlueBindingImpl extends BluetoothCameraListSingleItemDeepBlueBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon is located by id; the other three slots are filled by mapBindings without
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDeviceIcon, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public BluetoothCameraListSingleItemDeepBlueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root card, 1 the name text, 2 the address text, 3 the icon, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BluetoothCameraListSingleItemDeepBlueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here registers an observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCameraAddress.setTag(null);
        this.tvCameraName.setTag(null);
        setRootTag(root);
        // Forces a first rebind so the views are written even if no camera is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2, which executeBindings treats like a camera
                // change through its 0x3 mask.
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
            // Id 8 is the id setCamera passes to notifyPropertyChanged; any other id returns
            // false, so the caller learns the variable is not part of this layout.
            if (8 == variableId) {
                setCamera((com.calredor.pairing.CalreDorCamera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCamera(@Nullable com.calredor.pairing.CalreDorCamera Camera) {
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no field is registered, so no outside change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setCamera during the rebind sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String camerabluetoothAddressCameraAddress = null;
        java.lang.String cameraName = null;
        com.calredor.pairing.CalreDorCamera camera = mCamera;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null camera leaves both strings null, so both text views get null text.
                if (camera != null) {
                    // read camera.name
                    cameraName = camera.getName();
                    // read camera.bluetoothAddress
                    camerabluetoothAddressCameraAddress = camera.getBluetoothAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraAddress, camerabluetoothAddressCameraAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, cameraName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): camera
        flag 1 (0x2L): null
    flag mapping end*/
}
