/*
 * Gives typed access to the password panel for a chosen network. The panel has a back arrow, an
 * SSID label, a password field inside a TextInputLayout, and cancel and confirm buttons, all on a
 * card. The constructor stores each view once in a final field. Callers get an instance through
 * inflate or bind with R.layout.layout_wifi_input_password, or from the choose-dialog binding,
 * which includes this layout. No data variables are declared, so callers work with the views
 * directly.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unused")
public abstract class LayoutWifiInputPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button bCancel;
    @NonNull
    public final Button confirmationBtn;
    @NonNull
    public final CardView cvPasswordInput;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextInputLayout tlInput;
    @NonNull
    public final TextView tvWifiSsid;

    /**
     * The field count and component go unchanged to ViewDataBinding; the views are assigned once
     * and never replaced.
     */
    protected LayoutWifiInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bCancel,
                                             Button confirmationBtn, CardView cvPasswordInput,
                                             TextInputEditText etPassword, ImageView ivBack,
                                             TextInputLayout tlInput, TextView tvWifiSsid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bCancel = bCancel;
        this.confirmationBtn = confirmationBtn;
        this.cvPasswordInput = cvPasswordInput;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.tlInput = tlInput;
        this.tvWifiSsid = tvWifiSsid;
    }

    /**
     * Default component; with attachToParent false the parent only supplies layout parameters and
     * the returned root is not added to it.
     */
    @NonNull
    public static LayoutWifiInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the no-parent twin below, passing the component and
     * this layout's id to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static LayoutWifiInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent,
                                                         @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiInputPasswordBinding>inflateInternal(inflater, R.layout.layout_wifi_input_password, parent, attachToParent, component);
    }

    /**
     * No parent, so the root is neither attached nor given container layout parameters.
     */
    @NonNull
    public static LayoutWifiInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWifiInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiInputPasswordBinding>inflateInternal(inflater, R.layout.layout_wifi_input_password, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of creating one, using the default component.
     */
    @NonNull
    public static LayoutWifiInputPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view was inflated from layout_wifi_input_password.
     */
    @Deprecated
    @NonNull
    public static LayoutWifiInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutWifiInputPasswordBinding)bind(component, view, R.layout.layout_wifi_input_password);
    }
}
