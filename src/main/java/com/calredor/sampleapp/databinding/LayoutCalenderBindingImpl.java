/*
 * Binds a card layout whose inner linear layout includes a month-and-year sub-layout and holds a
 * SingleRowCalendar, with no data variables of its own. The constructor maps the inflated views
 * into an array, hands the included binding and the calendar to the superclass, and clears view
 * tags. After that the class only relays work to the included binding. Its single dirty-flag word
 * records either a full invalidation or a change reported by the included binding, and
 * executeBindings clears it and then runs the included binding's pending work.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calredor.sampleapp.R;

public class LayoutCalenderBindingImpl extends LayoutCalenderBinding {

    /**
     * Tells mapBindings that the view at index 1 includes calendar_month_year, whose binding lands
     * at index 2 of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"calendar_month_year"},
                new int[]{2},
                new int[]{R.layout.calendar_month_year});
        sViewsWithIds = new android.util.SparseIntArray();
        // The calendar has an id but no binding tag, so mapBindings finds it by id and places it
        // at index 3.
        sViewsWithIds.put(R.id.main_single_row_calendar, 3);
    }

    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; bit 0x1
     * marks a change in the included binding and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1;

    public LayoutCalenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutCalenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange treats as the included month-year
        // binding.
        super(bindingComponent, root, 1
                , (com.calredor.sampleapp.databinding.CalendarMonthYearBinding) bindings[2]
                , (com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar) bindings[3]
        );
        // Makes the included binding report to this one as its container.
        setContainedBinding(this.calenderMonthYear);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, because its views are rebound only through
        // executeBindingsOn in executeBindings.
        calenderMonthYear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (calenderMonthYear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        calenderMonthYear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCalenderMonthYear((com.calredor.sampleapp.databinding.CalendarMonthYearBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCalenderMonthYear(com.calredor.sampleapp.databinding.CalendarMonthYearBinding CalenderMonthYear, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No local views bind data, so the only work is running the included binding's pending
        // bindings.
        executeBindingsOn(calenderMonthYear);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while storing nothing, since this binding keeps no variables.
        return true;
    }
}
