/*
 * Publishes sensor readings to the UI as LiveData for each sensor type, and takes them from one of
 * two sources depending on the stream mode. In Live mode, readings pushed by
 * LiveSensorDataController are forwarded. In Playback or EventPlayback mode, readings are pulled
 * from a SensorRecordRepository for a given playback time, and that repository also pushes whole
 * recorded series through a private listener. A type receives nothing until
 * initializeViewModelForSensorType has created its LiveData entries. Separately, it turns an
 * endpoint's city and country into coordinates in the background and posts them as the device's
 * default location.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.access.EndpointInfo;
import com.calredor.anyconnectsdk.CalreDorSDKException;
import com.calredor.anyconnectsdk.endpoint.api.EndpointInfoApi;
import com.calredor.anyconnectsdk.endpoint.api.EndpointInfoListener;
import com.calredor.anyconnectsdk.stream.sensor.LiveSensorDataController;
import com.calredor.anyconnectsdk.stream.sensor.OnReceiveLiveSensorDataListener;
import com.calredor.anyconnectsdk.stream.sensor.SensorData;
import com.calredor.anyconnectsdk.stream.sensor.SensorType;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.google.android.gms.maps.model.LatLng;
import com.smarter.ai.toolbox.Executor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SensorViewModel extends ViewModel implements OnReceiveLiveSensorDataListener {

    /**
     * Holds the latest single reading per type. Keys are only added by
     * initializeViewModelForSensorType, and both feeds drop readings for types without a key.
     */
    public ConcurrentHashMap<SensorType, MutableLiveData<SensorData>> sensorTypeToSensorDataMap = new ConcurrentHashMap<>();
    /**
     * Holds the recorded series per type, filled only by the repository listener below.
     */
    public ConcurrentHashMap<SensorType, MutableLiveData<List<SensorData>>> sensorTypeToSensorDataListMap = new ConcurrentHashMap<>();
    private String endpointId;
    /**
     * Both feeds check this value, so changing it through setStreamMode switches which source may
     * post.
     */
    private StreamMode currentStreamMode;
    /**
     * Stays null until setSensorRecordRepository is called, and until then playback lookups post
     * nothing.
     */
    private SensorRecordRepository sensorRecordRepository;
    private MutableLiveData<LatLng> deviceDefaultLocationLiveData = new MutableLiveData<>();


    /**
     * Registers with the shared live controller as soon as it is built, so onDestroy must be
     * called later to undo the registration.
     */
    public SensorViewModel(String endpointId, StreamMode streamMode) {
        this.endpointId = endpointId;
        currentStreamMode = streamMode;
        LiveSensorDataController.registerSensorDataListener(this);
    }

    /**
     * Calling this again for a type replaces both LiveData objects, so observers of the old
     * instances stop receiving values.
     */
    public void initializeViewModelForSensorType(SensorType typeToInitialize) {
        sensorTypeToSensorDataMap.put(typeToInitialize, new MutableLiveData<>());
        sensorTypeToSensorDataListMap.put(typeToInitialize, new MutableLiveData<>());
    }

    /**
     * Only acts in the two playback modes. For each initialized type it asks the repository for
     * the reading at playbackTime. A null result posts nothing, so the previous value stays
     * visible.
     */
    public void postSensorDataOfSpecificTime(long playbackTime) {
        if (currentStreamMode == StreamMode.EventPlayback || currentStreamMode == StreamMode.Playback) {
            for (SensorType type : sensorTypeToSensorDataMap.keySet()) {
                SensorData sensorDataAtSpecificTime = null;
                if (sensorRecordRepository != null && sensorRecordRepository.hasSensorUrls()) {
                    sensorDataAtSpecificTime = sensorRecordRepository.getSensorData(type, playbackTime);
                }
                if (sensorDataAtSpecificTime != null && sensorTypeToSensorDataMap.containsKey(type)) {
                    sensorTypeToSensorDataMap.get(type).postValue(sensorDataAtSpecificTime);
                }
            }
        }
    }

    public void onDestroy() {
        LiveSensorDataController.unregisterSensorDataListener(this);
    }

    /**
     * Also hooks the private listener into the repository so recorded series reach
     * sensorTypeToSensorDataListMap. A null argument throws when the listener is registered.
     */
    public void setSensorRecordRepository(SensorRecordRepository sensorRecordRepository) {
        this.sensorRecordRepository = sensorRecordRepository;
        sensorRecordRepository.registerSensorDataListener(listener);
    }

    public void setStreamMode(StreamMode currentStreamMode) {
        this.currentStreamMode = currentStreamMode;
    }

    @Override
    public void onReceiveLiveSensorData(String eventEndpointId, SensorData sensorData) {
        // The live controller delivers readings for every endpoint, so this keeps only those whose
        // id matches the one given at construction.
        if (currentStreamMode == StreamMode.Live && eventEndpointId.equals(endpointId)) {
            if (sensorTypeToSensorDataMap.containsKey(sensorData.getSensorType())) {
                sensorTypeToSensorDataMap.get(sensorData.getSensorType()).postValue(sensorData);
            }
        }
    }

    /**
     * Series for types that were never initialized are discarded.
     */
    private final OnReceiveRecordedSensorDataListListener listener = (sensorType, sensorValues) -> {
        MutableLiveData<List<SensorData>> sensorValuesListMutableLiveData = this.sensorTypeToSensorDataListMap.get(sensorType);
        if(sensorValuesListMutableLiveData != null)
            sensorValuesListMutableLiveData.postValue(sensorValues);
    };

    /**
     * The lookup answers asynchronously through the listener and builds the address as "City,
     * Country". The error callback does nothing, so no location is posted in that case.
     */
    public void getDeviceDefaultAddress(Context context, String endPointId){
        EndpointInfoListener endpointInfoListener = new EndpointInfoListener() {
            @Override
            public void onFoundEndPointInfo(EndpointInfo endPointInfo) {
                String deviceAddress = endPointInfo.getCity() + ", " + endPointInfo.getCountry();
                getLocationFromAddress(context,deviceAddress);
            }

            @Override
            public void onError(CalreDorSDKException exception) {

            }
        };
        EndpointInfoApi.get().getEndPointInfo(endPointId,endpointInfoListener);
    }

    private void getLocationFromAddress(Context context, String strAddress){

        Geocoder coder = new Geocoder(context);

        // getFromLocationName does blocking I/O, so it runs on the executor and not on the calling
        // thread.
        Executor.ex(()->{
            try {
                // May throw an IOException
                List<Address> addressList = coder.getFromLocationName(strAddress, 1);
                // Asks for at most one match. With no match it only logs and leaves the LiveData
                // untouched.
                if (addressList == null || addressList.size() == 0) {
                    Log.e("SensorViewModel", "No location found for the camera");
                }else{
                    Address location = addressList.get(0);
                    if(location!=null){
                        // postValue is used because this runs off the main thread.
                        deviceDefaultLocationLiveData.postValue(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }

            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        });

    }

    public MutableLiveData<LatLng> getDeviceDefaultLocationLiveData(){
        return deviceDefaultLocationLiveData;
    }

}
