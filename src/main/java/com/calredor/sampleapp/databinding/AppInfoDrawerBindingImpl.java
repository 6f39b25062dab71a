/*
 * Concrete binding for app_info_drawer, whose root carries the tag "layout/app_info_drawer_0"; its
 * views are found by id. The layout has no variables or binding expressions.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

/**
 * Holds six id-mapped views of the drawer and no variables, so nothing outside invalidateAll and
 * executeBindings changes the dirty flag.
 */
public class AppInfoDrawerBindingImpl extends AppInfoDrawerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers follow the order of these puts, and the private constructor casts each
        // slot to the field type the superclass expects; for example, slot 4 becomes the
        // CircularImageView and slot 5 the FrameLayout.
        sViewsWithIds.put(R.id.appVersion, 1);
        sViewsWithIds.put(R.id.btnChangeTenant, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.ivProfilePicture, 4);
        sViewsWithIds.put(R.id.logout, 5);
        sViewsWithIds.put(R.id.tenant, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppInfoDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above. Adding a view to the table means
        // raising this count and extending the superclass call to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppInfoDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable child is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags already starts as all ones, so this call narrows it to 0x1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because that is the only
            // method that resets the flag word to zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so the pass does nothing but reset the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
