/*
 * Concrete binding for fragment_onboard_layout, whose root carries the tag
 * "layout/fragment_onboard_layout_0"; its views are found by id. The layout has no variables or
 * binding expressions.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

/**
 * Wraps an inflated onboarding layout so that its three FrameLayout holders can be reached as
 * fields of the base binding. The public constructor asks mapBindings for a four-slot array, with
 * the root at index 0 and the id-mapped views after it. The private constructor then casts those
 * slots into the superclass. Since the layout binds nothing, the dirty flag only records whether a
 * rebind is still pending, and executeBindings just clears it.
 */
public class FragmentOnboardLayoutBindingImpl extends FragmentOnboardLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings has no nested bindings to build.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot mapBindings fills for that id: pairingOptionsHolder lands in
        // bindings[1] and becomes the first FrameLayout handed to the superclass.
        sViewsWithIds.put(R.id.pairingOptionsHolder, 1);
        sViewsWithIds.put(R.id.selfEndPointInfoHolder, 2);
        sViewsWithIds.put(R.id.timeLineScrollingHolder, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOnboardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one slot for the root plus one per entry in sViewsWithIds, and every index
        // in that map must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once mapBindings has used it to locate the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag this layout uses
                // before scheduling a rebind.
                mDirtyFlags = 0x1L;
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
            // Returns true for every id without storing anything, as the layout has no variable to
            // assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs applying, and clearing the flags under the same lock makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
