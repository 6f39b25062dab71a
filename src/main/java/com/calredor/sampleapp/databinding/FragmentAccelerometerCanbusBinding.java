/*
 * Declares the view fields and static factories that every binding of the
 * fragment_accelerometer_canbus layout shares, and leaves the binding logic to a concrete
 * subclass. Each public field holds one view that was found at construction, so callers reach
 * views without looking them up. The overloads without a component pass DataBindingUtil's default
 * component to their deprecated twins. Those call ViewDataBinding's inflateInternal or bind with
 * this layout id and cast the result to this type.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;

public abstract class FragmentAccelerometerCanbusBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.calredor.sampleapp.playback.commons.view.AccelerometerGraphView accelerometerGraph;
    @NonNull
    public final android.widget.FrameLayout accelerometerGraphLayout;
    @NonNull
    public final com.github.anastr.speedviewlib.SpeedView rpmMeter;
    @NonNull
    public final com.github.anastr.speedviewlib.SpeedView speedMeter;
    @NonNull
    public final android.widget.TextView tvAccAcceleration;
    @NonNull
    public final android.widget.TextView tvAccBrake;
    @NonNull
    public final android.widget.TextView tvAccLeft;
    @NonNull
    public final android.widget.TextView tvAccRight;

    /**
     * Only subclasses call this, and they pass the views in parameter order. _localFieldCount is
     * the number of observable fields the subclass tracks, and it goes to ViewDataBinding
     * unchanged.
     */
    protected FragmentAccelerometerCanbusBinding(Object _bindingComponent, View _root, int _localFieldCount, com.calredor.sampleapp.playback.commons.view.AccelerometerGraphView accelerometerGraph, android.widget.FrameLayout accelerometerGraphLayout, com.github.anastr.speedviewlib.SpeedView rpmMeter, com.github.anastr.speedviewlib.SpeedView speedMeter, android.widget.TextView tvAccAcceleration, android.widget.TextView tvAccBrake, android.widget.TextView tvAccLeft, android.widget.TextView tvAccRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accelerometerGraph = accelerometerGraph;
        this.accelerometerGraphLayout = accelerometerGraphLayout;
        this.rpmMeter = rpmMeter;
        this.speedMeter = speedMeter;
        this.tvAccAcceleration = tvAccAcceleration;
        this.tvAccBrake = tvAccBrake;
        this.tvAccLeft = tvAccLeft;
        this.tvAccRight = tvAccRight;
    }
    /**
     * Inflates the layout under root and attaches it only when attachToRoot is true. root may be
     * null.
     */
    @NonNull
    public static FragmentAccelerometerCanbusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccelerometerCanbusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAccelerometerCanbusBinding)ViewDataBinding.<FragmentAccelerometerCanbusBinding>inflateInternal(inflater, R.layout.fragment_accelerometer_canbus, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * parent.
     */
    @NonNull
    public static FragmentAccelerometerCanbusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but with a caller-chosen component in place of the default one.
     */
    @NonNull
    @Deprecated
    public static FragmentAccelerometerCanbusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAccelerometerCanbusBinding)ViewDataBinding.<FragmentAccelerometerCanbusBinding>inflateInternal(inflater, R.layout.fragment_accelerometer_canbus, null, false, component);
    }
    /**
     * Returns the binding for a view that was already inflated from this layout, using the default
     * component.
     */
    public static FragmentAccelerometerCanbusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccelerometerCanbusBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccelerometerCanbusBinding)bind(component, view, R.layout.fragment_accelerometer_canbus);
    }
}
