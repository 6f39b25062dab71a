/*
 * Declares the binding type for the fragment_on_board_details layout: one bindable
 * EndpointInfoData variable and the static inflate and bind factories. No views are exposed as
 * fields, so callers work only through the variable and the root view. The setter is abstract, so
 * the concrete subclass decides how a new value reaches the views. getEndpointInfo returns
 * whatever was last stored, or null before any set.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.EndpointInfoData;

public abstract class FragmentOnBoardDetailsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stays null until setEndpointInfo runs. Subclasses write it, and callers read it through
     * getEndpointInfo.
     */
    @Nullable
    @Bindable
    protected EndpointInfoData mEndpointInfo;

    /**
     * Takes no view arguments, because there are no view fields to fill. The local field count
     * goes straight to ViewDataBinding.
     */
    protected FragmentOnBoardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setEndpointInfo(@Nullable EndpointInfoData EndpointInfo);
    @Nullable
    public EndpointInfoData getEndpointInfo() {
        return mEndpointInfo;
    }
    /**
     * Inflates under root with the default component, and attaches only when attachToRoot is true.
     */
    @NonNull
    public static FragmentOnBoardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOnBoardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentOnBoardDetailsBinding)ViewDataBinding.<FragmentOnBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_on_board_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentOnBoardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOnBoardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentOnBoardDetailsBinding)ViewDataBinding.<FragmentOnBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_on_board_details, null, false, component);
    }
    /**
     * Returns the binding for a view inflated from fragment_on_board_details, using the default
     * component.
     */
    public static FragmentOnBoardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOnBoardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOnBoardDetailsBinding)bind(component, view, R.layout.fragment_on_board_details);
    }
}
