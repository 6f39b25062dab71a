/*
 * Binds one Event to a row of the default event_list_single_item layout, as the w600dp-port
 * variant does: device label, trigger name, formatted timestamp, and the image that shows only
 * when the upload has completed.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.utils.TimeFormatter;

/**
 * Maps an Event onto one card row: three texts and one image whose visibility follows the upload
 * state. Only the event variable drives a rebind.
 */
public class EventListSingleItemBindingImpl extends EventListSingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two snapshot images are looked up by id, in slots 5 and 6. The card, the first
        // image and the three texts fill slots 0 to 4 through their binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.ivVid1, 5);
        sViewsWithIds.put(R.id.ivVid2, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public EventListSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four tagged views and the two id-mapped images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventListSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // This image has no public field; its visibility is bound to event.uploadCompleted.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvEventTime.setTag(null);
        this.tvTriggerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; the 0x3 mask in executeBindings covers it together
                // with the event flag 0x1.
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
        // 31 is the same id setEvent passes to notifyPropertyChanged.
        if (31 == variableId) {
            setEvent((com.calredor.anyconnectsdk.events.model.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.calredor.anyconnectsdk.events.model.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Flag 0x1 alone is enough to enter the 0x3 block, so any new event, including null,
            // refreshes all four views.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses a single event even if
        // setEvent runs meanwhile.
        com.calredor.anyconnectsdk.events.model.Event event = mEvent;
        long eventEventTimestamp = 0;
        java.lang.String stringUtilsGetAppUIFormattedDateEventEventTime = null;
        boolean eventUploadCompleted = false;
        int viewVISIBLEViewGONE = 0;
        java.lang.String eventTriggerName = null;
        java.lang.String eventDeviceLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null event leaves the defaults: texts null, timestamp 0 and uploadCompleted
                // false. The image is then GONE and the formatter is still called with 0.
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

            // All four views are written together, so a new event never leaves text from the
            // previous row on screen.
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
