/*
 * Keeps three text views in two-way sync with the endpointId, endpointLabel and tenantName of one
 * EndpointInfoData object held in mEndpointInfo. Changes reported by that object arrive through
 * onFieldChange, which sets bits in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those bits and writes only the affected values into the views. Text typed into the
 * views flows back through the three InverseBindingListener fields, which call the matching setter
 * on the same object. Every read or write of mDirtyFlags is done while holding the lock on this
 * binding.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentOnBoardDetailsBindingImpl extends FragmentOnBoardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found only by id, so mapBindings fills its
        // four slots from the bound views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    @NonNull
    private final android.widget.TextView boundView2;
    @NonNull
    private final android.widget.TextView boundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener boundView1TextAttrChanged = new InverseBindingListener() {
        // Runs whenever the first text view's text changes, but only after executeBindings has
        // attached the watcher on a full refresh; until then edits are not copied back.
        @Override
        public void onChange() {
            // Inverse of endpointInfo.endpointId()
            //         is endpointInfo.setEndpointId((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(boundView1);
            // endpointInfo != null
            boolean endpointInfoJavaLangObjectNull = false;
            // endpointInfo
            com.calredor.sampleapp.dashboard.EndpointInfoData endpointInfo = mEndpointInfo;

            endpointInfoJavaLangObjectNull = (endpointInfo) != (null);
            // With no object bound, the typed text is not stored anywhere.
            if (endpointInfoJavaLangObjectNull) {




                endpointInfo.setEndpointId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same steps as the first listener, copying the second view's text into
     * endpointLabel.
     */
    private InverseBindingListener boundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of endpointInfo.endpointLabel()
            //         is endpointInfo.setEndpointLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(boundView2);
            // endpointInfo != null
            boolean endpointInfoJavaLangObjectNull = false;
            // endpointInfo
            com.calredor.sampleapp.dashboard.EndpointInfoData endpointInfo = mEndpointInfo;

            endpointInfoJavaLangObjectNull = (endpointInfo) != (null);
            if (endpointInfoJavaLangObjectNull) {




                endpointInfo.setEndpointLabel(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same steps again, copying the third view's text into tenantName.
     */
    private InverseBindingListener boundView3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of endpointInfo.tenantName()
            //         is endpointInfo.setTenantName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(boundView3);
            // endpointInfo != null
            boolean endpointInfoJavaLangObjectNull = false;
            // endpointInfo
            com.calredor.sampleapp.dashboard.EndpointInfoData endpointInfo = mEndpointInfo;

            endpointInfoJavaLangObjectNull = (endpointInfo) != (null);
            if (endpointInfoJavaLangObjectNull) {




                endpointInfo.setTenantName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;
    public FragmentOnBoardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four view slots, with the root FrameLayout at index 0 and the three
        // text views at 1 to 3, and the private constructor unpacks them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnBoardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the endpointInfo object that
        // setEndpointInfo registers.
        super(bindingComponent, root, 1
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.TextView) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field started with by the full-refresh bit alone, so the
        // first executeBindings writes every text and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 for the object as a whole, 0x2 for endpointId, 0x4 for
                // endpointLabel, 0x8 for tenantName and 0x10 for a full refresh. Assigning instead
                // of OR-ing drops other pending bits, which is harmless because every mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28: id of the endpointInfo variable
        if (28 == variableId) {
            setEndpointInfo((com.calredor.sampleapp.dashboard.EndpointInfoData) variable);
        }
        else {
            // Any id other than 28 is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setEndpointInfo(@Nullable com.calredor.sampleapp.dashboard.EndpointInfoData EndpointInfo) {
        // Points observation slot 0 at the new object, or clears it when null, so property changes
        // on that object reach onFieldChange.
        updateRegistration(0, EndpointInfo);
        this.mEndpointInfo = EndpointInfo;
        synchronized(this) {
            // Bit 0x1 is part of every field mask, so replacing the object rewrites all three
            // texts, but the watchers stay as they are.
            mDirtyFlags |= 0x1L;
        }
        // 28 is the same variable id that setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the endpointInfo object, is observed, so any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeEndpointInfo((com.calredor.sampleapp.dashboard.EndpointInfoData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEndpointInfo(com.calredor.sampleapp.dashboard.EndpointInfoData EndpointInfo, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            // Field id 0 means any property may have changed, so it sets the whole-object bit,
            // which every field mask covers.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 27: endpointId
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 29: endpointLabel
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 61: tenantName
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // An unknown property id marks nothing dirty and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives while the
        // views are being written sets new bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String endpointInfoTenantName = null;
        java.lang.String endpointInfoEndpointLabel = null;
        java.lang.String endpointInfoEndpointId = null;
        // The field is read once into a local, so all three getters run against the same object
        // even if setEndpointInfo runs meanwhile.
        com.calredor.sampleapp.dashboard.EndpointInfoData endpointInfo = mEndpointInfo;

        // 0x1f is the union of all five bits. When none is set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {






                // 0x13 is 0x10|0x2|0x1. If only tenantName changed, the flags are 0x8: that fails
                // this mask and 0x15 but passes 0x19, so only the third view is read and
                // rewritten. A null object leaves each value null.
                if ((dirtyFlags & 0x13L) != 0) {
                        // read endpointInfo.endpointId()
                        endpointInfoEndpointId = ((endpointInfo) != null) ? endpointInfo.getEndpointId() : null;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        // read endpointInfo.endpointLabel()
                        endpointInfoEndpointLabel = ((endpointInfo) != null) ? endpointInfo.getEndpointLabel() : null;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        // read endpointInfo.tenantName()
                        endpointInfoTenantName = ((endpointInfo) != null) ? endpointInfo.getTenantName() : null;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, endpointInfoEndpointId);
        }
        // The watchers are attached only on a full refresh. The constructor triggers one, so they
        // are in place from the first bind.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is supplied. The before-change, on-change and after-change
            // callbacks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView1TextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView2TextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView3TextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2, endpointInfoEndpointLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView3, endpointInfoTenantName);
        }
    }
}
