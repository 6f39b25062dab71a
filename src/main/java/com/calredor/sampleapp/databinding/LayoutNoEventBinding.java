/*
 * Binding of R.layout.layout_no_event, the message shown when a day has no events; it exposes no
 * views and no variables.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNoEventBinding extends ViewDataBinding {
  protected LayoutNoEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
