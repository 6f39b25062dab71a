/*
 * Shows one EndpointInfoData object as six text views on the profile screen and keeps them current
 * as its properties change. setEndpointInfo stores the object and registers it as local field 0,
 * so later property change callbacks reach onFieldChange, which turns each property id into one
 * bit of mDirtyFlags. executeBindings takes and clears those bits. It calls only the getters whose
 * own bit, the whole-object bit or the invalidate bit is set, and writes just the matching text
 * views. Views 7 to 9 are found by id and handed to the base class; views 0 to 6 are the bound
 * ones.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.dashboard.EndpointInfoData;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 7, 8 and 9 come from resource ids, and slots 0 to 6
        // are not in this table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calredor.sampleapp.R.id.toolBar, 7);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.tvLogout, 8);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.ivProfilePicture, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots covers indexes 0 to 9, and the mapped array is used once, by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, used only for the endpointInfo object registered as field 0.
        super(bindingComponent, root, 1
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound text view's tag is cleared once it is mapped. These six views are the targets
        // of executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, which every mask in executeBindings includes, so the next pass
                // refreshes all six text views.
                mDirtyFlags = 0x80L;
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
        // Only variable id 28 is handled, the same id setEndpointInfo announces. Any other id
        // returns false, and a non-null value that is not an EndpointInfoData throws
        // ClassCastException at the cast.
        if (28 == variableId) {
            setEndpointInfo((EndpointInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEndpointInfo(@Nullable EndpointInfoData EndpointInfo) {
        // Registering under local field 0 routes this object's later property changes to
        // onChangeEndpointInfo. A null object is accepted: on the next pass every getter is
        // skipped and all six texts are set to null.
        updateRegistration(0, EndpointInfo);
        this.mEndpointInfo = EndpointInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told that variable 28 changed, and requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEndpointInfo((EndpointInfoData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEndpointInfo(EndpointInfoData EndpointInfo, int fieldId) {
        // fieldId 0 means the whole object changed and sets the same bit as setEndpointInfo. Each
        // other listed id sets one property bit; for example 72 sets 0x4, the userName bit.
        // Unlisted ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes reported while the views are
            // being updated land in mDirtyFlags for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoLoginTypeText = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointId = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointLabel = null;
        com.calredor.sampleapp.dashboard.EndpointInfoData endpointInfo = mEndpointInfo;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoTenantName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserID = null;

        // 0xff covers all eight bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x80. For 0xa1 that is 0x20
            // loginTypeText, 0x01 endpointInfo and 0x80 invalidate. A change with fieldId 35 sets
            // only 0x20, so this getter runs and mboundView5 is rewritten while the other five
            // views are left alone.
            if (((dirtyFlags & 0xa1L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoLoginTypeText = endpointInfo.getLoginTypeText();
            }
            if (((dirtyFlags & 0x91L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointId = endpointInfo.getEndpointId();
            }
            if (((dirtyFlags & 0x85L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserName = endpointInfo.getUserName();
            }
            if (((dirtyFlags & 0x83L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointLabel = endpointInfo.getEndpointLabel();
            }
            if (((dirtyFlags & 0xc1L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoTenantName = endpointInfo.getTenantName();
            }
            if (((dirtyFlags & 0x89L) != 0) && (endpointInfo != null)) {
                androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserID = endpointInfo.getUserID();
            }
        }
        // Each setText uses the same mask as its getter, so a view is written only when its value
        // was just read. When endpointInfo is null the value stays null and the view gets null
        // text.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointLabel);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserName);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoUserID);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoEndpointId);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoLoginTypeText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidXDatabindingViewDataBindingSafeUnboxEndpointInfoTenantName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endpointInfo
        flag 1 (0x2L): endpointInfo.endpointLabel
        flag 2 (0x4L): endpointInfo.userName
        flag 3 (0x8L): endpointInfo.userID
        flag 4 (0x10L): endpointInfo.endpointId
        flag 5 (0x20L): endpointInfo.loginTypeText
        flag 6 (0x40L): endpointInfo.tenantName
        flag 7 (0x80L): null
    flag mapping end*/
}
