/*
 * Exposes the onboarding option screen's app bar, toolbar, title and four option buttons as typed,
 * non-null fields. The binding is created either by inflating R.layout.activity_onboard_option or
 * by wrapping an existing view. The short inflate and bind overloads supply DataBindingUtil's
 * default component and delegate to deprecated overloads that take the component explicitly, which
 * in turn rely on ViewDataBinding to build the concrete subclass.
 */
package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityOnboardOptionBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout buttonBluetooth;

    @NonNull
    public final LinearLayout buttonManual;

    @NonNull
    public final LinearLayout buttonQrcode;

    @NonNull
    public final LinearLayout buttonWifi;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * The view arguments come in the same order as the fields are declared, which is alphabetical
     * by name, so a subclass calling this constructor positionally must keep that order.
     */
    protected ActivityOnboardOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppBarLayout appBar, LinearLayout buttonBluetooth, LinearLayout buttonManual, LinearLayout buttonQrcode,
                                           LinearLayout buttonWifi, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buttonBluetooth = buttonBluetooth;
        this.buttonManual = buttonManual;
        this.buttonQrcode = buttonQrcode;
        this.buttonWifi = buttonWifi;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ActivityOnboardOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Under LayoutInflater's rules, attachToRoot true adds the inflated layout to root and
        // needs root non-null, while false only borrows root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOnboardOptionBinding>inflateInternal(inflater, R.layout.activity_onboard_option, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false. The result is an unattached view with
        // no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<ActivityOnboardOptionBinding>inflateInternal(inflater, R.layout.activity_onboard_option, null, false, component);
    }

    public static ActivityOnboardOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOnboardOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Unlike inflate, nothing is created here. The existing view tree is wrapped, so view must
        // already come from this layout.
        return (ActivityOnboardOptionBinding)bind(component, view, R.layout.activity_onboard_option);
    }
}
