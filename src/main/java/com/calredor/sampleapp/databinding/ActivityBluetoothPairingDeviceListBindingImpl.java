/*
 * Concrete binding for the device list layout. It maps the inflated views into slots, keeps a bit
 * set of dirty inputs, and on each binding pass copies five visibility values from the current
 * CameraListPageState onto the matching views. setState or invalidateAll sets a bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock, and applies the
 * values only when the state bit or the full-refresh bit is set. No observable fields are tracked,
 * so a change inside the state object only shows after setState or invalidateAll is called again.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class ActivityBluetoothPairingDeviceListBindingImpl extends ActivityBluetoothPairingDeviceListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by plain id go into slots 6 to 9 of the 10-slot bindings array. Slots 0 to 5
        // hold the root and the five views whose visibility is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbSearching, 6);
        sViewsWithIds.put(R.id.ivSearchProgress, 7);
        sViewsWithIds.put(R.id.tvGpsIsTurnedOff, 8);
        sViewsWithIds.put(R.id.fabOnboardCamera, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityBluetoothPairingDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothPairingDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags left on the bound views after mapping, then tags the root with
        // this binding so bind can find it.
        this.mboundView0.setTag(null);
        this.rvDevices.setTag(null);
        this.vEmptyList.setTag(null);
        this.vSearching.setTag(null);
        this.vShowEnableBluetooth.setTag(null);
        this.vShowLocationPermissionNeeded.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still falls inside the 0x3 mask that executeBindings checks, so a
                // full refresh reapplies all five visibilities even when no state was ever set.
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
        // Only id 50 is handled here, the same id setState reports through notifyPropertyChanged.
        // Any other id returns false, and a value of the wrong type fails the cast.
        if (50 == variableId) {
            setState((com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever triggers a rebind; the constructor
        // registers zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed inside the lock. A setState that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateBluetoothOnRequestVisibility = 0;
        int stateDeviceListVisibility = 0;
        int stateSearchingVisibility = 0;
        int stateGpsOnVisibility = 0;
        com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListPageState state = mState;
        int stateEmptyListVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state every local stays 0, which is View.VISIBLE, so all five panels
                // are shown at once.
                if (state != null) {
                    // read state.bluetoothOnRequestVisibility
                    stateBluetoothOnRequestVisibility = state.getBluetoothOnRequestVisibility();
                    // read state.deviceListVisibility
                    stateDeviceListVisibility = state.getDeviceListVisibility();
                    // read state.searchingVisibility
                    stateSearchingVisibility = state.getSearchingVisibility();
                    // read state.gpsOnVisibility
                    stateGpsOnVisibility = state.getGpsOnVisibility();
                    // read state.emptyListVisibility
                    stateEmptyListVisibility = state.getEmptyListVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvDevices.setVisibility(stateDeviceListVisibility);
            this.vEmptyList.setVisibility(stateEmptyListVisibility);
            this.vSearching.setVisibility(stateSearchingVisibility);
            this.vShowEnableBluetooth.setVisibility(stateBluetoothOnRequestVisibility);
            this.vShowLocationPermissionNeeded.setVisibility(stateGpsOnVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
