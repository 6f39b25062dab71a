/*
 * Shows speed and RPM gauges and an accelerometer graph that follow recorded or streamed sensor
 * samples for one endpoint. A factory method stores the endpoint and mode in the arguments and the
 * repository in a static field. onCreateView reads these, builds a SensorViewModel for four sensor
 * types and observes each type's LiveData. Playback time updates from SensorPlaybackListener go to
 * the view model. The samples it posts for that time reach the observers, which update the views.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calredor.anyconnectsdk.stream.sensor.SensorType;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.databinding.FragmentAccelerometerCanbusBinding;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.github.anastr.speedviewlib.components.Style;
import com.smarter.ai.toolbox.Supplier;

import java.util.Locale;
import java.util.Objects;

public class SensorAccelerometerCanBusFragment extends Fragment implements SensorPlaybackListener {

    private static final String KEY_ENDPOINT_ID = "endpointId";
    private static final String KEY_STREAM_MODE = "stream_mode";
    /**
     * Static, so every instance of this fragment shares the repository that the most recent
     * getInstance call passed in.
     */
    private static SensorRecordRepository sensorRecordRepository;

    private static final String KEY_SPEED = "13";
    private static final String KEY_SPEED_NEW = "Signal.OBD.Speed";
    private static final String KEY_RPM = "12";
    private static final String KEY_RPM_NEW = "Signal.OBD.RPM";
    private static final String KEY_SPEED_GPS = "speed";

    private String endpointId;
    private StreamMode streamMode;
    private FragmentAccelerometerCanbusBinding binding;
    private SensorViewModel sensorViewModel;

    /**
     * The endpoint and mode go into the arguments Bundle, so readData can recover them from
     * getArguments when the fragment is created again; the repository is kept only in the static
     * field.
     */
    public static SensorAccelerometerCanBusFragment getInstance(String endpointId, StreamMode streamMode,
                                                                SensorRecordRepository sensorRecordRepository){

        SensorAccelerometerCanBusFragment sensorAccelerometerCanBusFragment =
                new SensorAccelerometerCanBusFragment();
        SensorAccelerometerCanBusFragment.sensorRecordRepository = sensorRecordRepository;
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ENDPOINT_ID, endpointId);
        arguments.putSerializable(KEY_STREAM_MODE, streamMode);
        sensorAccelerometerCanBusFragment.setArguments(arguments);
        return sensorAccelerometerCanBusFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),R.layout.fragment_accelerometer_canbus, container, false);
        // Must run before initViewModel, because the view model factory is built from endpointId
        // and streamMode.
        readData();
        initViewModel();
        initSpeedRpmMeters();
        return binding.getRoot();
    }

    private void readData() {
        Bundle arguments = getArguments();
        endpointId = arguments.getString(KEY_ENDPOINT_ID);
        streamMode = (StreamMode) arguments.getSerializable(KEY_STREAM_MODE);
    }

    private void initViewModel(){
        // The ViewModel is scoped to this fragment, so while that scope lives the existing
        // instance is returned and the factory arguments are not applied again.
        sensorViewModel = ViewModelProviders.of(this,new SensorViewModelProvider(endpointId,streamMode)).get(SensorViewModel.class);
        sensorViewModel.initializeViewModelForSensorType(SensorType.CAN_BUS);
        sensorViewModel.initializeViewModelForSensorType(SensorType.ACCELEROMETER);
        sensorViewModel.initializeViewModelForSensorType(SensorType.RAW_ACCELEROMETER);
        sensorViewModel.initializeViewModelForSensorType(SensorType.GEO_LOCATION);
        sensorViewModel.setSensorRecordRepository(sensorRecordRepository);
        // One observer is attached per entry of sensorTypeToSensorDataMap; the lambda captures its
        // sensorType and picks which views to update from it. Observers are bound to the view
        // lifecycle, so they stop when the view is destroyed.
        for(SensorType sensorType : sensorViewModel.sensorTypeToSensorDataMap.keySet())
        sensorViewModel.sensorTypeToSensorDataMap.get(sensorType).observe(getViewLifecycleOwner(), sensorData -> {
            if (sensorType == SensorType.ACCELEROMETER || sensorType == SensorType.RAW_ACCELEROMETER) {
                binding.accelerometerGraph.setCurrentAccelerometerData(sensorType, sensorData);
                // The sign of the filtered X value chooses the side: -0.3 shows 0.3 on the left
                // label and 0.0 on the right, while 0.3 shows 0.0 left and 0.3 right.
                if (binding.accelerometerGraph.getFilteredX() >= 0) {
                    binding.tvAccLeft.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.left), 0.0f));
                    binding.tvAccRight.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.right), binding.accelerometerGraph.getFilteredX()));
                } else {
                    binding.tvAccLeft.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.left), Math.abs(binding.accelerometerGraph.getFilteredX())));
                    binding.tvAccRight.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.right), 0.0f));
                }
                // Same split for Y: a negative value shows its magnitude as braking, a zero or
                // positive value shows it as acceleration.
                if (binding.accelerometerGraph.getFilteredY() >= 0) {
                    binding.tvAccBrake.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.brake), 0.0f));
                    binding.tvAccAcceleration.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.acceleration), binding.accelerometerGraph.getFilteredY()));
                } else {
                    binding.tvAccBrake.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.brake), Math.abs(binding.accelerometerGraph.getFilteredY())));
                    binding.tvAccAcceleration.setText(String.format(Locale.getDefault(), Supplier.getString(R.string.acceleration), 0.0f));
                }
            }
            if (sensorType == SensorType.GEO_LOCATION && sensorData.getSensorValues().containsKey(SensorAccelerometerCanBusFragment.KEY_SPEED_GPS)) {
                // The value is parsed from a string, so a non-numeric entry throws
                // NumberFormatException. A speed of 10 becomes 36 on the gauge after the
                // multiplication below.
                float speed = (Float.parseFloat(Objects.requireNonNull(sensorData.getSensorValues().get(SensorAccelerometerCanBusFragment.KEY_SPEED_GPS))));
                // m/s to km/h
                speed *= 3.6f;
                binding.speedMeter.speedTo(speed, 200);
            }
            // Each quantity is checked under two keys. If a sample carries both, the second check
            // runs last and its value is the one left on the gauge.
            if (sensorType == SensorType.CAN_BUS) {
                if (sensorData.getSensorValues().containsKey(SensorAccelerometerCanBusFragment.KEY_RPM)) {
                    binding.rpmMeter.speedTo(Float.parseFloat(Objects.requireNonNull(sensorData.getSensorValues().get(SensorAccelerometerCanBusFragment.KEY_RPM))), 200);
                }
                if (sensorData.getSensorValues().containsKey(SensorAccelerometerCanBusFragment.KEY_RPM_NEW)) {
                    binding.rpmMeter.speedTo(Float.parseFloat(Objects.requireNonNull(sensorData.getSensorValues().get(SensorAccelerometerCanBusFragment.KEY_RPM_NEW))), 200);
                }
                if (sensorData.getSensorValues().containsKey(SensorAccelerometerCanBusFragment.KEY_SPEED)) {
                    binding.speedMeter.speedTo(Float.parseFloat(Objects.requireNonNull(sensorData.getSensorValues().get(SensorAccelerometerCanBusFragment.KEY_SPEED))), 200);
                }
                if (sensorData.getSensorValues().containsKey(SensorAccelerometerCanBusFragment.KEY_SPEED_NEW)) {
                    binding.speedMeter.speedTo(Float.parseFloat(Objects.requireNonNull(sensorData.getSensorValues().get(SensorAccelerometerCanBusFragment.KEY_SPEED_NEW))), 200);
                }
            }
        });

    }

    /**
     * Each gauge gets one BUTT-style section whose width is 2 dp converted to pixels, and tremble
     * is set with zero degree and duration so the needle holds still at the set value.
     */
    private void initSpeedRpmMeters() {
        binding.speedMeter.makeSections(1, -1, Style.BUTT);
        binding.speedMeter.makeSections(1, -1, Style.BUTT);
        binding.speedMeter.getSections().get(0).setWidth(binding.speedMeter.dpTOpx((float) 2));
        binding.speedMeter.setTrembleData(0, 0);

        binding.rpmMeter.makeSections(1, -1, Style.BUTT);
        binding.rpmMeter.makeSections(1, -1, Style.BUTT);
        binding.rpmMeter.getSections().get(0).setWidth(binding.speedMeter.dpTOpx((float) 2));
        binding.rpmMeter.setTrembleData(0, 0);
    }

    /**
     * sensorViewModel is assigned only in onCreateView, so this must not be called before the view
     * has been created.
     */
    public void setStreamMode(StreamMode streamMode) {

        this.sensorViewModel.setStreamMode(streamMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.sensorViewModel.onDestroy();
    }

    @Override
    public void onPlaybackTimeUpdated(long timeStamp) {
        // Playback updates can arrive before onCreateView has created the view model; they are
        // ignored until then.
        if(sensorViewModel!=null)
        this.sensorViewModel.postSensorDataOfSpecificTime(timeStamp);
    }

    /**
     * After a seek, both gauges drop to zero and the graph is cleared, so old values are not shown
     * while the sample for the new time is requested. Nothing happens if the view does not exist
     * yet.
     */
    @Override
    public void onTimelineScrolled(long timestamp) {
        if(binding!=null) {
            binding.speedMeter.speedTo(0, 200);
            binding.rpmMeter.speedTo(0, 200);
            binding.accelerometerGraph.clear();
            onPlaybackTimeUpdated(timestamp);
        }
    }
}
