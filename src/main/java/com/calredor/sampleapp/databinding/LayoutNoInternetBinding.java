/*
 * Binding of R.layout.layout_no_internet, the message shown when there is no connectivity; it
 * exposes no views and no variables.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNoInternetBinding extends ViewDataBinding {
  protected LayoutNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
