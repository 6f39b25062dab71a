/*
 * Binds one Event to a card row: the device label, trigger name, a formatted timestamp and an
 * image that shows only when the upload has completed. setEvent stores the event and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. Either one leads requestRebind to schedule
 * executeBindings. That pass copies and clears the dirty bits under the object's lock, reads each
 * Event field once and writes all four views together. The lock guards mDirtyFlags, which both the
 * setters and the binding pass use.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.utils.TimeFormatter;

public class EventListSingleItemBindingW600dpPortImpl extends EventListSingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound value get slots 5 and 6 of the bindings array. Slots 0 to 4
     * hold the root card, the upload image and the three text views, as the casts in the private
     * constructor show.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivVid1, 5);
        sViewsWithIds.put(R.id.ivVid2, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public EventListSingleItemBindingW600dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the view tree fills a 7-slot array. The count must cover the highest slot
        // used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: 5 and 6 go to ivVid1 and ivVid2, 2 to 4 to the three text views, 0 to
     * the root card and 1 to the upload image. The zero means no observable fields are tracked, so
     * onFieldChange always returns false. invalidateAll runs last so that the first pass binds
     * every view.
     */
    private EventListSingleItemBindingW600dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvEventTime.setTag(null);
        this.tvTriggerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwriting the bits instead of OR-ing them is enough here. 0x2 falls inside the 0x3 mask,
     * so the next pass rebinds from whatever mEvent holds, even null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It reads the bits under the same lock the writers
     * use.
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

    /**
     * Only id 31 is accepted, and it goes to setEvent. Any other id returns false, so the caller
     * can tell the variable is not part of this layout. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setEvent((com.calredor.anyconnectsdk.events.model.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The event is stored before the bit is set, so the pass that requestRebind schedules reads
     * the new value. notifyPropertyChanged alerts listeners of id 31, and the rebind runs later,
     * not inside this call.
     */
    @Override
    public void setEvent(@Nullable com.calredor.anyconnectsdk.events.model.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and schedules another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calredor.anyconnectsdk.events.model.Event event = mEvent;
        long eventEventTimestamp = 0;
        java.lang.String stringUtilsGetAppUIFormattedDateEventEventTime = null;
        boolean eventUploadCompleted = false;
        int viewVISIBLEViewGONE = 0;
        java.lang.String eventTriggerName = null;
        java.lang.String eventDeviceLabel = null;

        // Every view depends on the event, so both bits share one mask. For example, after
        // setEvent the bits are 0x1; 0x1 & 0x3 is 1, so all four views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event the defaults stay: the device and trigger texts become null,
                // timestamp 0 still goes to TimeFormatter, and the upload image is set to GONE.
                if (event != null) {
                    // read event.TriggerName
                    eventTriggerName = event.getTriggerName();
                    // read event.eventTimestamp
                    eventEventTimestamp = event.getEventTimestamp();
                    // read event.DeviceLabel
                    eventDeviceLabel = event.getDeviceLabel();
                    // read event.uploadCompleted
                    eventUploadCompleted = event.getUploadCompleted();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(eventUploadCompleted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TimeFormatter.getAppUIFormattedDate(event.eventTimestamp)
                stringUtilsGetAppUIFormattedDateEventEventTime = TimeFormatter.getAppUIFormattedDate(eventEventTimestamp);

                // read eventUploadCompleted ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = (eventUploadCompleted) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, eventDeviceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTime, stringUtilsGetAppUIFormattedDateEventEventTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTriggerName, eventTriggerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
        flag 2 (0x4L): event.uploadCompleted is false (View.GONE)
        flag 3 (0x8L): event.uploadCompleted is true (View.VISIBLE)
    flag mapping end*/
}
