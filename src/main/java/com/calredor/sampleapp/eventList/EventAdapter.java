/*
 * Displays events as RecyclerView rows through ListAdapter, which diffs each submitted list on a
 * background thread with the callback below and rebinds only rows that changed. Each row is
 * inflated with data binding, receives its Event, and loads up to two snapshot thumbnails with
 * Glide into the slot named by each snapshot's source. Row taps go to the OnEventSelectedListener
 * captured when the holder was created, so setEventSelectedListener must be called before rows are
 * first created.
 */
package com.calredor.sampleapp.eventList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.events.model.Snapshot;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.databinding.EventListSingleItemBinding;
import com.bumptech.glide.Glide;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends ListAdapter<Event, RecyclerView.ViewHolder> {
    /**
     * Rows are matched by event id, so an event whose id is unchanged but whose other fields
     * differ is rebound in place instead of being removed and reinserted.
     */
    private static DiffUtil.ItemCallback<Event> diffCallback = new DiffUtil.ItemCallback<Event>() {
        @Override
        public boolean areItemsTheSame(@NonNull Event oldItem, @NonNull Event newItem) {
            return oldItem.getId() == newItem.getId();
        }

        // Compares the fields a row shows or depends on, including the snapshot list (through
        // List.equals) and upload state, so a finished upload or a newly arrived snapshot causes a
        // rebind.
        @Override
        public boolean areContentsTheSame(@NonNull Event oldItem, @NonNull Event newItem) {
            return oldItem.getEndpointId() == newItem.getEndpointId() &&
                    oldItem.getEventEndTimestamp() == newItem.getEventEndTimestamp() &&
                    oldItem.getSnapshots().equals(newItem.getSnapshots()) &&
                    oldItem.getEventTriggerId().equals(newItem.getEventTriggerId()) &&
                    oldItem.getRecordingStartTimestamp() == newItem.getRecordingStartTimestamp() &&
                    oldItem.getUploadCompleted() == newItem.getUploadCompleted() &&
                    oldItem.getRecordingEndTimestamp() == newItem.getRecordingEndTimestamp();
        }
    };

    /**
     * Read only in onCreateViewHolder; holders created earlier keep whatever listener was set at
     * that time, possibly null.
     */
    private OnEventSelectedListener onEventSelectedListener;
    private TaggedLogger logger = new TaggedLogger("EventAdapter");

    protected EventAdapter() {
        super(diffCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row view
        // itself.
        return new ViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.event_list_single_item, parent, false), onEventSelectedListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindView(getItem(position));
    }

    public void setEventSelectedListener(OnEventSelectedListener onEventSelectedListener) {
        this.onEventSelectedListener = onEventSelectedListener;
    }

    /**
     * Submitting an empty list makes the diff remove every current row.
     */
    public void postEmptyList() {
        submitList(new ArrayList<>());
    }

    public void notifyEventsLoaded() {
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private EventListSingleItemBinding binding;
        private OnEventSelectedListener listener;

        public ViewHolder(@NonNull EventListSingleItemBinding binding, OnEventSelectedListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bindView(Event event) {
            binding.setEvent(event);
            List<Snapshot> snapshots = event.getSnapshots();
            // Both slots are reset first because holders are recycled; without this an event
            // lacking a vid_1 or vid_2 snapshot would keep the previous event's image.
            Glide.with(binding.getRoot().getContext()).clear(binding.ivVid1);
            Glide.with(binding.getRoot().getContext()).clear(binding.ivVid2);
            binding.ivVid1.setImageResource(R.drawable.ic_no_event_image);
            binding.ivVid2.setImageResource(R.drawable.ic_no_event_image);
            // Snapshots whose source is neither vid_1 nor vid_2 are ignored; if two share a
            // source, the later load replaces the earlier one in that slot.
            for (Snapshot snapshot : snapshots) {
                if (snapshot.getSource().equals("vid_1")) {
                    // thumbnail(0.2f) shows a copy at a fifth of the size while the full image
                    // loads, and the placeholder covers the time before either arrives.
                    Glide.with(binding.getRoot().getContext())
                            .load(snapshot.getDownloadUrl())
                            .thumbnail(0.2f)
                            .centerCrop()
                            .placeholder(R.drawable.ic_no_event_image)
                            .into(binding.ivVid1);
                }
                if (snapshot.getSource().equals("vid_2")) {
                    Glide.with(binding.getRoot().getContext())
                            .load(snapshot.getDownloadUrl())
                            .thumbnail(0.2f)
                            .centerCrop()
                            .placeholder(R.drawable.ic_no_event_image)
                            .into(binding.ivVid2);
                }
            }
            // Taps are forwarded only for events whose upload has completed; others are logged and
            // dropped, and nothing happens when no listener was set.
            binding.getRoot().setOnClickListener(view -> {
                if (listener != null) {
                    if (event.getUploadCompleted()) {
                        listener.onEventSelected(event);
                    } else {
                        logger.error("Event is not uploaded yet. Ignoring click event!!!");
                    }
                }
            });
        }
    }
}
