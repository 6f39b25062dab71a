/*
 * Fills the four accelerometer labels with their string resources, each formatted with the value
 * 0, and binds nothing else. The layout has no variables and no observed fields, so 0x1 is the
 * only dirty bit. The constructor calls invalidateAll, which sets that bit, and the next
 * executeBindings pass writes all four texts. The gauges, the graph and its container are only
 * looked up and handed to the base class.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class FragmentAccelerometerCanbusBindingImpl extends FragmentAccelerometerCanbusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids only take slots 5 to 8: speedMeter, rpmMeter, accelerometerGraphLayout and
     * accelerometerGraph. The root layout is in slot 0 and the four labels are in slots 1 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.speedMeter, 5);
        sViewsWithIds.put(R.id.rpmMeter, 6);
        sViewsWithIds.put(R.id.accelerometerGraphLayout, 7);
        sViewsWithIds.put(R.id.accelerometerGraph, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccelerometerCanbusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, and mapBindings fills them in one walk of the view
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The label slots are not in field order: 1 is tvAccBrake, 2 is tvAccRight, 3 is tvAccLeft and
     * 4 is tvAccAcceleration. Each cast must stay paired with its matching parameter.
     */
    private FragmentAccelerometerCanbusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calredor.sampleapp.playback.commons.view.AccelerometerGraphView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (com.github.anastr.speedviewlib.SpeedView) bindings[6]
            , (com.github.anastr.speedviewlib.SpeedView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccAcceleration.setTag(null);
        this.tvAccBrake.setTag(null);
        this.tvAccLeft.setTag(null);
        this.tvAccRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit and schedules a pass. This is how the labels get their first text after
     * construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until a pass has cleared bit 0x1.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so an invalidateAll that comes in during
        // this pass is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvAccAccelerationAcceleration = null;
        java.lang.String tvAccLeftLeft = null;
        java.lang.String tvAccBrakeBrake = null;
        java.lang.String tvAccRightRight = null;

        // Resources.getString with a format argument puts Float 0 into each string, so every label
        // shows its template with zero filled in.
        if ((dirtyFlags & 0x1L) != 0) {



                // read @string/acceleration
                tvAccAccelerationAcceleration = tvAccAcceleration.getResources().getString(com.calredor.sampleapp.R.string.acceleration, java.lang.Float.valueOf(0));
                // read @string/brake
                tvAccBrakeBrake = tvAccBrake.getResources().getString(com.calredor.sampleapp.R.string.brake, java.lang.Float.valueOf(0));
                // read @string/left
                tvAccLeftLeft = tvAccLeft.getResources().getString(com.calredor.sampleapp.R.string.left, java.lang.Float.valueOf(0));
                // read @string/right
                tvAccRightRight = tvAccRight.getResources().getString(com.calredor.sampleapp.R.string.right, java.lang.Float.valueOf(0));
        }
        // The views are written only when bit 0x1 was set. A pass where nothing was invalidated
        // leaves the labels as they are, including any text set on them directly since the last
        // pass.
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccAcceleration, tvAccAccelerationAcceleration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccBrake, tvAccBrakeBrake);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccLeft, tvAccLeftLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccRight, tvAccRightRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
