/*
 * Builds the concrete event playback binding. One pass over the inflated tree finds every view
 * with an id and both included layouts. The constructor hands them to the parent's fields and
 * registers the two included bindings as children. No variable is stored or read, so the only
 * binding work is forwarding to those children. A long of dirty bits, guarded by synchronizing on
 * this object, records what is pending. Bit 0x1 is the toolbar, 0x2 the side navigation and 0x4 a
 * full invalidation. invalidateAll and the change callbacks set bits, hasPendingBindings reads
 * them, and executeBindings clears them before running the children.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;

public class ActivityEventPlaybackV2BindingImpl extends ActivityEventPlaybackV2Binding {

    /**
     * Describes which layouts are included inside which slot of the binding array. It is static
     * because every instance shares the same structure.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the size of the array that mapBindings fills. Slot 0 is the root, 1 is the Toolbar
        // view, 2 and 3 are the included bindings, and 4 to 22 are the views listed in
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Inside slot 0, the root FrameLayout, the side navigation controller layout is included,
        // and its binding lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"playback_side_navigation_controller"},
            new int[] {3},
            new int[] {R.layout.playback_side_navigation_controller});
        // Inside slot 1, the Toolbar, the details toolbar layout is included, and its binding
        // lands in slot 2, later exposed as detailsToolbar.
        sIncludes.setIncludes(1, 
            new String[] {"activity_event_playback_v2_toolbar"},
            new int[] {2},
            new int[] {R.layout.activity_event_playback_v2_toolbar});
        // Maps each view id to its slot. These numbers must match the indices cast in the private
        // constructor, or a view would be cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstPlayerContainer, 4);
        sViewsWithIds.put(R.id.firstImagerName, 5);
        sViewsWithIds.put(R.id.secondPlayerAndSensorDataContainer, 6);
        sViewsWithIds.put(R.id.secondPlayerContainer, 7);
        sViewsWithIds.put(R.id.secondImagerTooltip, 8);
        sViewsWithIds.put(R.id.secondImagerName, 9);
        sViewsWithIds.put(R.id.sensorDataContainer, 10);
        sViewsWithIds.put(R.id.vDynamicsLeft, 11);
        sViewsWithIds.put(R.id.tvVehicleDynamics, 12);
        sViewsWithIds.put(R.id.vDynamicsRight, 13);
        sViewsWithIds.put(R.id.sensorDataViewPager, 14);
        sViewsWithIds.put(R.id.eventDate, 15);
        sViewsWithIds.put(R.id.playbackTime, 16);
        sViewsWithIds.put(R.id.durationTime, 17);
        sViewsWithIds.put(R.id.eventPlaybackTimelineView, 18);
        sViewsWithIds.put(R.id.playPauseButton, 19);
        sViewsWithIds.put(R.id.eventPlaybackValuePicker, 20);
        sViewsWithIds.put(R.id.rightSpacerForTimeline, 21);
        // The id is dots_indicator while the field is dotsIndicator. The only link between them is
        // slot 22.
        sViewsWithIds.put(R.id.dots_indicator, 22);
    }
    /**
     * Holds the root FrameLayout from slot 0. It is not exposed by the parent and is kept only so
     * its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @SuppressWarnings("ConstantConditions")
    public ActivityEventPlaybackV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 23-slot array. root must therefore
        // come from this same layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("ConstantConditions")
    private ActivityEventPlaybackV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields. Id 0 is detailsToolbar and id 1 is
        // sideNavigationLayout, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.calredor.sampleapp.databinding.ActivityEventPlaybackV2ToolbarBinding) bindings[2]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.calredor.sampleapp.playback.event.timeline.EventPlaybackValuePicker) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.calredor.sampleapp.playback.commons.view.MapScrollableViewPager) bindings[14]
            , (com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[11]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[13]
            );
        // Registers the toolbar binding as a child, so its changes arrive at onFieldChange with
        // local id 0. This must come after super, which assigns the field.
        setContainedBinding(this.detailsToolbar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.sideNavigationLayout);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // Marks everything pending and schedules the first binding pass even though nothing has
        // changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any child bits are replaced by 0x4. That still
                // counts as pending, because hasPendingBindings only tests for non-zero.
                mDirtyFlags = 0x4L;
        }
        detailsToolbar.invalidateAll();
        // Both children are marked dirty too, so the rebind scheduled next finds work in them.
        sideNavigationLayout.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are tested under the lock; each child answers for
            // itself afterwards. For example, with mDirtyFlags at 0 and the side navigation dirty,
            // the result is true from the second child check.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id and stores nothing; no member here reads a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class records the owner, and forwarding it keeps both children on the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        detailsToolbar.setLifecycleOwner(lifecycleOwner);
        sideNavigationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsToolbar((com.calredor.sampleapp.databinding.ActivityEventPlaybackV2ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSideNavigationLayout((com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsToolbar(com.calredor.sampleapp.databinding.ActivityEventPlaybackV2ToolbarBinding DetailsToolbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets a bit; any other field id is ignored. For example, mDirtyFlags of
            // 0x0 becomes 0x1, and hasPendingBindings then returns true.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class a rebind is needed.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSideNavigationLayout(com.calredor.sampleapp.databinding.PlaybackSideNavigationControllerBinding SideNavigationLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Follows the same rule with bit 0x2. If 0x1 was already set, the value
                        // becomes 0x3.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the children run, so a change that arrives during their
            // bindings sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, the toolbar first and then the side navigation.
        executeBindingsOn(detailsToolbar);
        executeBindingsOn(sideNavigationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsToolbar
        flag 1 (0x2L): sideNavigationLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
