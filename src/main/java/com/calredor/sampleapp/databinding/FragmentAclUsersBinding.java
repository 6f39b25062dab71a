/*
 * Holds the views of the fragment_acl_users layout as public fields and provides the static
 * inflate and bind factories for it. The class declares no bindable variable, so whatever the
 * list, empty-state and no-internet views show is set by callers through these fields. The
 * overloads without a component use DataBindingUtil's default component and end in
 * ViewDataBinding's inflateInternal or bind with this layout id.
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

public abstract class FragmentAclUsersBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView emptyListText;
    @NonNull
    public final android.widget.LinearLayout emptyListView;
    @NonNull
    public final android.widget.LinearLayout noInternetView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAclUserList;
    @NonNull
    public final android.widget.TextView tvErrorMessage;

    /**
     * Receives views that a subclass has already found, in parameter order, and stores them. The
     * local field count goes to ViewDataBinding unchanged.
     */
    protected FragmentAclUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyListText, android.widget.LinearLayout emptyListView, android.widget.LinearLayout noInternetView, androidx.recyclerview.widget.RecyclerView rvAclUserList, android.widget.TextView tvErrorMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListText = emptyListText;
        this.emptyListView = emptyListView;
        this.noInternetView = noInternetView;
        this.rvAclUserList = rvAclUserList;
        this.tvErrorMessage = tvErrorMessage;
    }
    /**
     * Delegates with the default component. Pass a null root to inflate without a parent.
     */
    @NonNull
    public static FragmentAclUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAclUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAclUsersBinding)ViewDataBinding.<FragmentAclUsersBinding>inflateInternal(inflater, R.layout.fragment_acl_users, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAclUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and with attachToRoot false, so the returned root is not added to
     * any view group.
     */
    @NonNull
    @Deprecated
    public static FragmentAclUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAclUsersBinding)ViewDataBinding.<FragmentAclUsersBinding>inflateInternal(inflater, R.layout.fragment_acl_users, null, false, component);
    }
    public static FragmentAclUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Gets the binding for an existing view of layout fragment_acl_users and casts it to this
     * type.
     */
    @Deprecated
    public static FragmentAclUsersBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAclUsersBinding)bind(component, view, R.layout.fragment_acl_users);
    }
}
