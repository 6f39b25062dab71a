/*
 * Gives typed access to the panel where a user enters an SSID and a password, then connects or
 * cancels. The card view is the layout root, and the constructor stores the two text fields and
 * two buttons as final fields. Instances come from inflate or bind with
 * R.layout.layout_wifi_input. The choose-dialog binding also holds one for its included copy of
 * this layout.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("unused")
public abstract class LayoutWifiInputBinding extends ViewDataBinding {
    @NonNull
    public final Button bCancel;
    @NonNull
    public final Button bConnect;
    @NonNull
    public final CardView cvWifiPasswordInput;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputEditText etSsid;

    /**
     * Receives views that the subclass has already located; this layout declares no data
     * variables.
     */
    protected LayoutWifiInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bCancel,
                                     Button bConnect, CardView cvWifiPasswordInput,
                                     TextInputEditText etPassword, TextInputEditText etSsid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bCancel = bCancel;
        this.bConnect = bConnect;
        this.cvWifiPasswordInput = cvWifiPasswordInput;
        this.etPassword = etPassword;
        this.etSsid = etSsid;
    }

    /**
     * Default component; with attachToParent false the parent only supplies layout parameters and
     * the root stays detached.
     */
    @NonNull
    public static LayoutWifiInputBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads end here or in the no-parent twin, passing the component and this
     * layout's id to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static LayoutWifiInputBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent,
                                                 @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiInputBinding>inflateInternal(inflater, R.layout.layout_wifi_input, parent, attachToParent, component);
    }

    /**
     * No parent, so the root is neither attached nor given container layout parameters.
     */
    @NonNull
    public static LayoutWifiInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWifiInputBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiInputBinding>inflateInternal(inflater, R.layout.layout_wifi_input, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast holds only for views of layout_wifi_input.
     */
    @NonNull
    public static LayoutWifiInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWifiInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutWifiInputBinding)bind(component, view, R.layout.layout_wifi_input);
    }
}
