/*
 * Gives typed entry points for the layout_camera_loading layout. Every inflate overload ends in
 * inflateInternal with that layout id, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component use DataBindingUtil's default component, and those
 * without a parent pass a null root and false for attachToRoot.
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

/**
 * Exposes no view fields or variables; subclasses supply the binding behaviour.
 */
public abstract class LayoutCameraLoadingBinding extends ViewDataBinding {
    @NonNull
    public static LayoutCameraLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCameraLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; if root is null nothing is
        // attached.
        return ViewDataBinding.<LayoutCameraLoadingBinding>inflateInternal(inflater, R.layout.layout_camera_loading, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCameraLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCameraLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout detached from any parent.
        return ViewDataBinding.<LayoutCameraLoadingBinding>inflateInternal(inflater, R.layout.layout_camera_loading, null, false, component);
    }

    public static LayoutCameraLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCameraLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to come from
        // layout_camera_loading.
        return (LayoutCameraLoadingBinding)bind(component, view, R.layout.layout_camera_loading);
    }

    protected LayoutCameraLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
