/*
 * Keeps the on/off state of the side navigation buttons (bounding boxes, single or double imager,
 * graphs) and reports each change to a SideNavigationControllerListener. Both constructors take
 * the same side navigation layout from different screen bindings, reset every button to its
 * default and then attach click handlers. Single and double imager exclude each other, and graphs
 * never stay on alongside the double imager: turning one on turns the other off. setEnabled blocks
 * every toggle except go-live, and postCurrentStateToListener replays the whole state.
 */
package com.calredor.sampleapp.playback.commons.controllers;

import android.view.View;
import android.widget.ImageView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.databinding.ActivityEventPlaybackV2Binding;
import com.calredor.sampleapp.databinding.ActivityLiveViewV2Binding;
import com.calredor.sampleapp.playback.commons.StreamMode;

import java.util.ArrayList;
import java.util.List;

public class SideNavigationController {

    private final ImageView aiDataButton;
    private final ImageView singleImagerButton;
    private final ImageView doubleImagerButton;
    private final ImageView graphButton;
    private View goLiveButton;
    private boolean isGraphsVisible = true;
    private boolean isBoundingBoxOn = true;
    private boolean isSingleImagerShowing = true;
    private final SideNavigationControllerListener listener;

    /**
     * Starts empty, so the double imager stays unavailable until setEventSources supplies at least
     * two sources. A null list also keeps it unavailable.
     */
    private List<String> eventSources = new ArrayList<>();

    private boolean isEnabled = true;

    public SideNavigationController(ActivityEventPlaybackV2Binding binding,
                                    SideNavigationControllerListener listener) {
        aiDataButton = binding.sideNavigationLayout.aiData;
        singleImagerButton = binding.sideNavigationLayout.singleImager;
        doubleImagerButton = binding.sideNavigationLayout.doubleImager;
        graphButton = binding.sideNavigationLayout.graph;
        goLiveButton = binding.sideNavigationLayout.goLiveButton;
        this.listener = listener;
        // Defaults are applied before the listeners are attached, so the first click toggles from
        // a known state: boxes on, single imager, graphs on, go-live hidden.
        setDefaultStates();
        initClickListeners();
    }

    public SideNavigationController(ActivityLiveViewV2Binding binding,
                                    SideNavigationControllerListener listener) {
        aiDataButton = binding.sideNavigationLayout.aiData;
        singleImagerButton = binding.sideNavigationLayout.singleImager;
        doubleImagerButton = binding.sideNavigationLayout.doubleImager;
        graphButton = binding.sideNavigationLayout.graph;
        goLiveButton = binding.sideNavigationLayout.goLiveButton;
        this.listener = listener;
        setDefaultStates();
        initClickListeners();
    }

    private void initClickListeners() {
        aiDataButton.setOnClickListener(v -> {
            if (!isEnabled) {
                return;
            }
            if (isBoundingBoxOn) {
                isBoundingBoxOn = false;
                aiDataButton.setImageResource(R.drawable.ic_bounding_off);
            } else {
                isBoundingBoxOn = true;
                aiDataButton.setImageResource(R.drawable.ic_bounding_on);
            }
            // The listener receives the new state, not the state before the tap.
            listener.onAiButtonClicked(isBoundingBoxOn);
        });

        singleImagerButton.setOnClickListener(v -> {
            if (!isEnabled) {
                return;
            }
            // Tapping single imager while it is already showing does nothing and sends no
            // callback.
            if (!isSingleImagerShowing) {
                isSingleImagerShowing = true;
                doubleImagerButton.setImageResource(R.drawable.ic_multiple_view_off);
                doubleImagerButton.setSelected(false);
                singleImagerButton.setImageResource(R.drawable.ic_single_view_on);
                singleImagerButton.setSelected(true);
                listener.onSingleImagerClicked();
            }
        });

        doubleImagerButton.setOnClickListener(v -> {
            if (!isEnabled) {
                return;
            }
            // A list of two sources allows the switch; with one source the tap is ignored.
            // Switching to double also turns graphs off, but only onDoubleImagerClicked is sent
            // and no onGraphButtonClicked follows.
            if (isSingleImagerShowing && eventSources != null && eventSources.size() > 1) {
                isSingleImagerShowing = false;
                isGraphsVisible = false;
                doubleImagerButton.setSelected(true);
                doubleImagerButton.setImageResource(R.drawable.ic_multiple_view_on);
                singleImagerButton.setSelected(false);
                singleImagerButton.setImageResource(R.drawable.ic_single_view_off);
                graphButton.setImageResource(R.drawable.ic_info_off);
                graphButton.setSelected(false);
                listener.onDoubleImagerClicked();
            }
        });

        graphButton.setOnClickListener(v -> {
            if (!isEnabled) {
                return;
            }
            if (isGraphsVisible) {
                isGraphsVisible = false;
                graphButton.setImageResource(R.drawable.ic_info_off);
                graphButton.setSelected(false);
            } else {
                isGraphsVisible = true;
                graphButton.setImageResource(R.drawable.ic_info_on);
                graphButton.setSelected(true);
            }

            // While the double imager shows, graphs are off, so this tap turns them on and also
            // returns to the single imager. It calls onSingleImagerClicked before
            // onGraphButtonClicked.
            if (!isSingleImagerShowing) {
                doubleImagerButton.setSelected(false);
                doubleImagerButton.setImageResource(R.drawable.ic_multiple_view_off);
                singleImagerButton.setImageResource(R.drawable.ic_single_view_on);
                singleImagerButton.setSelected(true);
                listener.onSingleImagerClicked();
                isSingleImagerShowing = true;
            }

            listener.onGraphButtonClicked(isGraphsVisible);
        });

        // Go-live is not gated by isEnabled and holds no state; its visibility is set only by
        // handleStreamMode and the defaults.
        goLiveButton.setOnClickListener(view -> listener.onGoLiveClicked());
    }

    private void setDefaultStates() {
        isBoundingBoxOn = true;
        isGraphsVisible = true;
        isSingleImagerShowing = true;
        aiDataButton.setImageResource(R.drawable.ic_bounding_on);
        singleImagerButton.setImageResource(R.drawable.ic_single_view_on);
        singleImagerButton.setSelected(true);
        doubleImagerButton.setSelected(false);
        doubleImagerButton.setImageResource(R.drawable.ic_multiple_view_off);
        graphButton.setImageResource(R.drawable.ic_info_on);
        graphButton.setSelected(true);
        goLiveButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends the three states in a fixed order: bounding boxes, then single or double imager, then
     * graphs.
     */
    public void postCurrentStateToListener() {
        listener.onAiButtonClicked(isBoundingBoxOn);
        if (isSingleImagerShowing) {
            listener.onSingleImagerClicked();
        } else {
            listener.onDoubleImagerClicked();
        }
        listener.onGraphButtonClicked(isGraphsVisible);
    }

    public void setEventSources(List<String> eventSources) {
        this.eventSources = eventSources;
    }

    public boolean isBoundingBoxOn() {
        return isBoundingBoxOn;
    }

    public boolean isGraphsVisible() {
        return isGraphsVisible;
    }

    public boolean isSingleImagerShowing() {
        return isSingleImagerShowing;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Only Live hides the go-live button, while Playback and EventPlayback show it. INVISIBLE
     * keeps the button's layout space.
     */
    public void handleStreamMode(StreamMode streamMode) {
        if (streamMode == StreamMode.Live) {
            goLiveButton.setVisibility(View.INVISIBLE);
        } else {
            goLiveButton.setVisibility(View.VISIBLE);
        }
    }
}
