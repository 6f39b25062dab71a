/*
 * Declares the typed binding for the layout_drawer_manage_device layout. It holds final references
 * to the layout's views: the device name field and its input layout, the reset and save buttons, a
 * reset message, and back and camera icons. It also holds two bindable variables. The drawer
 * binding passes its DeviceDetailsV2 and DeviceDetailsClickListener into this binding through the
 * abstract setters. Static inflate overloads reach inflateInternal with this layout id, and bind
 * overloads wrap an existing view, using DataBindingUtil's default component when none is given.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsClickListener;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds no logic of its own beyond storing views and exposing the two variables.
 */
public abstract class LayoutDrawerManageDeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText deviceNameField;
    @NonNull
    public final ImageView editCameraIcon;
    @NonNull
    public final LinearLayout editDeviceNameView;
    @NonNull
    public final Button resetCamera;
    @NonNull
    public final TextView resetCameraMessage;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextInputLayout tlInput;
    @NonNull
    public final ImageView vBack;
    /**
     * Protected fields that subclasses write in their setters; the getters read them directly and
     * return null until a value is stored.
     */
    @Bindable
    protected DeviceDetailsV2 mDeviceDetails;
    @Bindable
    protected DeviceDetailsClickListener mClickListener;

    /**
     * The views arrive in alphabetical order of field name, and each is stored in the field of the
     * same name. Two Buttons and two ImageViews share a type, so passing them in another order
     * would compile but give those fields the wrong views.
     */
    protected LayoutDrawerManageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText deviceNameField, ImageView editCameraIcon, LinearLayout editDeviceNameView, Button resetCamera, TextView resetCameraMessage, Button saveButton, TextInputLayout tlInput, ImageView vBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceNameField = deviceNameField;
        this.editCameraIcon = editCameraIcon;
        this.editDeviceNameView = editDeviceNameView;
        this.resetCamera = resetCamera;
        this.resetCameraMessage = resetCameraMessage;
        this.saveButton = saveButton;
        this.tlInput = tlInput;
        this.vBack = vBack;
    }

    public abstract void setDeviceDetails(@Nullable DeviceDetailsV2 deviceDetails);
    @Nullable
    public DeviceDetailsV2 getDeviceDetails() {
        return mDeviceDetails;
    }

    /**
     * Called by the drawer binding whenever that binding's click listener is set or fully
     * invalidated.
     */
    public abstract void setClickListener(@Nullable DeviceDetailsClickListener clickListener);
    @Nullable
    public DeviceDetailsClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static LayoutDrawerManageDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDrawerManageDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        return ViewDataBinding.<LayoutDrawerManageDeviceBinding>inflateInternal(inflater, R.layout.layout_drawer_manage_device, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDrawerManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDrawerManageDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Used when no parent is available; the layout is inflated detached.
        return ViewDataBinding.<LayoutDrawerManageDeviceBinding>inflateInternal(inflater, R.layout.layout_drawer_manage_device, null, false, component);
    }

    public static LayoutDrawerManageDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDrawerManageDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to be the root of this layout.
        return (LayoutDrawerManageDeviceBinding)bind(component, view, R.layout.layout_drawer_manage_device);
    }
}
