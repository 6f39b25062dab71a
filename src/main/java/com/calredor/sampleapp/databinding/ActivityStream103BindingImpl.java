/*
 * Concrete binding for activity_stream_103. It maps the inflated tree once into a nine-slot array
 * and spreads those views over the parent's nine fields, including the two
 * container/player/surface sets. After that, a single dirty-flag word, shared under the object's
 * lock, drives rebinds. Those rebinds only clear the flags, because the layout has no variables.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class ActivityStream103BindingImpl extends ActivityStream103Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the first container, player and surface, slots 4 to 6 the second set,
        // then tvStatus and swVideo; slot 0 is the root.
        sViewsWithIds.put(R.id.surfaceContainer, 1);
        sViewsWithIds.put(R.id.videoPlayer, 2);
        sViewsWithIds.put(R.id.videoSurface, 3);
        sViewsWithIds.put(R.id.surfaceContainer2, 4);
        sViewsWithIds.put(R.id.videoPlayer2, 5);
        sViewsWithIds.put(R.id.videoSurface2, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.swVideo, 8);
    }

    public ActivityStream103BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStream103BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: surfaceContainer2 is passed third from
        // bindings[4], and swVideo fourth from bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.calredor.sampleapp.stream.test.ZoomLinearLayout) bindings[1]
            , (com.calredor.sampleapp.stream.test.ZoomLinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (com.calredor.sampleapp.stream.test.AiSurfaceView) bindings[3]
            , (com.calredor.sampleapp.stream.test.AiSurfaceView) bindings[6]
            );
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root under its own key.
        this.mother.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; requestRebind defers the work to executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings resets the flags.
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
            // There is nothing to apply, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
