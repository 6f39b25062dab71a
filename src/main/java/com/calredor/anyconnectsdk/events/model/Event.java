/*
 * Gson model of one event from the events endpoint, filled from the JSON keys named in each
 * SerializedName annotation. Keys missing from the JSON leave Java defaults: 0 for numbers and
 * null for strings, lists and the Boolean. Two getters add behavior: getDeviceLabel substitutes a
 * fallback label, and getUploadCompleted treats a missing flag as true. Identity rests on id
 * alone, so the same event fetched in two pages compares equal and collapses in hash-based sets.
 */
package com.calredor.anyconnectsdk.events.model;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.R;
import com.google.gson.annotations.SerializedName;
import com.smarter.ai.toolbox.Supplier;

import java.util.List;
import java.util.Objects;

/*
    "id": 0,
    "tenantId": "string",
    "endpointId": 0,
    "deviceId": "string",
    "eventTriggerId": "string",
    "eventTimestamp": 0,
    "recordingStartTimestamp": 0,
    "recordingEndTimestamp": 0,
    "eventEndTimestamp": 0,
    "snapshots": [],
    "triggerName": "string",
    "deviceLabel": "string",
    "eventSources": [],
    "version": 0
* */
public class Event {

    @SerializedName("id")
    private long id;

    @SerializedName("tenantId")
    private String tenantId;

    @SerializedName("eventTimestamp")
    private long eventTimestamp;

    @SerializedName("recordingStartTimestamp")
    private long recordingStartTimestamp;

    @SerializedName("recordingEndTimestamp")
    private long recordingEndTimestamp;

    @SerializedName("eventEndTimestamp")
    private long eventEndTimestamp;

    @SerializedName("snapshots")
    private List<Snapshot> snapshots;

    @SerializedName("triggerName")
    private String triggerName;

    @SerializedName("deviceLabel")
    private String deviceLabel;

    /**
     * Held as an int here, although the request side passes endpointId as a String.
     */
    @SerializedName("endpointId")
    private int endpointId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("eventTriggerId")
    private String eventTriggerId;

    /**
     * lastUpdatedTime and uploadCompleted are read from keys absent from the sample above; when
     * the server omits them they stay 0 and null.
     */
    @SerializedName("lastUpdatedTime")
    private long lastUpdatedTime;

    /**
     * Boxed so that an absent key (null) can be told apart from an explicit false.
     */
    @SerializedName("uploadCompleted")
    private Boolean isUploadCompleted;

    @SerializedName("eventSources")
    private List<String> eventSources;

    @SerializedName("version")
    private int version;

    public void setEventSources(List<String> eventSources) {
        this.eventSources = eventSources;
    }

    public List<String> getEventSources() {
        return eventSources;
    }

    public void setRecordingEndTimestamp(long recordingEndTimestamp) {
        this.recordingEndTimestamp = recordingEndTimestamp;
    }

    public long getRecordingEndTimestamp() {
        return recordingEndTimestamp;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setEndpointId(int endpointId) {
        this.endpointId = endpointId;
    }

    public int getEndpointId() {
        return endpointId;
    }

    public void setDeviceLabel(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }

    public String getDeviceLabel() {
        // TextUtils.isEmpty is true for both null and "", so either case gets the fallback.
        boolean isEmpty = TextUtils.isEmpty(deviceLabel);
        if (isEmpty) {
    		// The fallback is stored in the field, so later calls return it without another lookup
    		// unless setDeviceLabel clears it again.
    		deviceLabel = Supplier.getString(R.string.smarterAiCamera);
    	}
        return deviceLabel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setSnapshots(List<Snapshot> snapshots) {
        this.snapshots = snapshots;
    }

    public List<Snapshot> getSnapshots() {
        return snapshots;
    }

    public void setEventTriggerId(String eventTriggerId) {
        this.eventTriggerId = eventTriggerId;
    }

    public String getEventTriggerId() {
        return eventTriggerId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setEventEndTimestamp(long eventEndTimestamp) {
        this.eventEndTimestamp = eventEndTimestamp;
    }

    public long getEventEndTimestamp() {
        return eventEndTimestamp;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setRecordingStartTimestamp(long recordingStartTimestamp) {
        this.recordingStartTimestamp = recordingStartTimestamp;
    }

    public boolean getUploadCompleted() {
        // A missing key yields null, which counts as completed; only an explicit false returns
        // false.
        if(isUploadCompleted == null)
            return true;

        return isUploadCompleted;
    }

    public long getRecordingStartTimestamp() {
        return recordingStartTimestamp;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        // id is the only key: two Event objects with id 42 are equal even if every other field
        // differs. The getClass test means a subclass instance never equals an Event.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Event event = (Event) o;
        return id == event.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id, so events that are equal also share a hash code.
        return Objects.hash(id);
    }
}
