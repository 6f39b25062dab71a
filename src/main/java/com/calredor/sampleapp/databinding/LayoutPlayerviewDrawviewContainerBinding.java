/*
 * Gives typed access to the player container's views and holds the StreamStatInfo that its three
 * text views display. The views are a zoomable surface, a draw overlay, loader and no-video
 * frames, a stream-info row and three text views. Callers get an instance from inflate or bind;
 * every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_playerview_drawview_container. The concrete subclass fills the final view fields
 * through the constructor and implements the setter that schedules a rebind of the text views.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.commons.view.DrawView;
import com.calredor.sampleapp.playback.live.StreamStatInfo;
import com.otaliastudios.zoom.ZoomSurfaceView;

@SuppressWarnings("unused")
public abstract class LayoutPlayerviewDrawviewContainerBinding extends ViewDataBinding {
    @NonNull
    public final DrawView drawView;
    @NonNull
    public final FrameLayout pbPlayerLoader;
    @NonNull
    public final ZoomSurfaceView playerView;
    @NonNull
    public final LinearLayout streamInfoLayout;
    @NonNull
    public final TextView tvContainerName;
    @NonNull
    public final TextView tvContainerVersion;
    @NonNull
    public final FrameLayout tvNoVideoAvailable;
    @NonNull
    public final TextView tvTransferRate;
    /**
     * Last value passed to setStreamStatInfo, possibly null; getStreamStatInfo returns it as
     * stored.
     */
    @Bindable
    protected StreamStatInfo mStreamStatInfo;

    /**
     * Each view is stored once in a final public field; the component, root and field count go
     * unchanged to ViewDataBinding.
     */
    protected LayoutPlayerviewDrawviewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       DrawView drawView, FrameLayout pbPlayerLoader,
                                                       ZoomSurfaceView playerView, LinearLayout streamInfoLayout,
                                                       TextView tvContainerName, TextView tvContainerVersion,
                                                       FrameLayout tvNoVideoAvailable, TextView tvTransferRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawView = drawView;
        this.pbPlayerLoader = pbPlayerLoader;
        this.playerView = playerView;
        this.streamInfoLayout = streamInfoLayout;
        this.tvContainerName = tvContainerName;
        this.tvContainerVersion = tvContainerVersion;
        this.tvNoVideoAvailable = tvNoVideoAvailable;
        this.tvTransferRate = tvTransferRate;
    }

    /**
     * An implementation must both store the value in mStreamStatInfo and request a rebind, or the
     * text views keep showing the previous values.
     */
    public abstract void setStreamStatInfo(@Nullable StreamStatInfo streamStatInfo);

    @Nullable
    public StreamStatInfo getStreamStatInfo() {
        return mStreamStatInfo;
    }

    /**
     * Uses the default binding component; with attachToParent false the parent only supplies
     * layout parameters and the returned root is not added to it.
     */
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the no-parent twin below; the component is handed to
     * inflateInternal together with this layout's id.
     */
    @Deprecated
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent,
                                                                   @Nullable Object component) {
        return ViewDataBinding.<LayoutPlayerviewDrawviewContainerBinding>inflateInternal(inflater, R.layout.layout_playerview_drawview_container, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters by a
     * container.
     */
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        return ViewDataBinding.<LayoutPlayerviewDrawviewContainerBinding>inflateInternal(inflater, R.layout.layout_playerview_drawview_container, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one; the cast holds only for views
     * of layout_playerview_drawview_container.
     */
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPlayerviewDrawviewContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPlayerviewDrawviewContainerBinding)bind(component, view, R.layout.layout_playerview_drawview_container);
    }
}
