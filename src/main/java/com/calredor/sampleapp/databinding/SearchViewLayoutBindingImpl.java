/*
 * Binds the search layout's views and drives their visibility from a SearchViewState. setState
 * stores the state, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it shows
 * either the open-search image or the LinearLayout, depending on whether the state is Closed. The
 * views that carry visibility expressions, the root, vOpenSearch and the LinearLayout, are matched
 * by their layout tags, and the rest by id.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.R;

public class SearchViewLayoutBindingImpl extends SearchViewLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // searchView and vCancelSearch are found by id at slots 3 and 4; slots 0 to 2 go to the
        // tagged views with expressions, giving five slots in all.
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.vCancelSearch, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The superclass has no field for this LinearLayout, so it is kept here; it is the view hidden
     * while the state is Closed.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SearchViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SearchView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // The tags of the three expression views are cleared after mapping, since they were needed
        // only to find those views.
        this.mboundView2.setTag(null);
        this.vOpenSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, apart from bit 0x1, which setState uses;
                // executeBindings acts on either through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // 50 is the id the state variable answers to; any other id returns false, so the caller
        // learns that nothing was applied.
        if (50 == variableId) {
            setState((com.calredor.sampleapp.search.SearchViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.calredor.sampleapp.search.SearchViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the state change at once, and requestRebind
        // schedules executeBindings to update the views.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setState during the pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.sampleapp.search.SearchViewState state = mState;
        // Both start at 0, which is View.VISIBLE, so a view stays shown unless the state logic
        // below hides it.
        int mboundView2Visibility = 0;
        int vOpenSearchVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state is not Closed, so it counts as open: state null gives vOpenSearch GONE
            // and the LinearLayout VISIBLE.
            boolean stateEqualsClosed = state == com.calredor.sampleapp.search.SearchViewState.Closed;
            if((dirtyFlags & 0x3L) != 0) {
                if(stateEqualsClosed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // while closed only the open button shows; otherwise only the search bar
            vOpenSearchVisibility = stateEqualsClosed ? View.VISIBLE : View.GONE;
            if (stateEqualsClosed) {
                mboundView2Visibility = View.GONE;
            }
        }
        // Views are touched only if bit 0x1 or 0x2 was set; for example 0x2 after invalidateAll
        // passes the mask, and a pass with no bits leaves both visibilities unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.vOpenSearch.setVisibility(vOpenSearchVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so updates arrive only through
        // setState or invalidateAll.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
