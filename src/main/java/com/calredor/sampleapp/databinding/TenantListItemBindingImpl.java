/*
 * Keeps a row's name text in step with its TenantInfo using a bit set of dirty flags. Three events
 * each raise a bit and request a rebind: setting a tenant, a change reported by the tenant object,
 * and invalidateAll. executeBindings later takes and clears all bits under the lock and, when any
 * is set, copies the tenant name into the TextView. The tenant is registered as observed local
 * field 0, so its notifications reach onFieldChange and then onChangeTenantInfo.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class TenantListItemBindingImpl extends TenantListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only cb is looked up by id, at slot 2 of the bindings array. Slots 0 and 1 hold the root
        // card and the name view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb, 2);
    }

    public TenantListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array that mapBindings fills, one slot per view passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TenantListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the tenant, which
        // setTenantInfo registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.tvTenantName.setTag(null);
        this.tvTenantRowItem.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the name is written even if setTenantInfo is never called;
        // with no tenant the text becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x4 alone is enough because
                // executeBindings reacts to any bit in mask 0x7.
                mDirtyFlags = 0x4L;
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
        // 60 is the binding id of the tenantInfo variable
        if (60 == variableId) {
            // Any other variable id returns false, telling the caller the variable does not belong
            // to this layout.
            setTenantInfo((com.calredor.sampleapp.appDatabase.entities.TenantInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTenantInfo(@Nullable com.calredor.sampleapp.appDatabase.entities.TenantInfo TenantInfo) {
        // Moves the slot-0 observer to the new tenant before storing it, so later changes from the
        // previous tenant no longer mark this row dirty.
        updateRegistration(0, TenantInfo);
        this.mTenantInfo = TenantInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 60, the same tenantInfo id handled in setVariable, then
        // schedules the rebind that consumes bit 0x1.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTenantInfo((com.calredor.sampleapp.appDatabase.entities.TenantInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTenantInfo(com.calredor.sampleapp.appDatabase.entities.TenantInfo TenantInfo, int fieldId) {
        // Field id 0 raises the same bit as a new tenant, and id 61 raises 0x2. Any other id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so a change arriving during the
        // bind sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tenantInfoTenantName = null;
        com.calredor.sampleapp.appDatabase.entities.TenantInfo tenantInfo = mTenantInfo;

        // Example: after setTenantInfo the flags are 0x1, and 0x1 & 0x7 is nonzero, so the name is
        // read and written. A null tenant writes null text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (tenantInfo != null) {
                    // read tenantInfo.tenantName
                    tenantInfoTenantName = tenantInfo.getTenantName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTenantName, tenantInfoTenantName);
        }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
