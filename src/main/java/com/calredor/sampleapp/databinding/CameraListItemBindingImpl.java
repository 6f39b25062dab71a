/*
 * Renders an ACLEndpoint into a list row: label text and its alpha, role text, and the state
 * handed to an included camera-icon binding. setAclEndpoint registers the endpoint as observed
 * local field 0, sets dirty bit 0x1 and schedules a rebind; later change notifications arrive
 * through onFieldChange and set further bits. executeBindings swaps the bits out under the object
 * lock, reads the endpoint's getters according to which bits are set, writes the views, then runs
 * the included binding's pending work. The included binding, mboundView1, also receives this row's
 * invalidation, pending check and lifecycle owner.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class CameraListItemBindingImpl extends CameraListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; slot 1, the icon frame, hosts an included layout_ic_camera whose
        // binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_ic_camera"},
            new int[] {4},
            new int[] {com.calredor.sampleapp.R.layout.layout_ic_camera});
        // Slots 5 to 8 are located by id; slots 0 to 3 are filled by mapBindings without this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rowItem, 5);
        sViewsWithIds.put(R.id.progressCircle, 6);
        sViewsWithIds.put(R.id.tempLayoutPair, 7);
        sViewsWithIds.put(R.id.ivPlayIcon, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.calredor.sampleapp.databinding.LayoutIcCameraBinding mboundView1;

    public CameraListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CameraListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the endpoint that
        // setAclEndpoint observes.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.aclPeerLabel.setTag(null);
        this.aclPeerRole.setTag(null);
        this.cameraIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 holds the included binding, not a view, so it is cast to LayoutIcCameraBinding
        // and registered as contained so the base class treats it as a child.
        this.mboundView1 = (com.calredor.sampleapp.databinding.LayoutIcCameraBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x5 and 0x7 masks in executeBindings, so every
                // view is written on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well so its views refresh in the same pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row even when this row's
        // own flags are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setAclEndpoint((com.calredor.sampleapp.appDatabase.entities.ACLEndpoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAclEndpoint(@Nullable com.calredor.sampleapp.appDatabase.entities.ACLEndpoint AclEndpoint) {
        // Switches the object observed in slot 0 to this endpoint, so onFieldChange hears from the
        // current endpoint.
        updateRegistration(0, AclEndpoint);
        this.mAclEndpoint = AclEndpoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id setVariable dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the endpoint registered by setAclEndpoint; no other slot is
                // registered, so other ids return false.
                return onChangeAclEndpoint((com.calredor.sampleapp.appDatabase.entities.ACLEndpoint) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAclEndpoint(com.calredor.sampleapp.appDatabase.entities.ACLEndpoint AclEndpoint, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit 0x1 that setAclEndpoint sets, so it refreshes
            // everything tied to the endpoint.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 32 sets bit 0x2, which only the 0x7 mask tests, so it refreshes the role text
            // but not the label, alpha or icon state.
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means notifications during this pass set bits
            // for the next rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        float androidxDatabindingViewDataBindingSafeUnboxAclEndpointLabelFloat1Float0flo = 0;
        boolean aclEndpointStateOnline1 = false;
        com.calredor.sampleapp.appDatabase.entities.ACLEndpoint aclEndpoint = mAclEndpoint;
        com.calredor.sampleapp.camera.data.CameraState aclEndpointState = null;
        java.lang.String aclEndpointFormattedRoleToString = null;
        java.lang.String aclEndpointLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The role string is read on any of bits 0x1, 0x2 or 0x4; a null endpoint leaves
                // it null.
                if (aclEndpoint != null) {
                    // read aclEndpoint.formattedRoleToString()
                    aclEndpointFormattedRoleToString = aclEndpoint.getFormattedRoleToString();
                }
                // State and label are read only for a new endpoint or a full refresh, that is bit
                // 0x1 or 0x4.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (aclEndpoint != null) {
                        // read aclEndpoint.state
                        aclEndpointState = aclEndpoint.getState();
                        // read aclEndpoint.label
                        aclEndpointLabel = aclEndpoint.getLabel();
                    }
                    // read aclEndpoint.state == com.calredor.sampleapp.camera.data.CameraState.Online
                    aclEndpointStateOnline1 = (aclEndpointState) == (com.calredor.sampleapp.camera.data.CameraState.Online);
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (aclEndpointStateOnline1) {
                            dirtyFlags |= 0x10L;
                        }
                        else {
                            dirtyFlags |= 0x8L;
                        }
                    }
                    // read aclEndpoint.state == com.calredor.sampleapp.camera.data.CameraState.Online ? 1f : 0.5f
                    androidxDatabindingViewDataBindingSafeUnboxAclEndpointLabelFloat1Float0flo = ((aclEndpointStateOnline1) ? (1f) : (0.5f));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Alpha is 1 when the state is Online and 0.5 otherwise, including a null endpoint
            // whose state stays null; View.setAlpha exists from API level 11, hence the version
            // check.
            if(getBuildSdkInt() >= 11) {
                // api target 11
                this.aclPeerLabel.setAlpha(androidxDatabindingViewDataBindingSafeUnboxAclEndpointLabelFloat1Float0flo);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aclPeerLabel, aclEndpointLabel);
            // The included binding gets the state as read, which can be null, and writes its views
            // when executeBindingsOn runs below.
            this.mboundView1.setState(aclEndpointState);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aclPeerRole, aclEndpointFormattedRoleToString);
        }
        // Runs after this row's own writes so the included binding applies the state just set.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aclEndpoint
        flag 1 (0x2L): aclEndpoint.state
        flag 2 (0x4L): null
        flag 3 (0x8L): aclEndpoint.state != Online
        flag 4 (0x10L): aclEndpoint.state == Online
    flag mapping end*/
}
