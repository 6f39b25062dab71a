/*
 * Binding of R.layout.event_fragment: the included calendar strip and event list, shown or hidden
 * from the isFullView and uiState variables together with the loading, no-event and no-internet
 * includes.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calredor.sampleapp.eventList.EventUIState;

public abstract class EventFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCalenderBinding lCalender;

  @NonNull
  public final LayoutEventListBinding lEventList;

  @Bindable
  protected boolean mIsFullView;

  @Bindable
  protected EventUIState mUiState;

  protected EventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCalenderBinding lCalender, LayoutEventListBinding lEventList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lCalender = lCalender;
    this.lEventList = lEventList;
  }

  public abstract void setIsFullView(boolean isFullView);

  public boolean getIsFullView() {
    return mIsFullView;
  }

  public abstract void setUiState(@Nullable EventUIState uiState);

  @Nullable
  public EventUIState getUiState() {
    return mUiState;
  }
}
