/*
 * Declares the typed binding for layout_device_details_drawer. It holds two included bindings, a
 * navigation content part and a manage-device part, plus two bindable variables, a DeviceDetailsV2
 * and a DeviceDetailsClickListener. Subclasses implement the setters and push both values down
 * into the included bindings. The static inflate overloads all reach inflateInternal with this
 * layout id, and the bind overloads wrap an already inflated view, using DataBindingUtil's default
 * component when none is given.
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
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2;

public abstract class LayoutDeviceDetailsDrawerBinding extends ViewDataBinding {
    /**
     * Filled by the constructor from the included layout's binding; it is final, so it stays the
     * same for the life of this binding.
     */
    @NonNull
    public final LayoutDrawerNavigationContentBinding lDrawerNavigationContent;
    @NonNull
    public final LayoutDrawerManageDeviceBinding lManageDevice;
    /**
     * Read directly by the getter, so it holds whatever a setter last stored and is null before
     * any call.
     */
    @Bindable
    protected DeviceDetailsV2 mDeviceDetails;
    @Bindable
    protected DeviceDetailsClickListener mClickListener;

    protected LayoutDeviceDetailsDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutDrawerNavigationContentBinding lDrawerNavigationContent, LayoutDrawerManageDeviceBinding lManageDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lDrawerNavigationContent = lDrawerNavigationContent;
        this.lManageDevice = lManageDevice;
    }

    public abstract void setDeviceDetails(@Nullable DeviceDetailsV2 deviceDetails);
    @Nullable
    public DeviceDetailsV2 getDeviceDetails() {
        return mDeviceDetails;
    }

    /**
     * The implementing setter stores the listener, sets its dirty bit and requests a rebind, so
     * the included bindings receive it on the next pass.
     */
    public abstract void setClickListener(@Nullable DeviceDetailsClickListener clickListener);
    @Nullable
    public DeviceDetailsClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static LayoutDeviceDetailsDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDeviceDetailsDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDeviceDetailsDrawerBinding>inflateInternal(inflater, R.layout.layout_device_details_drawer, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDeviceDetailsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDeviceDetailsDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the layout is inflated detached, with a null root and attachToRoot
        // false.
        return ViewDataBinding.<LayoutDeviceDetailsDrawerBinding>inflateInternal(inflater, R.layout.layout_device_details_drawer, null, false, component);
    }

    public static LayoutDeviceDetailsDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDeviceDetailsDrawerBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to come from this layout.
        return (LayoutDeviceDetailsDrawerBinding)bind(component, view, R.layout.layout_device_details_drawer);
    }
}
