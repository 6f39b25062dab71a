/*
 * Declares the views, an included loading-view binding and a toolbar title variable for the
 * fragment_camera layout, plus static factories that inflate or bind it. The title is kept in
 * mToolbarTitle: the subclass's setToolbarTitle writes it and getToolbarTitle reads it back.
 * loadingView is itself a LayoutCameraLoadingBinding, so the views inside it are reached through
 * that object and not through fields here. The overloads without a component use DataBindingUtil's
 * default component and end in ViewDataBinding's inflateInternal or bind with this layout id.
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

public abstract class FragmentCameraBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Marked Bindable so data binding can treat the title as an observable property. It stays null
     * until a setter runs.
     */
    @Nullable
    @Bindable
    protected String mToolbarTitle;
    @NonNull
    public final android.widget.TextView addCameraText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cameraList;
    @NonNull
    public final android.widget.TextView emptyListText;
    @NonNull
    public final android.widget.LinearLayout emptyListView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAutoStream;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabOnboard;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabOnboardFromEmptyList;
    /**
     * A nested binding for the included loading layout, not a plain view. In the concrete class it
     * receives this binding's lifecycle owner and its pending work.
     */
    @NonNull
    public final LayoutCameraLoadingBinding loadingView;
    @NonNull
    public final android.widget.ImageView noDeviceFound;

    /**
     * Subclasses pass the views in this parameter order. Swapping two of the same type, such as
     * the two FloatingActionButtons, would still compile but hand out the wrong view.
     */
    protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addCameraText, androidx.recyclerview.widget.RecyclerView cameraList, android.widget.TextView emptyListText, android.widget.LinearLayout emptyListView, com.google.android.material.floatingactionbutton.FloatingActionButton fabAutoStream, com.google.android.material.floatingactionbutton.FloatingActionButton fabOnboard, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabOnboardFromEmptyList, LayoutCameraLoadingBinding loadingView, android.widget.ImageView noDeviceFound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCameraText = addCameraText;
        this.cameraList = cameraList;
        this.emptyListText = emptyListText;
        this.emptyListView = emptyListView;
        this.fabAutoStream = fabAutoStream;
        this.fabOnboard = fabOnboard;
        this.fabOnboardFromEmptyList = fabOnboardFromEmptyList;
        this.loadingView = loadingView;
        this.noDeviceFound = noDeviceFound;
    }
    /**
     * The concrete subclass decides whether setting the title sets a dirty bit or triggers a
     * rebind.
     */
    public abstract void setToolbarTitle(@Nullable String toolbarTitle);
    @Nullable
    public String getToolbarTitle() {
        return mToolbarTitle;
    }
    /**
     * Inflates under root and attaches only when attachToRoot is true.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCameraBinding)ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCameraBinding)ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from fragment_camera, using the default
     * component.
     */
    public static FragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
    }
}
