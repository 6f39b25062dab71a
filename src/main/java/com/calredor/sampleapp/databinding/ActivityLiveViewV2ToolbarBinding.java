/*
 * Holds typed references to the five views of the live-view toolbar layout and offers two ways to
 * get them: inflating R.layout.activity_live_view_v2_toolbar, or binding a view that is already
 * inflated. The inflate overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones, which call inflateInternal. bind does the same through the
 * base bind method and casts the result.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class ActivityLiveViewV2ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView cameraName;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvRecorded;

    /**
     * _localFieldCount goes to ViewDataBinding for its tracked observable fields. The view
     * references are stored once and never reassigned.
     */
    protected ActivityLiveViewV2ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView backButton, TextView cameraName, ImageView menuButton, TextView tvLive,
                                               TextView tvRecorded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cameraName = cameraName;
        this.menuButton = menuButton;
        this.tvLive = tvLive;
        this.tvRecorded = tvRecorded;
    }

    @NonNull
    public static ActivityLiveViewV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveViewV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater still uses root for layout parameters but does
        // not add the new view to it.
        return ViewDataBinding.<ActivityLiveViewV2ToolbarBinding>inflateInternal(inflater, R.layout.activity_live_view_v2_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLiveViewV2ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveViewV2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a hierarchy itself.
        return ViewDataBinding.<ActivityLiveViewV2ToolbarBinding>inflateInternal(inflater, R.layout.activity_live_view_v2_toolbar, null, false, component);
    }

    public static ActivityLiveViewV2ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveViewV2ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to build for this view, and the cast
        // assumes it built this one.
        return (ActivityLiveViewV2ToolbarBinding)bind(component, view, R.layout.activity_live_view_v2_toolbar);
    }
}
