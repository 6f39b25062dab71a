/*
 * One row of the event list (R.layout.event_list_single_item and its w600dp-port variant): the two
 * snapshot images, the three texts bound from the event variable.
 */
package com.calredor.sampleapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calredor.anyconnectsdk.events.model.Event;

/**
 * The abstract base fixes the row's view fields and its event slot; the generated Impl subclass
 * supplies setEvent and the rebind logic.
 */
public abstract class EventListSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVid1;

  @NonNull
  public final ImageView ivVid2;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvTriggerName;

  /**
   * Assigned only through the subclass's setEvent, which also flags and schedules a rebind; no
   * getter is declared for it here.
   */
  @Bindable
  protected Event mEvent;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array: the
   * two images from slots 5 and 6, then the three texts from slots 2 to 4.
   */
  protected EventListSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVid1, ImageView ivVid2, TextView tvDeviceName, TextView tvEventTime,
      TextView tvTriggerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVid1 = ivVid1;
    this.ivVid2 = ivVid2;
    this.tvDeviceName = tvDeviceName;
    this.tvEventTime = tvEventTime;
    this.tvTriggerName = tvTriggerName;
  }

  /**
   * The implementation accepts null, which leaves the texts empty and hides the completed-upload
   * image.
   */
  public abstract void setEvent(@Nullable Event event);
}
