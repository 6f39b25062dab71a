/*
 * Wires the Wi-Fi choose dialog binding to its three included child layouts and coordinates their
 * rebinds. mapBindings builds five slots: the root frame at 0, an inner frame at 1, and the list,
 * password and SSID-input bindings at 2, 3 and 4. Each child is registered with
 * setContainedBinding, and a change a child reports arrives in onFieldChange, which sets one bit
 * of mDirtyFlags. The dialog holds no data of its own, so executeBindings only clears its flags
 * and runs each child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * likewise fan out to all three children.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutWifiChooseDialogBindingImpl extends LayoutWifiChooseDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; the includes sit inside slot 1, and the layout names, slot indices
        // and layout ids must stay in the same order across the three arrays.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"layout_wifi_list", "layout_wifi_input_password", "layout_wifi_input"},
            new int[] {2, 3, 4},
            new int[] {com.calredor.sampleapp.R.layout.layout_wifi_list,
                com.calredor.sampleapp.R.layout.layout_wifi_input_password,
                com.calredor.sampleapp.R.layout.layout_wifi_input});
        // No views are looked up by id; everything is found through tags or the include table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public LayoutWifiChooseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWifiChooseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per child, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.calredor.sampleapp.databinding.LayoutWifiInputPasswordBinding) bindings[3]
            , (com.calredor.sampleapp.databinding.LayoutWifiInputBinding) bindings[4]
            , (com.calredor.sampleapp.databinding.LayoutWifiListBinding) bindings[2]
            );
        // Registers each child with this binding so that its changes and rebinds are driven from
        // here.
        setContainedBinding(this.lInputPassword);
        setContainedBinding(this.lInputWifiPassword);
        setContainedBinding(this.lWifiList);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh; the children are invalidated as well because their
                // dirty state is kept separately from these flags.
                mDirtyFlags = 0x8L;
        }
        lWifiList.invalidateAll();
        lInputPassword.invalidateAll();
        lInputWifiPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with work left makes the whole dialog pending, even when this binding's own
        // flags are zero.
        if (lWifiList.hasPendingBindings()) {
            return true;
        }
        if (lInputPassword.hasPendingBindings()) {
            return true;
        }
        if (lInputWifiPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same lifecycle owner as the dialog.
        lWifiList.setLifecycleOwner(lifecycleOwner);
        lInputPassword.setLifecycleOwner(lifecycleOwner);
        lInputWifiPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here: the id and the value are ignored, and every call returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the password panel, 1 the list and 2 the SSID-input panel; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLInputPassword((com.calredor.sampleapp.databinding.LayoutWifiInputPasswordBinding) object, fieldId);
            case 1 :
                return onChangeLWifiList((com.calredor.sampleapp.databinding.LayoutWifiListBinding) object, fieldId);
            case 2 :
                return onChangeLInputWifiPassword((com.calredor.sampleapp.databinding.LayoutWifiInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLInputPassword(com.calredor.sampleapp.databinding.LayoutWifiInputPasswordBinding LInputPassword, int fieldId) {
        // Only fieldId 0 sets the child's bit; any other fieldId returns false without touching
        // the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLWifiList(com.calredor.sampleapp.databinding.LayoutWifiListBinding LWifiList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLInputWifiPassword(com.calredor.sampleapp.databinding.LayoutWifiInputBinding LInputWifiPassword, int fieldId) {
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
        synchronized(this) {
            // The bits are cleared without being read, so whichever child changed, all three are
            // run in list, password, input order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lWifiList);
        executeBindingsOn(lInputPassword);
        executeBindingsOn(lInputWifiPassword);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LInputPassword
        flag 1 (0x2L): LWifiList
        flag 2 (0x4L): LInputWifiPassword
        flag 3 (0x8L): null
    flag mapping end*/
}
