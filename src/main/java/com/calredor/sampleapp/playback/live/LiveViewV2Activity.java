/*
 * Runs the live-view screen for one camera endpoint. It reads the endpoint id from the launching
 * intent and observes LiveViewV2ViewModel for video sources, AI detections, stream statistics,
 * manual recording state and playback time, routing each update to the matching ImagerContainer,
 * sensor fragment or timeline. The side navigation controller reports layout choices back through
 * the SideNavigationControllerListener callbacks, which build one or two player containers and
 * bind them to the view model as live or SD-card playback surfaces. Picking a time on the timeline
 * switches streamMode to Playback and going live switches it back; both set isPlaybackTypeChanged
 * so the next layout callback rebuilds the players. A timer keeps the stream report's end time
 * current, and stream stop or failure commits the report and closes the activity.
 */
package com.calredor.sampleapp.playback.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.base.RecoveryCommand;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder;
import com.calredor.sampleapp.customui.bottomSheets.LiveViewPopupOptionListener;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.databinding.ActivityLiveViewV2Binding;
import com.calredor.sampleapp.notification.AclEventListener;
import com.calredor.sampleapp.notification.EventNotificationProvider;
import com.calredor.sampleapp.notification.StreamNotificationProvider;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.calredor.sampleapp.playback.commons.containers.ImagerContainer;
import com.calredor.sampleapp.playback.commons.controllers.SideNavigationController;
import com.calredor.sampleapp.playback.commons.controllers.SideNavigationControllerListener;
import com.calredor.sampleapp.playback.commons.sensor.SensorAccelerometerCanBusFragment;
import com.calredor.sampleapp.playback.commons.sensor.SensorMapsFragment;
import com.calredor.sampleapp.playback.commons.sensor.SensorPlaybackListener;
import com.calredor.sampleapp.playback.live.timeline.StreamTimelineValuePickerListener;
import com.calredor.sampleapp.recording.ManualRecordingState;
import com.calredor.sampleapp.stream.StreamStopMessageCommand;
import com.calredor.sampleapp.stream.drawbox.DrawData;
import com.calredor.sampleapp.stream.report.StreamReportRepository;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class LiveViewV2Activity extends AppCompatActivity implements SideNavigationControllerListener, StreamEventListener {
    private static final long STREAM_REPORT_UPDATE_INTERVAL = 1000L; // 1second
    private static final long NEW_ACTIVITY_OPEN_WAIT_TIME_MILLIS = 500L;  // 500ms

    private final TaggedLogger logger = new TaggedLogger("LiveViewV2Activity");
    private LiveViewV2ViewModel viewModel;
    private ActivityLiveViewV2Binding binding;

    private String endpointId;
    //video source states
    private final List<String> eventSources = new ArrayList<>();
    /**
     * Source id shown in the top player; the player callbacks fill it from eventSources on first
     * layout. TextUtils.isEmpty checks throughout treat both null and "" as "no source".
     */
    private String firstImagerSourceId;
    /**
     * Source id shown in the second player. onSingleImagerClicked resets it to "" when the second
     * player is torn down, and the cycling handlers skip it when choosing the first player's next
     * source.
     */
    private String secondImagerSourceId;
    /**
     * Maps each displayed source id to its player container so that AI boxes, stream stats and
     * overlay changes can reach the right view. A new container is put here each time a player is
     * rebuilt for a source.
     */
    private final ConcurrentHashMap<String, ImagerContainer> videoSourcesToContainerMap = new ConcurrentHashMap<>();
    private SideNavigationController sideNavigationController;

    //Stream state
    private StreamMode streamMode = StreamMode.Live;
    private boolean isPlaying = true;       //To store whether the user paused the stream or not
    private boolean isPlaybackTypeChanged = false;  // Used while switching between Imager Count 1/2 in playback mode
    /**
     * Remembered so that preparePlayerContainer can show the loading spinner on containers built
     * while a recording is still loading, such as after a source switch.
     */
    private boolean isShowingPlayerLoading;
    /**
     * Same role as isShowingPlayerLoading, for the "no video" overlay on newly built containers.
     */
    private boolean isShowingNoVideo;

    //Sensors
    private final List<SensorPlaybackListener> sensorPlaybackListeners = new ArrayList<>();
    private SensorAccelerometerCanBusFragment sensorAccelerometerCanBusFragment;
    private SensorMapsFragment sensorMapsFragment;

    private Timer streamReportTimer = null; //this timer updates the end time of the stream every second

    /**
     * Last state received from the view model. It is kept so that role changes and mode switches
     * can re-evaluate the record button without waiting for a new emission. It is null until the
     * first emission, and a null state hides the button.
     */
    private ManualRecordingState manualRecordingState;

    //ACL
    private AclEventListener aclEventListener = new AclEventListener() {
        @Override
        public void onAclRoleChanged(String endpointId, PeerRole role, PeerStatus status) {
            // A role change for this screen's endpoint re-runs the visibility rule using the
            // stored recording state. A demotion below Owner or Admin therefore hides the record
            // button immediately.
            logger.log("onAclRoleChanged");
            if (!TextUtils.equals(endpointId, LiveViewV2Activity.this.endpointId))
                return;
            handleManualRecordButtonVisibility(manualRecordingState, role);
        }

        @Override
        public void onAclPresenceChanged(String endpointId, CameraState status) {

        }
    };

    /**
     * Launch helper. The "endpointId" extra it sets is mandatory, because readIntentData throws
     * IllegalStateException when it is absent.
     */
    public static void start(Context context, String endpointId) {
        Intent starter = new Intent(context, LiveViewV2Activity.class);
        starter.putExtra("endpointId", endpointId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else runs, since the side navigation controller
        // and every observer read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_view_v2);
        // Created before the view model observers are registered, because the sources observer
        // calls sideNavigationController as soon as a list is emitted.
        initSideNavigationController();
        initializeViewModel();
        handleRecoveryMode();
    }

    private void handleAutoUserActions() {
        // The preference holds a duration in seconds. For example, 30 schedules onBackPressed
        // after 30000 ms, which finishes the activity.
        int stayInStreamDurationSeconds = PreferenceDataManager.quickGet("KEY_STREAM_DURATION", 0); //check pref
        if (stayInStreamDurationSeconds != 0)//this is default value when preference is not set
            HandlerServer.getUiHandler().postDelayed(this::onBackPressed, stayInStreamDurationSeconds * 1000L);
    }

    private void handleStreamReport() {
        // The Timer runs its task on its own background thread, starting immediately (delay 0) and
        // repeating every STREAM_REPORT_UPDATE_INTERVAL. It is cancelled on destroy, on stream
        // stop and on start failure.
        streamReportTimer = new Timer();
        streamReportTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                StreamReportRepository.get().updateStreamEndTime(endpointId);
            }
        }, 0L, STREAM_REPORT_UPDATE_INTERVAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle event to the timeline picker, which was set up with onCreate in
        // initLiveStream and is torn down in onDestroy.
        binding.streamTimelineValuePicker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the report collected so far each time the screen loses focus, so the timer's
        // latest end time is not lost if the process is killed.
        StreamReportRepository.get().commit(endpointId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends it: once the activity is no longer visible it is finished
        // instead of kept in the back stack.
        finish();
    }

    private void initSideNavigationController() {
        sideNavigationController = new SideNavigationController(binding, this);
    }

    private void initializeViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveViewV2ViewModel.class);
        // Replaces the cached source list. The controller then re-posts its current state to its
        // listener, which is this activity, so the player layout is rebuilt against the new list.
        viewModel.getListOfSource().observe(this, sourcesList -> {
            eventSources.clear();
            eventSources.addAll(sourcesList);
            sideNavigationController.setEventSources(sourcesList);
            sideNavigationController.postCurrentStateToListener();
        });

        // In playback mode the player's time drives the sensor fragments and moves the timeline
        // selection. The date label is updated in either mode, except while the user is dragging
        // the timeline, so drag feedback is not overwritten.
        viewModel.getPlaybackTimeLiveData().observe(this, playbackTime -> {
            if (streamMode == StreamMode.Playback){
                postSensorPlaybackTime(playbackTime);
                binding.streamTimelineValuePicker.selectValue(playbackTime);
            }
            if (!isScrollingTimeline)
                updatePlaybackTime(playbackTime);
        });

        //legacy AI
        viewModel.getLegacyAiLiveData().observe(this, stringListPair -> {
            // Detections are converted only while bounding boxes are enabled. Results for a source
            // that is not currently shown in either player fall through both branches and are
            // dropped.
            if (sideNavigationController.isBoundingBoxOn()) {
                String source = stringListPair.first;

                List<DrawData> drawDataList = new ArrayList<>();
                for (AiData a : stringListPair.second) {
                    DrawData drawData = new DrawData();
                    drawData.setConfidence(a.getConfidence());
                    drawData.setEventType(a.getEventType());
                    drawData.setLabel(a.getLabel());
                    drawData.setMaxX(a.getMaxX());
                    drawData.setMaxY(a.getMaxY());
                    drawData.setMinX(a.getMinX());
                    drawData.setMinY(a.getMinY());
                    drawData.setTag(a.getTag());
                    drawData.setTimestamp(a.getTimestamp());
                    drawDataList.add(drawData);
                }

                // equalsIgnoreCase returns false for a null or empty imager id, so a missing
                // second player just skips the update. requireNonNull throws if a shown source has
                // no container in the map.
                if (source.equalsIgnoreCase(firstImagerSourceId)) {
                    Objects.requireNonNull(videoSourcesToContainerMap.get(firstImagerSourceId)).getDrawView().updateDrawData(drawDataList);
                } else if (source.equalsIgnoreCase(secondImagerSourceId)) {
                    Objects.requireNonNull(videoSourcesToContainerMap.get(secondImagerSourceId)).getDrawView().updateDrawData(drawDataList);
                }
            }
        });

        //AI
        viewModel.getNewAiLiveData().observe(this,stringListPair -> {
            if (sideNavigationController.isBoundingBoxOn()){
                String key = stringListPair.first;
                List<DrawData> dataList = new ArrayList<>();
                for (NewAiData data : stringListPair.second) {
                    DrawData drawData = new DrawData();
                    drawData.setLabel(data.getLabel());
                    // The bbox array is read positionally as minX, minY, maxX, maxY. Confidence,
                    // event type and tag are not carried over from this format.
                    drawData.setMinX(data.getBbox()[0]);
                    drawData.setMinY(data.getBbox()[1]);
                    drawData.setMaxX(data.getBbox()[2]);
                    drawData.setMaxY(data.getBbox()[3]);
                    drawData.setTimestamp(data.getTs());
                    dataList.add(drawData);
                }
                Gui.get().run(()->{
                    if (key.equalsIgnoreCase(firstImagerSourceId)) {
                        Objects.requireNonNull(videoSourcesToContainerMap.get(firstImagerSourceId)).getDrawView().updateDrawData(dataList);
                    } else if (key.equalsIgnoreCase(secondImagerSourceId)) {
                        Objects.requireNonNull(videoSourcesToContainerMap.get(secondImagerSourceId)).getDrawView().updateDrawData(dataList);
                    }
                });
            }
        });

        // Stream statistics go to whichever of the two players shows the reported source. Stats
        // for other sources are ignored.
        viewModel.getSourceToStreamStatInfoLiveData().observe(this, sourceToStreamStatInfo -> {
            String sourceId = sourceToStreamStatInfo.first;
            StreamStatInfo statInfo = sourceToStreamStatInfo.second;
            Gui.get().run(()->{
                if (sourceId.equalsIgnoreCase(firstImagerSourceId)) {
                    Objects.requireNonNull(videoSourcesToContainerMap.get(firstImagerSourceId)).setStreamStatInfo(statInfo);
                } else if (sourceId.equalsIgnoreCase(secondImagerSourceId)) {
                    Objects.requireNonNull(videoSourcesToContainerMap.get(secondImagerSourceId)).setStreamStatInfo(statInfo);
                }
            });
        });

        viewModel.getManualRecordStateLiveData().observe(this, state -> {
            // The button visibility is refreshed and the state is stored before the layouts
            // change, so later role or mode changes see this state.
            handleManualRecordButtonVisibility(state);

            if (state == ManualRecordingState.NotStarted){ //initial state when the recording has not started
                hideManualRecordProgressLayout();
            }

            else if (state == ManualRecordingState.Started || state == ManualRecordingState.Requested){
                showManualRecordProgressLayout();    //show the progress layout with timer
            }

            else if (state == ManualRecordingState.Completed || state == ManualRecordingState.Error) {
                // Completed and Error share the same path; only the icon and message differ. The
                // progress bar is hidden, and the result banner is shown briefly instead.
                if (state == ManualRecordingState.Completed){
                    binding.manualRecordSuccessError.ivRecStatus.setImageResource(R.drawable.ic_record_success);
                    binding.manualRecordSuccessError.tvMessage.setText(R.string.manualRecordSuccess);
                } else{
                    binding.manualRecordSuccessError.ivRecStatus.setImageResource(R.drawable.ic_error);
                    binding.manualRecordSuccessError.tvMessage.setText(R.string.manualRecordFailed);
                }
                hideManualRecordProgressLayout();
                showManualRecordInfoLayoutForThreeSeconds();    //if the state is Success or Error, show the error message for 3secs
            }
        });

        viewModel.getSdcardRecordingListLiveData().observe(this, recordingStreamPartInfos -> {
            binding.streamTimelineValuePicker.setRecordingList(recordingStreamPartInfos);
        });

        viewModel.getManualRecordRemainingTimeLiveData().observe(this, this::setManualRecordingProgress);

        viewModel.getVideoSourceToPlayerStateliveData().observe(this, videoSourceIdToPlayerState -> {
            // Only a player state equal to 3 clears the loading spinner; other states leave the
            // overlays as they are.
            if(videoSourceIdToPlayerState.second == 3){
                hideProgressOnPlayerView();
            }
        });

        viewModel.getNoVideoAvailableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNoVideoAvailable) {
                // A false emission does nothing here. The overlay is cleared only by the timeline
                // and go-live handlers.
                if (isNoVideoAvailable)
                    showNoVideoFoundOnPlayerView();
            }
        });
    }

    private void handleToolbarAndSideBarButtonOnStreamModeChange() {
        // The controller receives the new mode first, then the toolbar labels are set. Both
        // branches currently hide the live and recorded labels.
        sideNavigationController.handleStreamMode(streamMode);
        if (streamMode == StreamMode.Live) {
            binding.detailsToolbar.tvLive.setVisibility(View.GONE);
            binding.detailsToolbar.tvRecorded.setVisibility(View.GONE);
        } else {
            binding.detailsToolbar.tvLive.setVisibility(View.GONE);
            binding.detailsToolbar.tvRecorded.setVisibility(View.GONE);
        }
    }

    private void handleManualRecordButtonVisibility(ManualRecordingState manualRecordingState) {
        this.manualRecordingState = manualRecordingState;
        // Looks up the user's current role for this endpoint and applies the shared visibility
        // rule.
        handleManualRecordButtonVisibility(manualRecordingState, CameraInfoProvider.getRole(endpointId));
    }

    private void handleManualRecordButtonVisibility(ManualRecordingState state, PeerRole role) {
        // Three outcomes for the record button. It is shown only in live mode, for Owner or Admin,
        // when no recording is running (NotStarted, Completed or Error). It is hidden while a
        // recording is Requested or Started, and hidden for every other role or in playback.
        if ((streamMode == StreamMode.Live) &&   //manual recording button becomes visible only during live streaming mode
                (role == PeerRole.Owner || role == PeerRole.Admin)) { //manual recording button should only be shown when user is an admin or Owner in respect to endpointId
            if ((state == ManualRecordingState.NotStarted) ||
                    (state == ManualRecordingState.Completed) ||
                    (state == ManualRecordingState.Error)) {
                binding.tvRec.setVisibility(View.VISIBLE);
            } else {
                binding.tvRec.setVisibility(View.GONE);
            }
        } else{
            binding.tvRec.setVisibility(View.GONE);
        }
    }

    private void setManualRecordingProgress(long remainingTime) {
        // The recording is treated as ten seconds long. The cast applies to remainingTime before
        // the division, so the remaining milliseconds are truncated to whole seconds. For example,
        // 7400 ms gives 7 s remaining, 3 s elapsed and progress 30.
        int elapsedSecond = 10 - (int) remainingTime / 1000;
        int progress = (elapsedSecond * 100) / 10;
        binding.manualRecordProgress.pbRemainingTime.setProgress(progress);
        binding.manualRecordProgress.tvRemainingTime.setText(String.format(Supplier.getString(R.string.manualRecordTime), elapsedSecond));
    }

    private void showManualRecordInfoLayoutForThreeSeconds() {
        binding.manualRecordSuccessError.getRoot().setVisibility(View.VISIBLE);

        // Hides the banner after 3000 ms. Calls made in quick succession each schedule their own
        // hide.
        HandlerServer.getUiHandler().postDelayed(() ->
                binding.manualRecordSuccessError.getRoot().setVisibility(View.GONE),
                3000L);
    }

    private void showManualRecordProgressLayout() {
        binding.manualRecordProgress.getRoot().setVisibility(View.VISIBLE);
        binding.manualRecordProgress.pbRemainingTime.setProgress(0);
        // Resets the bar and label to zero elapsed seconds, so a new recording does not start from
        // the previous one's progress.
        binding.manualRecordProgress.tvRemainingTime.setText(String.format(Supplier.getString(R.string.manualRecordTime), 0));
    }

    private void hideManualRecordProgressLayout() {
        binding.manualRecordProgress.getRoot().setVisibility(View.GONE);
    }

    private void handleRecoveryMode() {
        // When recovery is needed the activity closes itself and, 500 ms later, reopens the
        // dashboard with the same intent. None of the stream setup below runs in that case.
        if (RecoveryCommand.isRecoveryNecessary()) {
            finish();
            HandlerServer.getUiHandler().postDelayed(() -> {
                DashboardActivity.start(this, getIntent());
            }, NEW_ACTIVITY_OPEN_WAIT_TIME_MILLIS);
        } else {
            // The order matters. readIntentData sets endpointId before the toolbar, sensor
            // fragments, report timer and ACL listener use it, and the click, timeline and sensor
            // setup precede the first player layout.
            handleNotificationClick(getIntent());
            readIntentData();
            handleToolbar();
            initLiveStream();
            initializeSensorViewPager();
            initializeEventPlaybackValuePicker();
            initClickListeners();
            setStatusBarColor();
            handleStreamReport();
            handleAutoUserActions();
            AclEndpointRepo.get().registerAclEventListener(aclEventListener);
        }
    }

    private void handleNotificationClick(Intent intent) {
        // Only intents that carry both extras and an action are handled. For the end-stream
        // action, the stream notification of the intent's endpoint is hidden and the screen closes.
        if (intent.getExtras() == null)
            return;
        if (intent.getAction() == null)
            return;
        if ("notificationEndStream".equals(intent.getAction())) {
            StreamNotificationProvider.get(this).hideNotification(intent.getStringExtra("endpointId"));
            finish();
        } else if ("streamBtnAction".equals(intent.getAction())) {
            // The event notification matching the reported time is dismissed first. A click for a
            // different endpoint then closes this screen and hands the intent to the dashboard
            // after a short delay.
            if (intent.hasExtra("endpointId")) {
                String endpointId = intent.getStringExtra("endpointId");
                if (intent.hasExtra("endPointReportedTime"))
                    EventNotificationProvider.get(this).hide(endpointId, intent.getLongExtra("endPointReportedTime", 0L));
                if (!endpointId.equals(this.endpointId)) {
                    finish();
                    HandlerServer.getUiHandler().postDelayed(() -> {
                        DashboardActivity.start(this, intent);
                    }, NEW_ACTIVITY_OPEN_WAIT_TIME_MILLIS);
                }
            }
        }
    }

    private void readIntentData() {
        // A missing extra fails fast, because every later step depends on a non-null endpoint id.
        if (!getIntent().hasExtra("endpointId")) {
            throw new IllegalStateException("No endpointId is passed to the activity");
        }
        endpointId = getIntent().getStringExtra("endpointId");
        viewModel.setEndpointId(endpointId);
    }

    private void handleToolbar() {
        setSupportActionBar(binding.toolbar);
        // The title is cleared so only the custom camera-name view in the toolbar is shown.
        getSupportActionBar().setTitle("");
        handleToolbarAndSideBarButtonOnStreamModeChange();

        binding.detailsToolbar.cameraName.setText(CameraInfoProvider.getName(viewModel.getEndpointId()));
        // Selecting the TextView lets a marquee ellipsize scroll long camera names, if the layout
        // sets one.
        binding.detailsToolbar.cameraName.setSelected(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationClick(intent);
    }

    private void initLiveStream() {
        // The listener hook is process-wide, so stream callbacks from any endpoint can arrive
        // here. onStreamStop filters by endpoint id for that reason. It is detached in onDestroy.
        StreamListenerHook.attachStreamEventListener(this);
        binding.streamTimelineValuePicker.onCreate();
    }

    private void initializeSensorViewPager() {
        // Both fragments start in live mode and share the view model's sensor repository. The
        // timeline handlers switch their mode later.
        sensorAccelerometerCanBusFragment = SensorAccelerometerCanBusFragment.getInstance(endpointId, StreamMode.Live, viewModel.getSensorRecordRepository());
        sensorMapsFragment = SensorMapsFragment.getInstance(endpointId, StreamMode.Live, viewModel.getSensorRecordRepository());
        sensorPlaybackListeners.add(sensorAccelerometerCanBusFragment);
        sensorPlaybackListeners.add(sensorMapsFragment);

        final int totalPageCount = 2;
        // With a limit of 2 and only two pages, both fragments stay created. This keeps them
        // receiving sensor and timeline updates while off screen.
        binding.sensorDataViewPager.setOffscreenPageLimit(totalPageCount);
        binding.sensorDataViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // getCount caps the pager at two pages, so the null return is never requested by
                // the adapter.
                if (i == 0)
                    return sensorAccelerometerCanBusFragment;
                else if (i == 1)
                    return sensorMapsFragment;

                return null;
            }

            @Override
            public int getCount() {
                return totalPageCount;
            }
        });
        binding.dotsIndicator.setViewPager(binding.sensorDataViewPager);
    }

    private void initializeEventPlaybackValuePicker() {
        binding.streamTimelineValuePicker.setStreamTimelineValuePickerListener(new StreamTimelineValuePickerListener() {
            @Override
            public void onTimePicked(long selectedTimeMillis) {
                // Only the first pick from live mode switches mode. Later picks in playback just
                // seek. The live stream is paused instead of stopped so it can be resumed by
                // onLiveSelected or onGoLiveClicked.
                if (streamMode == StreamMode.Live) {    //Switch the mode to playback mode
                    streamMode = StreamMode.Playback;
                    viewModel.setStreamMode(streamMode);
                    viewModel.pauseStream();

                    //Update the sourceIds mapping so that the players are re-attached for playback mode
                    isPlaybackTypeChanged = true;
                    // isPlaybackTypeChanged must be set before this call, so the layout callback
                    // rebuilds the players as SD-card playback surfaces even though the source ids
                    // are unchanged.
                    sideNavigationController.postCurrentStateToListener();

                    //switch to playback mode
                    sensorAccelerometerCanBusFragment.setStreamMode(StreamMode.Playback);
                    sensorMapsFragment.setStreamMode(StreamMode.Playback);
                    handleManualRecordButtonVisibility(manualRecordingState);
                    binding.detailsToolbar.menuButton.setVisibility(View.GONE);

                    //handle side navigation and toolbar icons visibility
                    handleToolbarAndSideBarButtonOnStreamModeChange();
                }

                //Switch to the selected event only when the scrolling
                // completely ends.
                viewModel.fetchRecordingForSelectedTime(selectedTimeMillis);
                //Update the playback time for current scrolling time
                updatePlaybackTime(selectedTimeMillis);
                // The sensor listeners are notified with a zero timestamp once the pick completes.
                // The loading overlay then replaces any "no video" overlay until the player
                // reports a state of 3.
                postTimelineScrolled(0);

                //Show loading progress on the player view so that
                // user can understand that player is preparing the previous recording.
                showProgressOnPlayerView();
                hideNoVideoFoundOnPlayerView();
                // Clearing the flag lets the playback-time observer drive the date label again.
                isScrollingTimeline = false;
            }

            @Override
            public void onLiveSelected() {
                // Mirrors onGoLiveClicked. It stops SD-card playback, resumes the live stream and
                // flags a rebuild so the players are re-bound as live surfaces.
                if (streamMode == StreamMode.Playback) {    //Switch the mode to Live mode
                    streamMode = StreamMode.Live;
                    viewModel.setStreamMode(streamMode);
                    viewModel.stopSdcardPlayback();
                    viewModel.resumeStream();

                    //switch to Live mode
                    isPlaybackTypeChanged = true;
                    sideNavigationController.postCurrentStateToListener();
                    sensorAccelerometerCanBusFragment.setStreamMode(StreamMode.Live);
                    sensorMapsFragment.setStreamMode(StreamMode.Live);
                    handleManualRecordButtonVisibility(manualRecordingState);

                    binding.detailsToolbar.menuButton.setVisibility(View.VISIBLE);
                    //handle side navigation and toolbar icons visibility
                    handleToolbarAndSideBarButtonOnStreamModeChange();
                }
                //Remove progress on player view.
                isShowingNoVideo = false;
                isScrollingTimeline = false;
                postTimelineScrolled(0);
                hideProgressOnPlayerView();
                hideNoVideoFoundOnPlayerView();
            }

            @Override
            public void onScrollingTime(long timeInMillis) {
                // While dragging, the label follows the finger and the flag blocks the
                // playback-time observer from overwriting it, until a time is picked or live is
                // selected.
                updatePlaybackTime(timeInMillis);
                isScrollingTimeline = true;
            }
        });
    }

    private void showProgressOnPlayerView() {
        // The flag is set before the containers are touched, so a container built later by
        // preparePlayerContainer starts with the same overlay.
        isShowingPlayerLoading = true;
        if (!TextUtils.isEmpty(firstImagerSourceId))
            videoSourcesToContainerMap.get(firstImagerSourceId).showPlayerLoadingProgress();
        if (!TextUtils.isEmpty(secondImagerSourceId))
            videoSourcesToContainerMap.get(secondImagerSourceId).showPlayerLoadingProgress();
    }

    private void hideProgressOnPlayerView() {
        isShowingPlayerLoading = false;
        if (!TextUtils.isEmpty(firstImagerSourceId))
            videoSourcesToContainerMap.get(firstImagerSourceId).hidePlayerLoadingProgress();
        if (!TextUtils.isEmpty(secondImagerSourceId))
            videoSourcesToContainerMap.get(secondImagerSourceId).hidePlayerLoadingProgress();
    }

    private void showNoVideoFoundOnPlayerView() {
        isShowingNoVideo = true;
        // The loading spinner and the "no video" overlay are shown as exclusive; the spinner is
        // cleared before the message is shown.
        hideProgressOnPlayerView();
        if (!TextUtils.isEmpty(firstImagerSourceId))
            videoSourcesToContainerMap.get(firstImagerSourceId).showNoVideoFound();
        if (!TextUtils.isEmpty(secondImagerSourceId))
            videoSourcesToContainerMap.get(secondImagerSourceId).showNoVideoFound();
    }

    private void hideNoVideoFoundOnPlayerView() {
        isShowingNoVideo = false;
        if (!TextUtils.isEmpty(firstImagerSourceId))
            videoSourcesToContainerMap.get(firstImagerSourceId).hideNoVideoFound();
        if (!TextUtils.isEmpty(secondImagerSourceId))
            videoSourcesToContainerMap.get(secondImagerSourceId).hideNoVideoFound();
    }

    private void initClickListeners() {
        binding.playPauseButton.setOnClickListener(v -> {
            // A UI-side flag that mirrors the state sent to the view model. The icon shows the
            // action the next tap will take.
            if (isPlaying) {
                isPlaying = false;
                viewModel.setPlaying(isPlaying);
                binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow);
            } else {
                isPlaying = true;
                viewModel.setPlaying(isPlaying);
                binding.playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        });

        binding.detailsToolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.detailsToolbar.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDisplayBuilder.newBuilder()
                        .withFragmentManager(getSupportFragmentManager())
                        .withLiveViewPopupOptionListener(new LiveViewPopupOptionListener() {

                            @Override
                            public void onShowStreamStatSelected() {
                                // Stats open on the first player when it has a source, otherwise
                                // on the second. With neither set, nothing is shown.
                                if (!TextUtils.isEmpty(firstImagerSourceId))
                                    Objects.requireNonNull(videoSourcesToContainerMap.get(firstImagerSourceId)).showStreamStatInfo();
                                else if (!TextUtils.isEmpty(secondImagerSourceId)) {
                                    Objects.requireNonNull(videoSourcesToContainerMap.get(secondImagerSourceId)).showStreamStatInfo();
                                }
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // The button is visible only when handleManualRecordButtonVisibility allows it. The
        // resulting state changes come back through the manual-record observer.
        binding.tvRec.setOnClickListener(v -> viewModel.startManualRecording());
    }

    private void setStatusBarColor() {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(Color.BLACK);
    }

    private void postTimelineScrolled(long timestamp) {
        // Indexed loop over the fixed list built in initializeSensorViewPager; listeners are
        // called in insertion order.
        for (int i = 0; i < sensorPlaybackListeners.size(); i++) {
            sensorPlaybackListeners.get(i).onTimelineScrolled(timestamp);
        }
    }

    private void postSensorPlaybackTime(Long playbackTime) {
        for (int i = 0; i < sensorPlaybackListeners.size(); i++) {
            sensorPlaybackListeners.get(i).onPlaybackTimeUpdated(playbackTime);
        }
    }

    /**
     * True only between onScrollingTime and the next pick, live selection or go-live. The
     * playback-time observer reads it.
     */
    private boolean isScrollingTimeline = false;

    //Update date and time
    private void updatePlaybackTime(Long playbackTime) {
        // The label is multi-line; see getFormattedDateTime.
        binding.tvDateTime.setText(getFormattedDateTime(playbackTime));
    }

    /**
     * Both formats use the default locale and style, and are created once per activity for reuse.
     */
    private final DateFormat dateFormat = DateFormat.getDateInstance();
    private final DateFormat timeFormat = DateFormat.getTimeInstance();

    /**
     * Returns two lines, a day and a time. The day is "Today" or "Yesterday" when it matches by
     * year and day-of-year, otherwise a formatted date.
     */
    public String getFormattedDateTime(long timestamp) {
        Date date = new Date(timestamp);
        Calendar messageTime = Calendar.getInstance();
        messageTime.setTime(date);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is computed by subtracting a calendar day, so it works across year boundaries.
        // For example, on 1 January, a timestamp on 31 December of the previous year matches the
        // year and day-of-year of the shifted calendar and prints "Yesterday".
        yesterday.add(Calendar.DATE, -1);

        if (messageTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) && messageTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "Today" + "\n" + timeFormat.format(date);
        } else if (messageTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && messageTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday" + "\n" + timeFormat.format(date);
        } else {
            return dateFormat.format(timestamp) + "\n" + timeFormat.format(timestamp);
        }
    }

    //UI preparation

    private ImagerContainer preparePlayerContainer() {
        // The layout is inflated without a parent; the caller attaches the root view to the player
        // container later.
        ImagerContainer imagerContainer = new ImagerContainer(DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_playerview_drawview_container, null, false));

        // show surface view by default
        imagerContainer.getPlaybackSurfaceView().setVisibility(View.GONE);
        imagerContainer.getLiveStreamSurfaceView().setVisibility(View.VISIBLE);

        // An empty stats object lets the stats view render before the first report for this source
        // arrives.
        imagerContainer.setStreamStatInfo(new StreamStatInfo()); //empty default data

        // Applies the activity's current overlay state, so a player created in the middle of
        // loading shows the same spinner or message as the others.
        if (isShowingPlayerLoading)
            imagerContainer.showPlayerLoadingProgress();

        if (isShowingNoVideo)
            imagerContainer.showNoVideoFound();

        return imagerContainer;
    }

    //Activity lifecycle
    @Override
    protected void onDestroy() {
        // Callbacks are unregistered before the view model is destroyed, so no ACL or stream event
        // reaches torn-down state.
        AclEndpointRepo.get().unregisterAclEventListener(aclEventListener);
        viewModel.onDestroy();
        StreamListenerHook.detachStreamEventListener(this);
        binding.streamTimelineValuePicker.onDestroy();
        // The timer is cancelled before the final commit and clear, so the background task cannot
        // write an end time after the report has been cleared.
        if (streamReportTimer != null)
            streamReportTimer.cancel();
        StreamReportRepository.get().commit(endpointId);
        StreamReportRepository.get().clearReport(endpointId);
        super.onDestroy();
    }

    private String getSourceName(String sourceId) {
        String name;
        // Maps the two known ids to fixed labels. Any other id gets the detached-camera label and
        // is logged.
        if (sourceId.equalsIgnoreCase("vid_1")) {
            name = Supplier.getString(R.string.forwardFacingCamera);
        } else if (sourceId.equalsIgnoreCase("vid_2")) {
            name = Supplier.getString(R.string.inCabinCamera);
        } else {
            name = Supplier.getString(R.string.detachedCamera);
            logger.log("Source id >> " + sourceId + " >> Name >> " + name);
        }

        return name;
    }

    //Side Navigation controller places

    //Bounding box and Sensor graph
    @Override
    public void onAiButtonClicked(boolean isBoundingBoxEnabled) {
        // Turning boxes off clears what is already drawn. Turning them on draws nothing until the
        // next AI emission, since the observers only convert data while the option is on.
        if (!isBoundingBoxEnabled) {
            if (!TextUtils.isEmpty(firstImagerSourceId)) {
                videoSourcesToContainerMap.get(firstImagerSourceId).getDrawView().clearAiData();
            }
            if (!TextUtils.isEmpty(secondImagerSourceId))
                videoSourcesToContainerMap.get(secondImagerSourceId).getDrawView().clearAiData();
        }
    }

    @Override
    public void onSingleImagerClicked() {
        // Sensor graphs share the lower area with the second player. That area stays visible only
        // when graphs are on.
        binding.secondPlayerContainer.setVisibility(View.GONE);
        //Show spacer and start player
        if (sideNavigationController.isGraphsVisible()) {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.dotsIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.GONE);
            binding.dotsIndicator.setVisibility(View.GONE);
        }

        // The first player is rebuilt when it has never been set up or after a mode switch. An
        // existing source id is kept, so a mode switch re-binds the same camera as a live or
        // SD-card surface.
        if (TextUtils.isEmpty(firstImagerSourceId) || isPlaybackTypeChanged) {
            if (eventSources == null || eventSources.size() <= 0)
                return;
            if (TextUtils.isEmpty(firstImagerSourceId))
                firstImagerSourceId = eventSources.get(0);

            binding.firstImagerName.setText(getSourceName(firstImagerSourceId));

            ImagerContainer imagerContainer = preparePlayerContainer();
            videoSourcesToContainerMap.put(firstImagerSourceId, imagerContainer);

            if (streamMode == StreamMode.Live)
                viewModel.initLiveStreamPlaybackSurface(firstImagerSourceId, imagerContainer.getLiveStreamSurfaceView(), imagerContainer.getDrawView());
            else
                viewModel.initSdCardRecordPlaybackSurface(firstImagerSourceId, imagerContainer.getLiveStreamSurfaceView(), imagerContainer.getDrawView());

            binding.firstPlayerContainer.removeAllViews();
            binding.firstPlayerContainer.addView(imagerContainer.getImagerView());
        }

        // The second player's surface is released in the view model and its container is dropped.
        // Its id is reset to "" so later checks treat it as absent.
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
            videoSourcesToContainerMap.remove(secondImagerSourceId);
            secondImagerSourceId = "";
            binding.secondPlayerContainer.removeAllViews();
        }
        // Cleared here so a later layout callback without a mode switch keeps the existing
        // players.
        isPlaybackTypeChanged = false;
    }

    @Override
    public void onDoubleImagerClicked() {
        // Two players need at least two sources. With one source or none, the call does nothing,
        // including the first-player setup below.
        if (eventSources.size() <= 1)
            return;

        if (TextUtils.isEmpty(firstImagerSourceId) || isPlaybackTypeChanged) {
            if (eventSources == null || eventSources.size() <= 0)
                return;
            if (TextUtils.isEmpty(firstImagerSourceId))
                firstImagerSourceId = eventSources.get(0);
            binding.firstImagerName.setText(getSourceName(firstImagerSourceId));

            ImagerContainer imagerContainer = preparePlayerContainer();
            videoSourcesToContainerMap.put(firstImagerSourceId, imagerContainer);

            if (streamMode == StreamMode.Live)
                viewModel.initLiveStreamPlaybackSurface(firstImagerSourceId, imagerContainer.getLiveStreamSurfaceView(), imagerContainer.getDrawView());
            else
                viewModel.initSdCardRecordPlaybackSurface(firstImagerSourceId, imagerContainer.getLiveStreamSurfaceView(), imagerContainer.getDrawView());

            binding.firstPlayerContainer.removeAllViews();
            binding.firstPlayerContainer.addView(imagerContainer.getImagerView());
        }

        // Showing the second player hides the sensor graphs, since both use the same area.
        if (TextUtils.isEmpty(secondImagerSourceId) || isPlaybackTypeChanged) {
            binding.secondPlayerContainer.setVisibility(View.VISIBLE);
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.secondImagerTooltip.setVisibility(View.VISIBLE);
            binding.sensorDataContainer.setVisibility(View.GONE);
            binding.dotsIndicator.setVisibility(View.GONE);

            // The second player defaults to the first source that is not on the first player. For
            // example, sources [vid_1, vid_2, vid_3] with vid_1 on top give vid_2.
            if (TextUtils.isEmpty(secondImagerSourceId)) {
                List<String> newList = new ArrayList<>();
                newList.addAll(eventSources);
                newList.remove(firstImagerSourceId);
                secondImagerSourceId = newList.get(0);
            }
            binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
            ImagerContainer imagerContainer = preparePlayerContainer();
            videoSourcesToContainerMap.put(secondImagerSourceId, imagerContainer);

            if (streamMode == StreamMode.Live)
                viewModel.initLiveStreamPlaybackSurface(secondImagerSourceId, imagerContainer.getPlaybackSurfaceView(), imagerContainer.getDrawView());
            else
                viewModel.initSdCardRecordPlaybackSurface(secondImagerSourceId, imagerContainer.getPlaybackSurfaceView(), imagerContainer.getDrawView());

            binding.secondPlayerContainer.removeAllViews();
            binding.secondPlayerContainer.addView(imagerContainer.getImagerView());
        }

        isPlaybackTypeChanged = false;
    }

    @Override
    public void onGraphButtonClicked(boolean isGraphsEnabled) {
        // Turning graphs off hides the lower area only when no second player is using it.
        if (isGraphsEnabled) {
            binding.secondPlayerAndSensorDataContainer.setVisibility(View.VISIBLE);
            binding.dotsIndicator.setVisibility(View.VISIBLE);
            binding.secondImagerTooltip.setVisibility(View.GONE);
            binding.sensorDataContainer.setVisibility(View.VISIBLE);
        } else {
            binding.dotsIndicator.setVisibility(View.GONE);
            binding.secondImagerTooltip.setVisibility(View.VISIBLE);
            binding.sensorDataContainer.setVisibility(View.GONE);

            // hide second player
            if (TextUtils.isEmpty(secondImagerSourceId)) {
                binding.secondPlayerAndSensorDataContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGoLiveClicked() {
        // The same switch as onLiveSelected, reached from the side navigation. In live mode only
        // the overlay reset and the timeline scroll below run.
        if (streamMode == StreamMode.Playback) {    //user can not click on goLive button in live mode
            streamMode = StreamMode.Live;   //Switch back to Live mode
            viewModel.setStreamMode(streamMode);
            viewModel.stopSdcardPlayback();
            viewModel.resumeStream();

            //switch to Live mode
            isPlaybackTypeChanged = true;
            sideNavigationController.postCurrentStateToListener();
            sensorAccelerometerCanBusFragment.setStreamMode(StreamMode.Live);
            sensorMapsFragment.setStreamMode(StreamMode.Live);
            handleManualRecordButtonVisibility(manualRecordingState);
            binding.detailsToolbar.menuButton.setVisibility(View.VISIBLE);
            //handle side navigation and toolbar icons visibility
            handleToolbarAndSideBarButtonOnStreamModeChange();
        }

        isShowingNoVideo = false;
        isScrollingTimeline = false;
        postTimelineScrolled(0);
        hideProgressOnPlayerView();
        hideNoVideoFoundOnPlayerView();
        // Moves the timeline to its live end, so its position matches the mode just restored.
        binding.streamTimelineValuePicker.scrollToLive();
    }

    //Event sources change
    public void onFirstImagerLeftClicked(View view) {
        // Cycles the first player backwards through the sources, skipping the one on the second
        // player. For example, with sources [a, b, c], c on the second player and a on the first,
        // the candidates are [a, b]. Index 0 wraps to 1, so b is chosen.
        List<String> newList = new ArrayList<>();
        newList.addAll(eventSources);
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            newList.remove(secondImagerSourceId);
        }
        // With one candidate or none there is nothing to switch to, and the current surface is
        // kept.
        if (newList.size() <= 1)
            return;
        // The old surface is released before the new source is bound, so the view model never
        // drives two surfaces for the first player at once.
        viewModel.clearVideoPlaybackSurface(this, firstImagerSourceId);
        int currentIndex = newList.indexOf(firstImagerSourceId);
        if (currentIndex == 0) {
            currentIndex = newList.size() - 1;
        } else {
            currentIndex--;
        }

        firstImagerSourceId = newList.get(currentIndex);

        ImagerContainer container = preparePlayerContainer();
        videoSourcesToContainerMap.put(firstImagerSourceId, container);

        binding.firstPlayerContainer.removeAllViews();
        binding.firstPlayerContainer.addView(container.getImagerView());

        if (streamMode == StreamMode.Live)
            viewModel.initLiveStreamPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        else
            viewModel.initSdCardRecordPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());

        binding.firstImagerName.setText(getSourceName(firstImagerSourceId));
    }

    public void onFirstImagerRightClicked(View view) {
        List<String> newList = new ArrayList<>(eventSources);
        if (!TextUtils.isEmpty(secondImagerSourceId)) {
            newList.remove(secondImagerSourceId);
        }
        if (newList.size() <= 1)
            return;
        viewModel.clearVideoPlaybackSurface(this, firstImagerSourceId);
        int currentIndex = newList.indexOf(firstImagerSourceId);
        // Cycles forwards, wrapping from the last candidate to index 0. For example, with
        // candidates [a, b] and b shown, a is chosen.
        if (currentIndex == newList.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }

        firstImagerSourceId = newList.get(currentIndex);

        ImagerContainer container = preparePlayerContainer();
        videoSourcesToContainerMap.put(firstImagerSourceId, container);

        binding.firstPlayerContainer.removeAllViews();
        binding.firstPlayerContainer.addView(container.getImagerView());

        if (streamMode == StreamMode.Live)
            viewModel.initLiveStreamPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        else //playback mode when firstImager is source
            viewModel.initSdCardRecordPlaybackSurface(firstImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.firstImagerName.setText(getSourceName(firstImagerSourceId));
    }

    public void onSecondImagerLeftClicked(View view) {
        // Same cycling as the first player's handlers, but with the first player's source excluded
        // from the candidates.
        List<String> newList = new ArrayList<>(eventSources);
        if (!TextUtils.isEmpty(firstImagerSourceId)) {
            newList.remove(firstImagerSourceId);
        }
        if (newList.size() <= 1)
            return;
        viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
        int currentIndex = newList.indexOf(secondImagerSourceId);
        if (currentIndex == 0) {
            currentIndex = newList.size() - 1;
        } else {
            currentIndex--;
        }

        secondImagerSourceId = newList.get(currentIndex);

        ImagerContainer container = preparePlayerContainer();
        videoSourcesToContainerMap.put(secondImagerSourceId, container);

        binding.secondPlayerContainer.removeAllViews();
        binding.secondPlayerContainer.addView(container.getImagerView());

        if (streamMode == StreamMode.Live)
            viewModel.initLiveStreamPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        else
            viewModel.initSdCardRecordPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());

        binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
    }

    public void onSecondImagerRightClicked(View view) {
        // Forward cycling for the second player; the first player's source is excluded, and the
        // last index wraps to 0.
        List<String> newList = new ArrayList<>(eventSources);
        if (!TextUtils.isEmpty(firstImagerSourceId)) {
            newList.remove(firstImagerSourceId);
        }
        if (newList.size() <= 1)
            return;
        viewModel.clearVideoPlaybackSurface(this, secondImagerSourceId);
        int currentIndex = newList.indexOf(secondImagerSourceId);
        if (currentIndex == newList.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }

        secondImagerSourceId = newList.get(currentIndex);

        ImagerContainer container = preparePlayerContainer();
        videoSourcesToContainerMap.put(secondImagerSourceId, container);

        binding.secondPlayerContainer.removeAllViews();
        binding.secondPlayerContainer.addView(container.getImagerView());

        if (streamMode == StreamMode.Live)
            viewModel.initLiveStreamPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        else //playback mode when secondImager is source
            viewModel.initSdCardRecordPlaybackSurface(secondImagerSourceId, container.getPlaybackSurfaceView(), container.getDrawView());
        binding.secondImagerName.setText(getSourceName(secondImagerSourceId));
    }

    @Override
    public void onStreamStartFail(String endpointId, Stream.StartStreamFailReason failReason) {
        // A start failure for this endpoint stops the report timer, records the failure reason's
        // name, commits the report and closes the screen.
        if (!TextUtils.equals(endpointId, this.endpointId))
            return;
        if (streamReportTimer != null)
            streamReportTimer.cancel();
        StreamReportRepository.get().updateConnectionFailure(endpointId, failReason.name());
        StreamReportRepository.get().commit(endpointId);
        finish();
    }

    @Override
    public void onStreamStart(String endpointId, String streamId, String connectionType) {

    }

    @Override
    public void onStreamStop(String endpointId, Stream.StreamStopReason streamStopReason) {
        // The stream hook is shared, so stop events for other endpoints are ignored. For this
        // endpoint, the report is finalized and cleared, a message is shown, and the screen
        // closes.
        if (!TextUtils.isEmpty(this.endpointId) && endpointId.equals(this.endpointId)) {
            logger.log("StreamStartCommand onStreamStop >> streamStopReason = " + streamStopReason);
            if (streamReportTimer != null)
                streamReportTimer.cancel();

            StreamReportRepository.get().updateStreamStopReason(endpointId, streamStopReason);
            StreamReportRepository.get().commit(endpointId);
            StreamReportRepository.get().clearReport(endpointId);

            StreamStopMessageCommand.showMessageOnStreamStoppedByLibrary(getApplicationContext(), endpointId, streamStopReason);
            finish();
        }
    }

    @Override
    public void onStreamPause(String endpointId) {

    }

    @Override
    public void onStreamResume(String endpointId) {

    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen directly. handleAutoUserActions and the toolbar back
        // button also use this method.
        finish();
    }

    public void onVehicleDynamicsLeftClicked(View view) {
        // The pager has two pages. The left arrow only acts from page 1, where (1 + 1) % 2 gives
        // page 0.
        if (binding.sensorDataViewPager.getCurrentItem() == 0)
            return;
        int itemToBeShown = (binding.sensorDataViewPager.getCurrentItem() + 1) % 2;
        binding.sensorDataViewPager.setCurrentItem(itemToBeShown);
        binding.tvVehicleDynamics.setText(getString(R.string.vehicleDynamics));
        binding.vDynamicsLeft.setAlpha(.3F);
        binding.vDynamicsRight.setAlpha(1.0F);
    }

    public void onVehicleDynamicsRightClicked(View view) {
        // Right only acts from page 0, where (0 + 1) % 2 gives page 1. The dimmed arrow marks the
        // direction that can go no further.
        if (binding.sensorDataViewPager.getCurrentItem() == 1)
            return;
        int itemToBeShown = (binding.sensorDataViewPager.getCurrentItem() + 1) % 2;
        binding.sensorDataViewPager.setCurrentItem(itemToBeShown);
        binding.tvVehicleDynamics.setText(getString(R.string.location));
        binding.vDynamicsLeft.setAlpha(1.0F);
        binding.vDynamicsRight.setAlpha(.3F);
    }
}
