/*
 * Binds the activity_dashboard layout. A static table assigns each view a slot in a 13-entry
 * array, mapBindings fills that array from the root, and the private constructor hands the slots
 * to the base class. No variable or view expression is handled here, so the only state is
 * mDirtyFlags. Its bits record which nested binding (search or appInfoDrawer) changed, or that
 * everything was invalidated. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding first and then pass the same call to both nested
 * bindings.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the unnamed FrameLayout that includes search_view_layout, whose binding lands
        // in slot 3; slot 2 is drawerView, which includes app_info_drawer into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"search_view_layout"},
            new int[] {3},
            new int[] {R.layout.search_view_layout});
        sIncludes.setIncludes(2, 
            new String[] {"app_info_drawer"},
            new int[] {4},
            new int[] {R.layout.app_info_drawer});
        // Views found by id take slots 5 to 12, and slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceInfoDrawerId, 5);
        sViewsWithIds.put(R.id.activityDashBoard, 6);
        sViewsWithIds.put(R.id.dashboardToolbar, 7);
        sViewsWithIds.put(R.id.ivProfilePictureDrawerHandle, 8);
        sViewsWithIds.put(R.id.tabLayoutView, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.tvConnectivity, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 13 slots that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (com.calredor.sampleapp.databinding.AppInfoDrawerBinding) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.calredor.sampleapp.databinding.SearchViewLayoutBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Clears the tags that mapBindings used to find drawerView and the two unnamed
        // FrameLayouts.
        this.drawerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.search);
        setContainedBinding(this.appInfoDrawer);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending per-child bits are dropped; a full
                // invalidation already covers them.
                mDirtyFlags = 0x4L;
        }
        search.invalidateAll();
        appInfoDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first, then each nested binding in
            // turn; the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (search.hasPendingBindings()) {
            return true;
        }
        if (appInfoDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because no field here holds a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        search.setLifecycleOwner(lifecycleOwner);
        appInfoDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is search and 1 is appInfoDrawer, which matches the 2 passed to the base
        // constructor; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((com.calredor.sampleapp.databinding.SearchViewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAppInfoDrawer((com.calredor.sampleapp.databinding.AppInfoDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(com.calredor.sampleapp.databinding.SearchViewLayoutBinding Search, int fieldId) {
        // Only fieldId 0 sets the search bit (0x1); other field ids return false and leave
        // mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoDrawer(com.calredor.sampleapp.databinding.AppInfoDrawerBinding AppInfoDrawer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit before forwarding, since nothing here reads the flags; the nested
            // bindings run their own pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(search);
        executeBindingsOn(appInfoDrawer);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): appInfoDrawer
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
