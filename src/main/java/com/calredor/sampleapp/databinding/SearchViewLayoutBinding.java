package com.calredor.sampleapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.search.SearchViewState;

/**
 * Typed holder for the search layout's SearchView, cancel TextView and open-search ImageView, plus
 * a bindable SearchViewState. setState is abstract: the implementation stores the state and
 * requests a rebind, and getState returns the stored value, which is null until a state has been
 * set. The inflate overloads all create R.layout.search_view_layout, and the ones without a
 * component use the default component. The bind overloads wrap an existing view from that layout.
 */
public abstract class SearchViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView vCancelSearch;

  @NonNull
  public final ImageView vOpenSearch;

  @Bindable
  protected SearchViewState mState;

  protected SearchViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView, TextView vCancelSearch, ImageView vOpenSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.vCancelSearch = vCancelSearch;
    this.vOpenSearch = vOpenSearch;
  }

  /**
   * The implementation stores the value in mState and requests a rebind, so the views change only
   * when executeBindings next runs.
   */
  public abstract void setState(@Nullable SearchViewState state);

  @Nullable
  public SearchViewState getState() {
    return mState;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant; the component argument may be
    // null.
    return ViewDataBinding.<SearchViewLayoutBinding>inflateInternal(inflater, R.layout.search_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchViewLayoutBinding>inflateInternal(inflater, R.layout.search_view_layout, null, false, component);
  }

  public static SearchViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only when view is the root of
    // search_view_layout.
    return (SearchViewLayoutBinding)bind(component, view, R.layout.search_view_layout);
  }
}
