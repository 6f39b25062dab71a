/*
 * Builds the player container binding from an inflated view tree and keeps three text views in
 * step with mStreamStatInfo. mapBindings collects nine views into an array, with tagged views in
 * slots 0 to 3 and id-matched views in slots 4 to 8. The private constructor hands them to the
 * base class, then invalidateAll marks the binding dirty and schedules a rebind. Setters OR bits
 * into mDirtyFlags under the instance lock. executeBindings takes and clears those bits and, when
 * either bit of 0x3 is set, writes the container name, version and transfer rate into the text
 * views.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calredor.sampleapp.R;

public class LayoutPlayerviewDrawviewContainerBindingImpl extends LayoutPlayerviewDrawviewContainerBinding  {

    /**
     * No included layouts, so mapBindings resolves views only through tags and the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 0 to 3 are found by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 4);
        sViewsWithIds.put(R.id.drawView, 5);
        sViewsWithIds.put(R.id.streamInfoLayout, 6);
        sViewsWithIds.put(R.id.pbPlayerLoader, 7);
        sViewsWithIds.put(R.id.tvNoVideoAvailable, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutPlayerviewDrawviewContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must be one more than the highest slot index in use, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerviewDrawviewContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calredor.sampleapp.playback.commons.view.DrawView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.otaliastudios.zoom.ZoomSurfaceView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root FrameLayout; it has no public field, so it is kept here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so they carry no leftover
        // binding markers.
        this.mboundView0.setTag(null);
        this.tvContainerName.setTag(null);
        this.tvContainerVersion.setTag(null);
        this.tvTransferRate.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings writes the text views even if
        // setStreamStatInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone is enough, because executeBindings treats
                // 0x1 and 0x2 alike through the 0x3 mask.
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
        // 53 is the id that setStreamStatInfo passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (53 == variableId) {
            setStreamStatInfo((com.calredor.sampleapp.playback.live.StreamStatInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStreamStatInfo(@Nullable com.calredor.sampleapp.playback.live.StreamStatInfo StreamStatInfo) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mStreamStatInfo = StreamStatInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for property 53, then schedules the rebind that refreshes
        // the views.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter running meanwhile leaves fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streamStatInfoAiContainerName = null;
        java.lang.String streamStatInfoContainerVersion = null;
        java.lang.String streamStatInfoTransferRate = null;
        com.calredor.sampleapp.playback.live.StreamStatInfo streamStatInfo = mStreamStatInfo;
        java.lang.String streamStatInfoAiContainerNameFormattedStreamStatInfoTransferRateKbps = null;

        // Example: on a new binding, invalidateAll leaves 0x2 and setStreamStatInfo adds 0x1,
        // giving 0x3; 0x3 & 0x3 is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null StreamStatInfo all three strings stay null: the name and version
                // views get null text, and String.format yields "null kbps" for the rate view.
                if (streamStatInfo != null) {
                    // read streamStatInfo.aiContainerVersion
                    streamStatInfoContainerVersion = streamStatInfo.getAiContainerVersion();
                    // read streamStatInfo.transferRate
                    streamStatInfoTransferRate = streamStatInfo.getTransferRate();
                    // read streamStatInfo.aiContainerName
                    streamStatInfoAiContainerName = streamStatInfo.getAiContainerName();
                }


                // read String.format("%s kbps", streamStatInfo.transferRate)
                streamStatInfoAiContainerNameFormattedStreamStatInfoTransferRateKbps = java.lang.String.format("%s kbps", streamStatInfoTransferRate);
        }
        // Same mask as above, so the views are written exactly when their strings were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContainerName, streamStatInfoAiContainerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContainerVersion, streamStatInfoContainerVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferRate, streamStatInfoAiContainerNameFormattedStreamStatInfoTransferRateKbps);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): streamStatInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
