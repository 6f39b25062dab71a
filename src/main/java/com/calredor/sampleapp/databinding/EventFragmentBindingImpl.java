/*
 * Concrete binding for event_fragment. Five layouts are included under the root, in this order:
 * the calendar strip (lCalender), shown only in the full view, then the event list (lEventList),
 * the loading view, the no-event view and the no-internet view, of which uiState shows one.
 * Invalidation, pending checks, lifecycle owner and execution pass on to all five.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calredor.sampleapp.BR;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.eventList.EventUIState;

/**
 * Owns five included child bindings and two variables, isFullView and uiState. It derives
 * visibilities for the children's roots and then executes each child.
 */
public class EventFragmentBindingImpl extends EventFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the six binding slots. setIncludes(0, ...) declares that the five includes sit
        // inside the root view at slot 0 and fill slots 1 to 5 in this order, with each name
        // paired with its layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calender", "layout_event_list", "layout_event_loading", "layout_no_event", "layout_no_internet"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_calender,
                R.layout.layout_event_list,
                R.layout.layout_event_loading,
                R.layout.layout_no_event,
                R.layout.layout_no_internet});
        // Every slot after the root is an included binding, so no plain views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.calredor.sampleapp.databinding.LayoutEventLoadingBinding mboundView01;
    @NonNull
    private final com.calredor.sampleapp.databinding.LayoutNoEventBinding mboundView02;
    @NonNull
    private final com.calredor.sampleapp.databinding.LayoutNoInternetBinding mboundView03;

    public EventFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five includes. Slots 1 and 2 go to the superclass as lCalender
        // and lEventList; slots 3 to 5 are kept privately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves field ids 0 and 1 for lCalender and lEventList,
        // which are the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.calredor.sampleapp.databinding.LayoutCalenderBinding) bindings[1]
            , (com.calredor.sampleapp.databinding.LayoutEventListBinding) bindings[2]
            );
        // Each include is registered as a child of this binding, so it is executed here through
        // executeBindingsOn.
        setContainedBinding(this.lCalender);
        setContainedBinding(this.lEventList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.calredor.sampleapp.databinding.LayoutEventLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.calredor.sampleapp.databinding.LayoutNoEventBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.calredor.sampleapp.databinding.LayoutNoInternetBinding) bindings[5];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all flag. Both the 0x14 and 0x18 masks in executeBindings
                // contain it, so after invalidateAll the calendar visibility and all four uiState
                // visibilities are recomputed.
                mDirtyFlags = 0x10L;
        }
        // Every child is invalidated as well, so a full refresh reaches all the included layouts.
        lCalender.invalidateAll();
        mboundView01.invalidateAll();
        lEventList.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the five children has unexecuted work; it returns at
        // the first one found.
        if (lCalender.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (lEventList.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 and 68 are the same ids the setters pass to notifyPropertyChanged; any other id is
        // reported as not set by returning false.
        if (34 == variableId) {
            setIsFullView((boolean) variable);
        }
        else if (68 == variableId) {
            setUiState((EventUIState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFullView(boolean IsFullView) {
        // The field is stored first, then flag 0x4 is set, then listeners are told about property
        // 34, and then a rebind is scheduled.
        this.mIsFullView = IsFullView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setUiState(@Nullable EventUIState UiState) {
        this.mUiState = UiState;
        synchronized(this) {
            // Flag 0x8 selects only the uiState block in executeBindings; the calendar's
            // visibility is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to all five children as well as to this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lCalender.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        lEventList.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 and 1 are in use; any other id falls through to return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLCalender((com.calredor.sampleapp.databinding.LayoutCalenderBinding) object, fieldId);
            case 1 :
                return onChangeLEventList((com.calredor.sampleapp.databinding.LayoutEventListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLCalender(com.calredor.sampleapp.databinding.LayoutCalenderBinding LCalender, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty and returns true;
        // notifications about a single field are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in neither the 0x14 nor the 0x18 mask, so this flag triggers no
                    // visibility change; the rebind still runs executeBindingsOn for each child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLEventList(com.calredor.sampleapp.databinding.LayoutEventListBinding LEventList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs after this
        // point sets its flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFullView = mIsFullView;
        EventUIState uiState = mUiState;
        int isFullViewViewVISIBLEViewGONE = 0;
        int uiStateLoadingInitiallyViewVISIBLEViewGONE = 0;
        int uiStateLoadedWithDataViewVISIBLEViewGONE = 0;
        int uiStateLoadedWithNoDataViewVISIBLEViewGONE = 0;
        int uiStateNoInternetViewVISIBLEViewGONE = 0;

        // 0x14 is the isFullView flag 0x4 together with the catch-all 0x10. For example,
        // setIsFullView(false) sets only 0x4: this block hides the calendar root, and the 0x18
        // block is skipped.
        if ((dirtyFlags & 0x14L) != 0) {

                // read isFullView ? View.VISIBLE : View.GONE
                isFullViewViewVISIBLEViewGONE = ((isFullView) ? (View.VISIBLE) : (View.GONE));
        }
        // uiState is compared with == against four constants, so at most one of the four includes
        // becomes VISIBLE. A null uiState, or any other value, makes all four GONE; for example,
        // NoInternet shows only the no-internet include.
        if ((dirtyFlags & 0x18L) != 0) {

                // read uiState == EventUIState.X ? View.VISIBLE : View.GONE
                uiStateLoadingInitiallyViewVISIBLEViewGONE = ((uiState == EventUIState.LoadingInitially) ? (View.VISIBLE) : (View.GONE));
                uiStateLoadedWithDataViewVISIBLEViewGONE = ((uiState == EventUIState.LoadedWithData) ? (View.VISIBLE) : (View.GONE));
                uiStateLoadedWithNoDataViewVISIBLEViewGONE = ((uiState == EventUIState.LoadedWithNoData) ? (View.VISIBLE) : (View.GONE));
                uiStateNoInternetViewVISIBLEViewGONE = ((uiState == EventUIState.NoInternet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.lCalender.getRoot().setVisibility(isFullViewViewVISIBLEViewGONE);
        }
        // The same 0x18 mask as above guarantees the four values were computed in this pass and
        // are not the zero defaults.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView01.getRoot().setVisibility(uiStateLoadingInitiallyViewVISIBLEViewGONE);
            // The event list is shown only in the LoadedWithData state.
            this.lEventList.getRoot().setVisibility(uiStateLoadedWithDataViewVISIBLEViewGONE);
            this.mboundView02.getRoot().setVisibility(uiStateLoadedWithNoDataViewVISIBLEViewGONE);
            this.mboundView03.getRoot().setVisibility(uiStateNoInternetViewVISIBLEViewGONE);
        }
        // The children run after this binding has set their roots' visibility, in the same order
        // used for invalidation.
        executeBindingsOn(lCalender);
        executeBindingsOn(mboundView01);
        executeBindingsOn(lEventList);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lCalender
        flag 1 (0x2L): lEventList
        flag 2 (0x4L): isFullView
        flag 3 (0x8L): uiState
        flag 4 (0x10L): null
    flag mapping end*/
}
