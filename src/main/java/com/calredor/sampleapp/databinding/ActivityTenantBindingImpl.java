/*
 * Concrete binding for activity_tenant. It owns both the outer views and the binding of an
 * included search_view_layout. The mapped array holds the root, the FrameLayout that hosts the
 * include, the child binding and four id views. Two dirty bits share one word: 0x1 is set when the
 * child reports a change, and 0x2 is set by invalidateAll. Invalidation, pending checks, lifecycle
 * owner and execution all pass on to the child, so the two bindings rebind together.
 */
package com.calredor.sampleapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;

public class ActivityTenantBindingImpl extends ActivityTenantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: root (0), the FrameLayout that hosts the include (1), the include's binding (2)
        // and the four id views (3 to 6).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Says the view in slot 1 holds an include tagged search_view_layout; its binding goes
        // into slot 2 and is inflated from R.layout.search_view_layout.
        sIncludes.setIncludes(1, 
            new String[] {"search_view_layout"},
            new int[] {2},
            new int[] {R.layout.search_view_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTenantHeader, 4);
        sViewsWithIds.put(R.id.tenantFragmentHolder, 5);
        sViewsWithIds.put(R.id.tvConnectivity, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The view that hosts the include; it is in the array only for that reason, so it gets no
     * public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityTenantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTenantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the included binding, which is watched as field 0;
        // slot 2 holds a binding object, not a view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.calredor.sampleapp.databinding.SearchViewLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests are handled
        // through this binding.
        setContainedBinding(this.searchViewLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind of this binding; the child is invalidated too, so both
                // are redone on the next pass.
                mDirtyFlags = 0x2L;
        }
        searchViewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags may be clear while the child still has work, so the child is
        // checked as well.
        if (searchViewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child, so both bindings observe on one lifecycle.
        searchViewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewLayout((com.calredor.sampleapp.databinding.SearchViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewLayout(com.calredor.sampleapp.databinding.SearchViewLayoutBinding SearchViewLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to the whole child binding (BR._all) sets bit 0x1 and returns true,
            // which requests a rebind; other field ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding applies nothing of its own; this call runs the child's pending bindings,
        // for example after bit 0x1 was set by a child change.
        executeBindingsOn(searchViewLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
