/*
 * Fills PlaybackSideNavigationControllerBinding's fields with the views of the playback side
 * navigation layout. The public constructor has mapBindings gather seven slots. The private
 * constructor casts six of them into the superclass fields and keeps the root LinearLayout in its
 * own field. No variables or expressions exist, so the dirty flag is the only state, and
 * executeBindings just clears it.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class PlaybackSideNavigationControllerBindingImpl extends PlaybackSideNavigationControllerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root LinearLayout takes slot 0 and the six ids fill slots 1 to 6, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.aiData, 1);
        sViewsWithIds.put(R.id.singleImager, 2);
        sViewsWithIds.put(R.id.doubleImager, 3);
        sViewsWithIds.put(R.id.graph, 4);
        sViewsWithIds.put(R.id.goLiveButton, 5);
        sViewsWithIds.put(R.id.tvStartRecord, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlaybackSideNavigationControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaybackSideNavigationControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so doubleImager reads slot 3 and
        // singleImager slot 2, although singleImager comes first in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[1]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[4]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The superclass has no field for the root, so it is kept here; its tag is cleared once
        // the view has been matched.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and it replaces the all-ones starting value, because the
                // constructor body runs after the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means pending; after executeBindings runs once this returns false
            // until invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist in this layout; the value is dropped and true is returned for every
        // id.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only resets the flags under the same lock
            // invalidateAll takes.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the local field count passed to the superclass is 0, so no fields are
        // observed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
