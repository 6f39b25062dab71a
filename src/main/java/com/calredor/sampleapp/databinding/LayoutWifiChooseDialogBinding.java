/*
 * Gives typed access to the Wi-Fi choose dialog's three nested bindings: a network list, a
 * password entry panel and an SSID-plus-password entry panel. Instances come from inflate or bind,
 * which route to ViewDataBinding with R.layout.layout_wifi_choose_dialog. The subclass passes the
 * child bindings it has already built into the constructor. The dialog declares no variables;
 * callers reach its views through the child bindings.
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

@SuppressWarnings("unused")
public abstract class LayoutWifiChooseDialogBinding extends ViewDataBinding {
    @NonNull
    public final LayoutWifiInputPasswordBinding lInputPassword;
    @NonNull
    public final LayoutWifiInputBinding lInputWifiPassword;
    @NonNull
    public final LayoutWifiListBinding lWifiList;

    /**
     * Children are stored once in final fields; the subclass passes 3 as _localFieldCount, one per
     * child.
     */
    protected LayoutWifiChooseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LayoutWifiInputPasswordBinding lInputPassword,
                                            LayoutWifiInputBinding lInputWifiPassword,
                                            LayoutWifiListBinding lWifiList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lInputPassword = lInputPassword;
        this.lInputWifiPassword = lInputWifiPassword;
        this.lWifiList = lWifiList;
    }

    /**
     * With attachToParent false the parent only supplies layout parameters and the root is
     * returned detached.
     */
    @NonNull
    public static LayoutWifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the no-parent twin below, passing this layout's id to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static LayoutWifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent,
                                                        @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiChooseDialogBinding>inflateInternal(inflater, R.layout.layout_wifi_choose_dialog, parent, attachToParent, component);
    }

    /**
     * No parent, so the root gets no container layout parameters.
     */
    @NonNull
    public static LayoutWifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.<LayoutWifiChooseDialogBinding>inflateInternal(inflater, R.layout.layout_wifi_choose_dialog, null, false, component);
    }

    /**
     * Wraps an existing view; the cast holds only for views of layout_wifi_choose_dialog.
     */
    @NonNull
    public static LayoutWifiChooseDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWifiChooseDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutWifiChooseDialogBinding)bind(component, view, R.layout.layout_wifi_choose_dialog);
    }
}
