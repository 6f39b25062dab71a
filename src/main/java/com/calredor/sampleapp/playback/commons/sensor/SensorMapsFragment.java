/*
 * Shows recorded GPS positions on a Google Map: a single moving marker follows the playback time
 * and, in event playback, a polyline traces the whole recorded route. The MapView is driven by
 * hand and reports the map through onMapReady, so every observer checks googleMap for null first.
 * Samples arriving before the map is ready are dropped. Before the first GPS fix, the camera is
 * centred on the device default location supplied by the view model. After the first fix it zooms
 * in once on that fix and is then left alone.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calredor.anyconnectsdk.stream.sensor.SensorData;
import com.calredor.anyconnectsdk.stream.sensor.SensorType;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.databinding.FragmentSensorMapBinding;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.ImageUtil;
import com.smarter.ai.toolbox.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SensorMapsFragment extends Fragment implements OnMapReadyCallback,SensorPlaybackListener {

    private static final String KEY_ENDPOINT_ID = "endpointId";
    private static final String KEY_STREAM_MODE = "stream_mode";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    /**
     * Static and shared by all instances; each getInstance call overwrites it.
     */
    private static SensorRecordRepository sensorRecordRepository;

    private FragmentSensorMapBinding binding;

    private GoogleMap googleMap;
    private Polyline polyLine;
    /**
     * Reused for every route update: it is cleared and refilled from the full sample list each
     * time.
     */
    private List<LatLng> pathData = new ArrayList<>();
    /**
     * At most one position marker is on the map; addLocationMarker removes this one before adding
     * the next.
     */
    Marker previousMarker;
    private String endpointId;
    private StreamMode streamMode;
    /**
     * Set only on the first GPS fix after the map is ready. While it is null the camera still
     * follows the default location and the first fix zooms in; once it is set, neither moves the
     * camera again.
     */
    private LatLng currentLocationMarker;

    public static SensorMapsFragment getInstance(String endpointId, StreamMode streamMode,
                                                 SensorRecordRepository sensorRecordRepository) {
        SensorMapsFragment sensorMapsFragment =
                new SensorMapsFragment();

        SensorMapsFragment.sensorRecordRepository = sensorRecordRepository;
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ENDPOINT_ID, endpointId);
        arguments.putSerializable(KEY_STREAM_MODE, streamMode);
        sensorMapsFragment.setArguments(arguments);
        return sensorMapsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_sensor_map, container, false);
        readData();
        initViewModel();
        initMap(savedInstanceState);
        return binding.getRoot();
    }

    private void readData() {
        Bundle arguments = getArguments();
        endpointId = arguments.getString(KEY_ENDPOINT_ID);
        streamMode = (StreamMode) arguments.getSerializable(KEY_STREAM_MODE);
    }

    /**
     * MapView needs its lifecycle calls forwarded; onResume is called right after onCreate so the
     * map renders. getMapAsync calls onMapReady later, which is why googleMap may still be null
     * when samples arrive.
     */
    private void initMap(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.onResume();
        binding.mapView.getMapAsync(this);

    }

    private SensorViewModel sensorViewModel;

    private void initViewModel() {
        sensorViewModel = ViewModelProviders.of(this,new SensorViewModelProvider(endpointId,streamMode)).get(SensorViewModel.class);

        sensorViewModel.initializeViewModelForSensorType(SensorType.GEO_LOCATION);

        sensorViewModel.setSensorRecordRepository(sensorRecordRepository);

        for(SensorType sensorType :sensorViewModel.sensorTypeToSensorDataMap.keySet()) {
            Objects.requireNonNull(sensorViewModel.sensorTypeToSensorDataMap.get(sensorType)).observe(getViewLifecycleOwner(), sensorData -> {
                if (sensorType == SensorType.GEO_LOCATION) {
                    Map<String, String> sensorValues = sensorData.getSensorValues();

                    // Samples without both coordinates are skipped, so a partial fix never moves
                    // the marker.
                    if (sensorValues.containsKey(KEY_LATITUDE) && sensorValues.containsKey(KEY_LONGITUDE)) {

                        double latitude = Double.parseDouble(Objects.requireNonNull(sensorValues.get(KEY_LATITUDE)));
                        double longitude = Double.parseDouble(Objects.requireNonNull(sensorValues.get(KEY_LONGITUDE)));
                        LatLng lastCoordinate = new LatLng(latitude, longitude);

                        if (googleMap != null) {
                            // Only the first fix animates the camera, at zoom 17; later fixes just
                            // move the marker and keep the user's panning and zoom.
                            if (currentLocationMarker == null) {
                                currentLocationMarker = lastCoordinate;
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastCoordinate, 17f));
                            }

                            addLocationMarker(lastCoordinate);

                        }

                    }
                }
            });
        }


        // The mode is checked once here, so switching it later with setStreamMode neither adds nor
        // removes the route observers.
        if(streamMode == StreamMode.EventPlayback) {
            for(SensorType sensorType : sensorViewModel.sensorTypeToSensorDataListMap.keySet()) {
                // Each emission holds the complete list for the type, so the route is rebuilt from
                // scratch rather than appended to. Samples missing a coordinate are left out of
                // the line.
                Objects.requireNonNull(sensorViewModel.sensorTypeToSensorDataListMap.get(sensorType)).observe(getViewLifecycleOwner(), sensorDataList -> {
                            if (sensorType == SensorType.GEO_LOCATION) {
                                pathData.clear();
                                for (SensorData sensorData : sensorDataList) {
                                    Map<String, String> sensorValues = sensorData.getSensorValues();

                                    if (sensorValues.containsKey(KEY_LONGITUDE) && sensorValues.containsKey(KEY_LATITUDE)) {
                                        double latitude = Double.parseDouble(Objects.requireNonNull(sensorValues.get(KEY_LATITUDE)));
                                        double longitude = Double.parseDouble(Objects.requireNonNull(sensorValues.get(KEY_LONGITUDE)));
                                        LatLng lastCoordinate = new LatLng(latitude, longitude);
                                        pathData.add(lastCoordinate);
                                    }

                                }
                                updatePath();
                            }
                        }
                );
            }
        }
        // The default location arrives asynchronously through LiveData. It zooms to 13 only if no
        // GPS fix has centred the map yet, so a late default location cannot override a real fix.
        sensorViewModel.getDeviceDefaultAddress(getContext(), endpointId);
        sensorViewModel.getDeviceDefaultLocationLiveData().observe(getViewLifecycleOwner(), location -> {
            if (googleMap != null && currentLocationMarker == null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13f));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Gui.get().run(() -> binding.mapView.onDestroy());
    }

    /**
     * The previous polyline is removed before the new one is added, so only the latest route is
     * drawn.
     */
    private void updatePath(){

        if(polyLine!=null)
            polyLine.remove();
        if(pathData!=null && googleMap!=null) {
            polyLine = googleMap.addPolyline(
                    new PolylineOptions().
                            add(pathData.toArray(new LatLng[pathData.size()]))
                            .color(Color.parseColor("#62d147")));
            polyLine.setWidth(7.5f);
        }
    }


    /**
     * Removing the old marker first keeps a single moving icon. Anchor 0.5, 0.5 centres the icon
     * on the coordinate instead of pinning its bottom edge there. Callers check googleMap for null
     * before calling this.
     */
    private void addLocationMarker(LatLng lastCoordinate) {

        if(previousMarker!=null) {
            previousMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(lastCoordinate);
        options.anchor(0.5f, 0.5f);
        options.icon(BitmapDescriptorFactory.fromBitmap(ImageUtil.getBitmapFromVectorDrawable(Supplier.getResources(),R.drawable.ic_map_moving_icon)));

        previousMarker = googleMap.addMarker(options);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // If the fragment is no longer attached, googleMap stays null and all later marker and
        // camera updates are skipped.
        if (getActivity() == null)
            return;

        this.googleMap = googleMap;
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.maps_style));
        // A route that arrived before the map was ready is drawn now.
        updatePath();
    }

    @Override
    public void onPlaybackTimeUpdated(long timeStamp) {
        if(sensorViewModel!=null)
        this.sensorViewModel.postSensorDataOfSpecificTime(timeStamp);
    }

    /**
     * Unlike the other fragment, this one also updates its own streamMode field, but the field is
     * read only in initViewModel.
     */
    public void setStreamMode(StreamMode streamMode) {
        this.streamMode = streamMode;
        this.sensorViewModel.setStreamMode(streamMode);
    }

    @Override
    public void onTimelineScrolled(long timestamp) {
        // Before the map is ready there is no marker to remove and no point drawing one, so a seek
        // does nothing.
        if(googleMap!=null){
            if(previousMarker!=null)
                previousMarker.remove();
            // A zero timestamp only removes the marker without requesting a new sample.
            if (timestamp!= 0)
                onPlaybackTimeUpdated(timestamp);
        }
    }
}
