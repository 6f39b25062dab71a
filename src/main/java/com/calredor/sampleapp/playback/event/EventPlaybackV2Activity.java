/*
 * Plays back a recorded event in one or two video panes alongside swipeable sensor pages
 * (acceleration/CAN bus and map). The event, its recordings and the endpoint come in as intent
 * extras and are handed to EventPlaybackViewModel, which drives playback and reports the source
 * list, playback time, fps and stop state through LiveData that this activity observes. Timeline
 * picks, play/pause and side-navigation choices go back to the view model, and every playback time
 * is relayed to the sensor fragments. AI bounding boxes arrive through AiDataController callbacks,
 * are matched to a pane by source id, and are drawn on the UI thread.
 */
package com.calredor.sampleapp.playback.event;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.AiDataController;
import com.calredor.anyconnectsdk.stream.ai.AiDataListener;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.databinding.ActivityEventPlaybackV2Binding;
import com.calredor.sampleapp.databinding.LayoutPlayerviewDrawviewContainerBinding;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.calredor.sampleapp.playback.commons.containers.ImagerContainer;
import com.calredor.sampleapp.playback.commons.controllers.SideNavigationController;
import com.calredor.sampleapp.playback.commons.controllers.SideNavigationControllerListener;
import com.calredor.sampleapp.playback.commons.sensor.SensorAccelerometerCanBusFragment;
import com.calredor.sampleapp.playback.commons.sensor.SensorMapsFragment;
import com.calredor.sampleapp.playback.commons.sensor.SensorPlaybackListener;
import com.calredor.sampleapp.playback.event.timeline.EventPlaybackValuePickerListener;
import com.calredor.sampleapp.stream.drawbox.DrawData;
import com.calredor.sampleapp.utils.TimeFormatter;
import com.calredor.sampleapp.utils.TriggerNameFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class EventPlaybackV2Activity extends AppCompatActivity implements AiDataListener, SideNavigationControllerListener {

    private TaggedLogger logger = new TaggedLogger("EventPlaybackV2Activity");

    /**
     * Data-binding handle for the whole layout; every view in this activity is reached through it,
     * so it must be set first in onCreate.
     */
    private ActivityEventPlaybackV2Binding binding;
    private EventPlaybackViewModel viewModel;
    /**
     * Holds the side navigation state (single/double imager, graphs, AI boxes) and calls back into
     * this activity as its listener.
     */
    private SideNavigationController sideNavigationController;


    /**
     * Maps each shown video source id to the container whose surface and draw view were handed to
     * the view model; AI callbacks read it from posted UI-thread tasks and the pane-switching
     * handlers write to it.
     */
    private ConcurrentHashMap<String, ImagerContainer> videoSourcesToContainerMap = new ConcurrentHashMap<>();
    /**
     * Filled with the two sensor fragments in initializeSensorViewPager and used to fan out
     * timeline and playback-time updates.
     */
    private List<SensorPlaybackListener> sensorPlaybackListeners = new ArrayList<>();

    private Event event;
    private String endpointId;
    /**
     * Starts true, so the first playback-time updates move the timeline picker before the user has
     * pressed play/pause.
     */
    private boolean isPlaying = true;
    /**
     * Set when the view model reports a stop or the user picks the last whole second, so the next
     * play press restarts from zero.
     */
    private boolean isPlaybackEnded;
    private List<String> eventSources;
    /**
     * Source ids of the panes; empty or null means that pane shows no source. AI data and clear
     * requests only reach a pane whose id matches.
     */
    private String firstImagerSourceId, secondImagerSourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below depend on their order: the side navigation controller must exist before
        // the view model observers that call it, the intent must be read before the toolbar and
        // duration use the event, and the view model must be created before anything is pushed
        // into it.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_playback_v2);
        initSideNavigationController();
        initializeViewModel();
        readIntentData();
        handleToolbar();
        initEventPlayback();
        initializeSensorViewPager();
        initializeEventPlaybackValuePicker();
        initClickListeners();
        // Registers for AI box callbacks; the matching unsubscribe is in onDestroy.
        AiDataController.subscribe(this);
        setStatusBarColor();
    }

    private void initSideNavigationController() {
        sideNavigationController = new SideNavigationController(binding, this);
    }

    private void initializeViewModel() {
        viewModel = ViewModelProviders.of(this).get(EventPlaybackViewModel.class);

        // Each new source list is handed to the side navigation controller, which then replays its
        // current state so the imager callbacks below can set up panes from these sources.
        viewModel.getListOfSource().observe(this, eventSources -> {
            this.eventSources =  eventSources;
            sideNavigationController.setEventSources(eventSources);
            sideNavigationController.postCurrentStateToListener();
        });

        // playbackTime is an absolute timestamp. The sensor fragments always get it, but the
        // picker and time label follow it only while playing so a paused timeline can be dragged
        // freely; the picker takes an offset, e.g. start 1000 and time 6000 select 5000.
        viewModel.getPlaybackTimeLiveData().observe(this, playbackTime -> {
            postSensorPlaybackTime(playbackTime);
            if (isPlaying) {
                binding.eventPlaybackValuePicker.selectValue(playbackTime - event.getRecordingStartTimestamp());
                updatePlaybackTime(playbackTime);
            }
        });

        viewModel.getFpsLiveData().observe(this, fps -> {
            binding.eventPlaybackValuePicker.setFps(fps);
        });

        // On stop the button flips to play and the label is pinned to the end timestamp, so it
        // shows the full duration.
        viewModel.getIsStoppedLiveData().observe(this, isStopped -> {
            if (isStopped) {
                isPlaybackEnded = true;
                isPlaying = false;
                binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                updatePlaybackTime(event.getRecordingEndTimestamp());
            }
        });
    }

    private void readIntentData() {

        logger.log("readIntentData()");
        Gson gson = new Gson();
        // Recordings come in as a JSON array and are parsed with a TypeToken so Gson builds a List
        // of SdCardRecording.
        if (getIntent().hasExtra("recordings")) {
            List<SdCardRecording> recordingList = (List<SdCardRecording>) gson.fromJson(getIntent().getStringExtra("recordings"),
                    new TypeToken<List<SdCardRecording>>() {
            }.getType());
            viewModel.setEventRecording(recordingList);
        }

        if (getIntent().hasExtra("event")) {
            event = gson.fromJson(getIntent().getStringExtra("event"), Event.class);
            long recordingEndTimestamp = event.getRecordingEndTimestamp();
            long recordingStartTimeStamp = event.getRecordingStartTimestamp();
            // Trims the end so the duration is a whole number of seconds, e.g. start 1000 and end
            // 13750 give a remainder of 750 and a new end of 13000, a 12000 ms duration; the
            // picker, duration label and end check all use this trimmed end.
            long endTimeRoundOfOffset =  ((recordingEndTimestamp - recordingStartTimeStamp) % 1000 );
            event.setRecordingEndTimestamp(event.getRecordingEndTimestamp() - endTimeRoundOfOffset);
            viewModel.setEvent(event);
            binding.eventPlaybackValuePicker.setDurationMillis(event.getRecordingEndTimestamp() - event.getRecordingStartTimestamp());
            binding.eventPlaybackValuePicker.selectValue(0L);
            binding.eventDate.setText(TimeFormatter.getAppUIFormattedDate(event.getEventTimestamp()));
        }

        if (getIntent().hasExtra("listOfEndpoints")) {

            // Only the first endpoint in the list is used for playback, sensors and AI filtering.
            ArrayList<String> listOfEndPoints = (ArrayList<String>) getIntent().getStringArrayListExtra("listOfEndpoints");
            endpointId = listOfEndPoints.get(0);
            viewModel.setEndpointId(endpointId);
        }
    }

    private void handleToolbar() {
        setSupportActionBar(binding.toolbar);
        // Blanks the default action bar title; camera and event names are shown in the custom
        // details toolbar instead.
        getSupportActionBar().setTitle("");

        binding.detailsToolbar.cameraName.setText(CameraInfoProvider.getName(viewModel.getEndpointId()));
        binding.detailsToolbar.tvEventName.setText(TriggerNameFormatter.getAppUIFormattedTriggerName(event.getTriggerName()));

        // Selecting the text views lets long camera and event names scroll as marquees.
        binding.detailsToolbar.cameraName.setSelected(true);
        binding.detailsToolbar.tvEventName.setSelected(true);
    }

    private void initEventPlayback() {
        logger.log("initEventPlayback()");
        viewModel.initEventPlayback(this);
        // Relies on the event read from the intent; with no event extra the duration read would
        // fail.
        updateDuration();
    }

    private void initializeSensorViewPager() {
        logger.log("initializeSensorViewPager()");
        // Both sensor fragments share the view model's sensor record repository, so they read the
        // same recorded data for this endpoint.
        SensorAccelerometerCanBusFragment sensorAccelerometerCanBusFragment = SensorAccelerometerCanBusFragment.getInstance(endpointId, StreamMode.EventPlayback, viewModel.getSensorRecordRepository());
        SensorMapsFragment sensorMapsFragment = SensorMapsFragment.getInstance(endpointId, StreamMode.EventPlayback, viewModel.getSensorRecordRepository());

        sensorPlaybackListeners.add(sensorAccelerometerCanBusFragment);
        sensorPlaybackListeners.add(sensorMapsFragment);

        // A limit of 2 keeps both pages alive, so the hidden page still gets playback time
        // updates.
        binding.sensorDataViewPager.setOffscreenPageLimit(2);
        // The adapter always returns the same two fragment objects that were registered as
        // listeners, so updates reach the instances that are shown.
        binding.sensorDataViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return sensorAccelerometerCanBusFragment;
                } else if (position == 1) {
                    return sensorMapsFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        binding.dotsIndicator.setViewPager(binding.sensorDataViewPager);
    }

    private void initializeEventPlaybackValuePicker() {
        binding.eventPlaybackValuePicker.setEventPlaybackValuePickerListener(new EventPlaybackValuePickerListener() {
            @Override
            public void onTimePicked(long playbackTimeMillis) {
                // Compares whole seconds to tell whether the user picked the end, e.g. a 12000 ms
                // event with a pick of 12400 gives 12 and 12, so playback is marked ended.
                long totalDuration = (event.getRecordingEndTimestamp() - event.getRecordingStartTimestamp())/1000;
                long playingDuration = playbackTimeMillis /1000;
                isPlaybackEnded = totalDuration == playingDuration;
                viewModel.seekToPlaybackTime(playbackTimeMillis);
                // The picker works in offsets from the recording start, while sensors and the time
                // label need absolute timestamps, so the start is added back.
                postEventTimelineScrolled(event.getRecordingStartTimestamp()+ playbackTimeMillis);
                updatePlaybackTime(event.getRecordingStartTimestamp()+playbackTimeMillis);
            }

            @Override
            public void onScrollingTime(long scrollingTimeMillis) {

            }

            @Override
            public void onPinchChanged(int speed) {
                viewModel.adjustPlaybackSpeed(speed);
            }

            @Override
            public void onLiveSelected() {

            }
        });
        binding.eventPlaybackValuePicker.invalidate();
    }

    private void initClickListeners() {
        binding.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After playback has ended, pressing the button seeks to the start first and then
                // toggles the play state.
                if (isPlaybackEnded) {
                    isPlaybackEnded = false;
                    viewModel.seekToPlaybackTime(0L);
                }

                // The local flag and the view model play state are changed together so the
                // timeline observer and the player agree.
                if (isPlaying) {
                    isPlaying = false;
                    viewModel.setPlaying(false);
                    binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                } else {
                    isPlaying = true;
                    viewModel.setPlaying(true);
                    binding.playPauseButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        binding.detailsToolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Clears translucent status so the window draws its own black status bar background.
     */
    private void setStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * Posts event to sensors fragments after event timeline is scrolled.
     * @param playbackTImeMillis - long
     */
    private void postEventTimelineScrolled(long playbackTImeMillis) {
        for (int i = 0; i < sensorPlaybackListeners.size(); i++) {
            sensorPlaybackListeners.get(i).onTimelineScrolled(playbackTImeMillis);
        }
    }

    /**
     * Posts event to sensor fragments after playback time is updated
     * @param timeInMillis - Long
     */
    private void postSensorPlaybackTime(Long timeInMillis) {
        for (int i = 0; i < sensorPlaybackListeners.size(); i++) {
            sensorPlaybackListeners.get(i).onPlaybackTimeUpdated(timeInMillis);
        }
    }

    /**
     * Formats the event recording duration as mm:ss and sets it on the event duration UI text.
     */
    private void updateDuration() {
        long durationInSeconds = (event.getRecordingEndTimestamp() - event.getRecordingStartTimestamp()) / 1000;
        int minutes = (int) (durationInSeconds / 60);
        int seconds = (int) (durationInSeconds % 60);
        String duration = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        binding.durationTime.setText(duration);
    }

    /**
     * Shows the time elapsed since the recording start as mm:ss, e.g. start 1000 and time 126000
     * give 125 s, shown as 02:05; a zero timestamp is ignored and the label is left unchanged.
     */
    private void updatePlaybackTime(Long recordPlaybackTimeInMillis) {
        if (recordPlaybackTimeInMillis == 0) {
            return;
        }
        long playingTimeInSeconds = (recordPlaybackTimeInMillis - event.getRecordingStartTimestamp())/1000;
        int minutes = (int) (playingTimeInSeconds / 60);
        int seconds = (int) (playingTimeInSeconds % 60);
        String playingTime = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        binding.playbackTime.setText(playingTime);
    }

    private ImagerContainer prepareEventPlayerContainer() {
        // Inflated with no parent, so the caller must add the returned container's imager view to
        // a layout.
        LayoutPlayerviewDrawviewContainerBinding playerContainerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_playerview_drawview_container, null, false);

        return new ImagerContainer(playerContainerBinding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date is set again on resume, so it reflects current formatting settings after the
        // user returns.
        if (event!=null) {
            binding.eventDate.setText(TimeFormatter.getAppUIFormattedDate(event.getEventTimestamp()));
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the view model release playback before this activity stops receiving AI callbacks.
        viewModel.onDestroy();
        AiDataController.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onReceiveAiNewData(List<NewAiData> aiDataList, String endpointId, int SSRC) {
        // Callbacks arrive for every subscribed endpoint; only this activity's endpoint is drawn,
        // and nothing is drawn while bounding boxes are switched off.
        if (endpointId.equalsIgnoreCase(this.endpointId)) {
            if(sideNavigationController.isBoundingBoxOn()) {
                // Source ids are zero-based while SSRC is one-based, e.g. SSRC 2 maps to vid_1.
                String sourceId = "vid_"+(SSRC-1);

                List<DrawData> drawDataList = new ArrayList<>();
                for (NewAiData newAiData: aiDataList) {
                    // Each box is scaled by the view model for its source before being copied,
                    // since the bbox array is read right after; indexes 0 to 3 hold min x, min y,
                    // max x and max y.
                    viewModel.scaleAiData(sourceId, newAiData);
                    DrawData drawData = new DrawData();
                    drawData.setLabel(newAiData.getLabel());
                    drawData.setMinX(newAiData.getBbox()[0]);
                    drawData.setMinY(newAiData.getBbox()[1]);
                    drawData.setMaxX(newAiData.getBbox()[2]);
                    drawData.setMaxY(newAiData.getBbox()[3]);
                    drawData.setTimestamp(newAiData.getTs());
                    drawDataList.add(drawData);
                }

                // Boxes are drawn only on a pane whose source matches; the draw view update is
                // posted to the UI handler because this callback need not arrive on the main
                // thread.
                if(sourceId.equalsIgnoreCase(firstImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                        videoSourcesToContainerMap.get(firstImagerSourceId).getDrawView().updateDrawData(drawDataList);

                    });
                }else if(sourceId.equalsIgnoreCase(secondImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                    ImagerContainer container = videoSourcesToContainerMap.get(secondImagerSourceId);
                    if (container != null) container.getDrawView().updateDrawData(drawDataList);
                    });
                }
            }
        }
    }

    @Override
    public void onReceiveAiLegacyData(List<AiData> aiDataList, String endpointId, int SSRC) {
        if (endpointId.equalsIgnoreCase(this.endpointId)) {
            if(sideNavigationController.isBoundingBoxOn()) {
                // Same SSRC to source mapping and pane matching as the new AI data path, but the
                // legacy format carries separate bounds plus confidence, event type and tag.
                String sourceId = "vid_"+(SSRC-1);

                List<DrawData> drawDataList = new ArrayList<>();
                for (AiData data: aiDataList) {
                    viewModel.scaleAiData(sourceId, data);
                    DrawData drawData = new DrawData();
                    drawData.setConfidence(data.getConfidence());
                    drawData.setEventType(data.getEventType());
                    drawData.setLabel(data.getLabel());
                    drawData.setMaxX(data.getMaxX());
                    drawData.setMaxY(data.getMaxY());
                    drawData.setMinX(data.getMinX());
                    drawData.setMinY(data.getMinY());
                    drawData.setTag(data.getTag());
                    drawData.setTimestamp(data.getTimestamp());
                    drawDataList.add(drawData);
                }

                if(sourceId.equalsIgnoreCase(firstImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                        videoSourcesToContainerMap.get(firstImagerSourceId).getDrawView().updateDrawData(drawDataList);

                    });
                }else if(sourceId.equalsIgnoreCase(secondImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                        ImagerContainer container = videoSourcesToContainerMap.get(secondImagerSourceId);
                        if (container != null) container.getDrawView().updateDrawData(drawDataList);
                    });
                }
            }
        }
    }

    @Override
    public void clear(String endpointId, int SSRC) {
        if(endpointId.equalsIgnoreCase(this.endpointId)) {
            String sourceId = "vid_"+(SSRC-1);

                if(sourceId.equalsIgnoreCase(firstImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                        videoSourcesToContainerMap.get(firstImagerSourceId).getDrawView().clearAiData();
                    });
                }else if(sourceId.equalsIgnoreCase(secondImagerSourceId)){
                    HandlerServer.getUiHandler().post(()-> {
                        ImagerContainer container = videoSourcesToContainerMap.get(secondImagerSourceId);
                        if (container != null) container.getDrawView().clearAiData();
                    });
                }
        }
    }

    @Override
    public String getViewKey() {
        // All subscribers here use the master view key from ViewKeyGenerator.
        return ViewKeyGenerator.getMasterKey();
    }


    /**
     * vid_1 and vid_2 get their own camera names from string resources, and any other id falls
     * back to the detached camera name; only that fallback is logged.
     */
    private String getSourceName(String sourcId){
        String sourceName = "";
        if(sourcId.equalsIgnoreCase("vid_1")) {
            sourceName = Supplier.getString(R.string.forwardFacingCamera);
            return sourceName;
        }else if(sourcId.equalsIgnoreCase("vid_2")) {
            sourceName = Supplier.getString(R.string.inCabinCamera);
            return sourceName;
        }else{
            sourceName = Supplier.getString(R.string.detachedCamera);
        }
        logger.log("Source id >> "+sourcId+" >> Name >> "+sourceName);
        return sourceName;
    }

    @Override
    public void onAiButtonClicked(boolean showBoundingBox) {
        // Turning boxes off clears every shown pane at once; turning them on draws nothing until
        // the next AI callback.
        if(!showBoundingBox){
            if (!TextUtils.isEmpty(firstImagerSourceId)){
                videoSourcesToContainerMap.get(firstImagerSourceId).getDrawView().clearAiData();
            }
            if (!TextUtils.isEmpty(secondImagerSourceId)) {
                videoSourcesToContainerMap.get(secondImagerSourceId).getDrawView().clearAiData();
            }
        }
    }

    @Override
    public void onGoLiveClicked() {
    }

    @Override
    public void onSingleImagerClicked() {

        // The second pane is always hidden here, but the shared second-pane and sensor area stays
        // visible while graphs are on.
        binding.secondPlayerContainer.setVisibility(View.GONE);

        if (sideNavigationController.isGraphsVisible()) {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.dotsIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.GONE);
            binding.dotsIndicator.setVisibility(View.GONE);
        }

        // The first pane is built only once, from the first source, and only after the source list
        // has arrived; with no sources nothing is shown.
        if (TextUtils.isEmpty(firstImagerSourceId)) {
            if (eventSources == null || eventSources.size() <= 0) {
                return;
            }
            firstImagerSourceId = eventSources.get(0);
            binding.firstImagerName.setText(getSourceName(firstImagerSourceId));
            ImagerContainer container = prepareEventPlayerContainer();
            videoSourcesToContainerMap.put(firstImagerSourceId, container);
            // The view model receives the new surface and draw view before the container is
            // attached to the layout.
            viewModel.initVideoPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());

            binding.firstPlayerContainer.removeAllViews();
            binding.firstPlayerContainer.addView(container.getImagerView());
        }

        // Leaving double mode releases the second source's surface and forgets its container, and
        // resets its id to empty so later AI data no longer matches it.
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
            videoSourcesToContainerMap.remove(secondImagerSourceId);
            secondImagerSourceId = "";
            binding.secondPlayerContainer.removeAllViews();
        }

    }

    @Override
    public void onDoubleImagerClicked() {

        // A second pane is opened only when none is shown and at least two sources exist; it takes
        // the first source that is not in the first pane, and the sensor pages are hidden to make
        // room.
        if (TextUtils.isEmpty(secondImagerSourceId) && eventSources.size() > 1) {
            binding.secondPlayerContainer.setVisibility(View.VISIBLE);
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.secondImagerTooltip.setVisibility(View.VISIBLE);
            binding.sensorDataContainer.setVisibility(View.GONE);
            binding.dotsIndicator.setVisibility(View.GONE);
            List<String> temp = new ArrayList<>();
            temp.addAll(eventSources);
            temp.remove(firstImagerSourceId);
            secondImagerSourceId = temp.get(0);
            binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
            ImagerContainer container = prepareEventPlayerContainer();
            videoSourcesToContainerMap.put(secondImagerSourceId, container);
            viewModel.initVideoPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
            binding.secondPlayerContainer.removeAllViews();
            binding.secondPlayerContainer.addView(container.getImagerView());
        }
    }

    @Override
    public void onGraphButtonClicked(boolean isGraphsEnabled) {
        // Graphs on shows the sensor pages and dots; graphs off hides them and hides the whole
        // lower area only if no second pane is open.
        if (isGraphsEnabled) {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.dotsIndicator.setVisibility(View.VISIBLE);
            binding.secondImagerTooltip.setVisibility(View.GONE);
            binding.sensorDataContainer.setVisibility(View.VISIBLE);
        } else {
            binding.dotsIndicator.setVisibility(View.GONE);
            binding.secondImagerTooltip.setVisibility(View.VISIBLE);
            binding.sensorDataContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(secondImagerSourceId)) {
                binding.secondPlayerAndSensorDataContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clear() {

    }

    /**
     * The first pane cycles backward through sources not shown in the second pane, wrapping
     * around, e.g. with vid_0, vid_1, vid_2 and the first pane at index 0 it moves to vid_2; with
     * only one choice it does nothing.
     */
    public void onFirstImagerLeftClicked(View view) {
        List<String> temp = new ArrayList();
        temp.addAll(eventSources);
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            temp.remove(secondImagerSourceId);
        }
        if (temp.size() == 1) {
            return;
        }
        // The old source's surface is released before the next source gets a new container and
        // surface.
        viewModel.clearVideoPlaybackSurface(this, firstImagerSourceId);
        int index = temp.indexOf(firstImagerSourceId);
        if (index == 0) {
            index = temp.size() -1;
        } else {
            index -=1;
        }
        firstImagerSourceId = temp.get(index);
        ImagerContainer container = prepareEventPlayerContainer();
        videoSourcesToContainerMap.put(firstImagerSourceId, container);
        binding.firstPlayerContainer.removeAllViews();
        binding.firstPlayerContainer.addView(container.getImagerView());
        viewModel.initVideoPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.firstImagerName.setText(getSourceName(firstImagerSourceId));
    }

    /**
     * Same cycle as the left arrow but forward, wrapping from the last choice back to index 0.
     */
    public void onFirstImagerRightClicked(View view) {
        List<String> temp = new ArrayList();
        temp.addAll(eventSources);
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            temp.remove(secondImagerSourceId);
        }
        if (temp.size() == 1) {
            return;
        }
        viewModel.clearVideoPlaybackSurface(this, firstImagerSourceId);
        int index = temp.indexOf(firstImagerSourceId);
        if (index == temp.size() -1) {
            index = 0;
        } else {
            index +=1;
        }
        firstImagerSourceId = temp.get(index);
        ImagerContainer container = prepareEventPlayerContainer();
        videoSourcesToContainerMap.put(firstImagerSourceId, container);
        binding.firstPlayerContainer.removeAllViews();
        binding.firstPlayerContainer.addView(container.getImagerView());
        viewModel.initVideoPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.firstImagerName.setText(getSourceName(firstImagerSourceId));
    }

    /**
     * Cycles the second pane backward through sources not shown in the first pane, wrapping
     * around, and does nothing with only one choice.
     */
    public void onSecondImagerLeftClicked(View view) {
        List<String> temp = new ArrayList();
        temp.addAll(eventSources);
        if (!TextUtils.isEmpty(firstImagerSourceId)) {
            temp.remove(firstImagerSourceId);
        }
        if (temp.size() == 1) {
            return;
        }
        viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
        int index = temp.indexOf(secondImagerSourceId);
        if (index == 0) {
            index = temp.size() -1;
        } else {
            index -=1;
        }
        secondImagerSourceId = temp.get(index);
        ImagerContainer container = prepareEventPlayerContainer();
        videoSourcesToContainerMap.put(secondImagerSourceId, container);
        binding.secondPlayerContainer.removeAllViews();
        binding.secondPlayerContainer.addView(container.getImagerView());
        viewModel.initVideoPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
    }

    /**
     * Cycles the second pane forward through sources not shown in the first pane, wrapping from
     * the last to the first choice.
     */
    public void onSecondImagerRightClicked(View view) {
        List<String> temp = new ArrayList();
        temp.addAll(eventSources);
        if (!TextUtils.isEmpty(firstImagerSourceId)) {
            temp.remove(firstImagerSourceId);
        }
        if (temp.size() == 1) {
            return;
        }
        viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
        int index = temp.indexOf(secondImagerSourceId);
        if (index == temp.size() -1) {
            index = 0;
        } else {
            index +=1;
        }
        secondImagerSourceId = temp.get(index);
        ImagerContainer container = prepareEventPlayerContainer();
        videoSourcesToContainerMap.put(secondImagerSourceId, container);
        binding.secondPlayerContainer.removeAllViews();
        binding.secondPlayerContainer.addView(container.getImagerView());
        viewModel.initVideoPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
    }

    public void onVehicleDynamicsLeftClicked(View view) {
        if(binding.sensorDataViewPager.getCurrentItem() == 0) {
            return;
        }
        // With two pages, (current + 1) % 2 moves from page 1 back to page 0 here; the early
        // return keeps page 0 from wrapping.
        int item = (binding.sensorDataViewPager.getCurrentItem() +1) % 2;
        binding.sensorDataViewPager.setCurrentItem(item);
        binding.tvVehicleDynamics.setText(getString(R.string.vehicleDynamics));
        binding.vDynamicsLeft.setAlpha(0.3f);
        binding.vDynamicsRight.setAlpha(1f);
    }

    public void onVehicleDynamicsRightClicked(View view) {
        if(binding.sensorDataViewPager.getCurrentItem() == 1) {
            return;
        }
        // Moves from page 0 to page 1, the map page, whose title is location; the dimmed arrow
        // marks the edge that cannot be moved past.
        int item = (binding.sensorDataViewPager.getCurrentItem() +1) % 2;
        binding.sensorDataViewPager.setCurrentItem(item);
        binding.tvVehicleDynamics.setText(getString(R.string.location));
        binding.vDynamicsLeft.setAlpha(1f);
        binding.vDynamicsRight.setAlpha(0.3f);
    }
}
