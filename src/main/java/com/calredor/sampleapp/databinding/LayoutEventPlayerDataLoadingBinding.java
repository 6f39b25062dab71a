/*
 * Binding of R.layout.layout_event_player_data_loading, a progress view shown while event player
 * data loads; it exposes no views and no variables.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEventPlayerDataLoadingBinding extends ViewDataBinding {
  protected LayoutEventPlayerDataLoadingBinding(Object _bindingComponent, View _root, int
      _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
