/*
 * Connects the live-view screen's layout to its typed view fields and keeps four included
 * sub-layout bindings in step with it. The static tables tell mapBindings which of 24 slots each
 * view and each included layout lands in. The private constructor then casts those slots into the
 * base class fields, marks the included bindings as contained, and starts with everything dirty.
 * The screen has no bound expressions of its own, so mDirtyFlags only records changes in the
 * included bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass the call on to all four of them.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLiveViewV2BindingImpl extends ActivityLiveViewV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count. It must equal the size passed to mapBindings in the public
        // constructor, and every index below must stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Layouts included directly under the root view in slot 0 are bound into slots 3, 4 and 5,
        // matched by position across the three arrays, so adding an include means extending all
        // three arrays in step.
        sIncludes.setIncludes(0, 
            new String[] {"playback_side_navigation_controller", "manual_record_progress", "manual_record_success_error"},
            new int[] {3, 4, 5},
            new int[] {com.calredor.sampleapp.R.layout.playback_side_navigation_controller,
                com.calredor.sampleapp.R.layout.manual_record_progress,
                com.calredor.sampleapp.R.layout.manual_record_success_error});
        // The view in slot 1, passed to the base class as the Toolbar, holds the included toolbar
        // layout, whose binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"activity_live_view_v2_toolbar"},
            new int[] {2},
            new int[] {com.calredor.sampleapp.R.layout.activity_live_view_v2_toolbar});
        // Views found by resource id get slots 6 through 23; for example R.id.dots_indicator goes
        // to slot 22, which the constructor casts to DotsIndicator.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calredor.sampleapp.R.id.firstPlayerContainer, 6);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.firstImagerTooltip, 7);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.firstImagerName, 8);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.secondPlayerAndSensorDataContainer, 9);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.secondPlayerContainer, 10);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.secondImagerTooltip, 11);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.secondImagerName, 12);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.sensorDataContainer, 13);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.vDynamicsLeft, 14);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.tvVehicleDynamics, 15);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.vDynamicsRight, 16);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.sensorDataViewPager, 17);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.tvDateTime, 18);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.streamTimelineView, 19);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.streamTimelineValuePicker, 20);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.playPauseButton, 21);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.dots_indicator, 22);
        sViewsWithIds.put(com.calredor.sampleapp.R.id.tvRec, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLiveViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated views are mapped into a 24-slot array first and then handed to the private
        // constructor, so every final field can be assigned from a complete array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLiveViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching the four localFieldId cases in onFieldChange. Each
        // cast expects the view type actually held in that slot, so moving a view in the layout
        // without updating the tables above throws ClassCastException here.
        super(bindingComponent, root, 4
            , (com.calredor.sampleapp.databinding.ActivityLiveViewV2ToolbarBinding) bindings[2]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.calredor.sampleapp.databinding.ManualRecordProgressBinding) bindings[4]
            , (com.calredor.sampleapp.databinding.ManualRecordSuccessErrorBinding) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.calredor.sampleapp.playback.commons.view.MapScrollableViewPager) bindings[17]
            , (com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding) bindings[3]
            , (com.calredor.sampleapp.playback.live.timeline.StreamTimelineValuePicker) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[14]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[16]
            );
        // The three included bindings handed to the base class, plus the side navigation one
        // below, are registered as contained before invalidateAll runs at the end of the
        // constructor.
        setContainedBinding(this.detailsToolbar);
        setContainedBinding(this.manualRecordProgress);
        setContainedBinding(this.manualRecordSuccessError);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slots 0 and 1 are not in sViewsWithIds, and once mapped their tags are cleared.
        this.mboundView0.setTag(null);
        setContainedBinding(this.sideNavigationLayout);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single invalidate bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending child bits, since 0x10 alone
                // already forces a full pass. The lock keeps this write apart from the updates in
                // the onChange methods.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated too, so its own views are refreshed on the next
        // pass, not just this root.
        detailsToolbar.invalidateAll();
        sideNavigationLayout.invalidateAll();
        manualRecordProgress.invalidateAll();
        manualRecordSuccessError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. The included bindings are asked only
            // after that, and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailsToolbar.hasPendingBindings()) {
            return true;
        }
        if (sideNavigationLayout.hasPendingBindings()) {
            return true;
        }
        if (manualRecordProgress.hasPendingBindings()) {
            return true;
        }
        if (manualRecordSuccessError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to all four included bindings so that whatever lifecycle-aware data
        // they observe follows the same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        detailsToolbar.setLifecycleOwner(lifecycleOwner);
        sideNavigationLayout.setLifecycleOwner(lifecycleOwner);
        manualRecordProgress.setLifecycleOwner(lifecycleOwner);
        manualRecordSuccessError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding reported the change. An unknown id returns
        // false, meaning nothing here needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeManualRecordSuccessError((com.calredor.sampleapp.databinding.ManualRecordSuccessErrorBinding) object, fieldId);
            case 1 :
                return onChangeDetailsToolbar((com.calredor.sampleapp.databinding.ActivityLiveViewV2ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeSideNavigationLayout((com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding) object, fieldId);
            case 3 :
                return onChangeManualRecordProgress((com.calredor.sampleapp.databinding.ManualRecordProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManualRecordSuccessError(com.calredor.sampleapp.databinding.ManualRecordSuccessErrorBinding ManualRecordSuccessError, int fieldId) {
        // Only fieldId 0, a change of the whole included binding, sets a dirty bit; other field
        // ids report false. The other three handlers follow the same pattern with bits 0x2, 0x4
        // and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsToolbar(com.calredor.sampleapp.databinding.ActivityLiveViewV2ToolbarBinding DetailsToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideNavigationLayout(com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding SideNavigationLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManualRecordProgress(com.calredor.sampleapp.databinding.ManualRecordProgressBinding ManualRecordProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their binding
            // sets a bit for the next pass rather than being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn lets each included binding apply its own pending values; no view of
        // this layout is set directly here.
        executeBindingsOn(detailsToolbar);
        executeBindingsOn(sideNavigationLayout);
        executeBindingsOn(manualRecordProgress);
        executeBindingsOn(manualRecordSuccessError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manualRecordSuccessError
        flag 1 (0x2L): detailsToolbar
        flag 2 (0x4L): sideNavigationLayout
        flag 3 (0x8L): manualRecordProgress
        flag 4 (0x10L): null
    flag mapping end*/
}
