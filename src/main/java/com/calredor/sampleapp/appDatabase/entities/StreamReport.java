/*
 * Records one streaming session from this device to a camera endpoint, with the annotated fields
 * serialized by Gson under the given names. The two-argument constructor fills in caller identity,
 * callee name, caller address, tenant and start time from static helpers at the moment of
 * construction. Stream timing, connection and outcome fields stay at zero, null or false until
 * something assigns them.
 */
package com.calredor.sampleapp.appDatabase.entities;

import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.utils.DeviceNameUtil;
import com.calredor.sampleapp.utils.IPAddress;
import com.google.gson.annotations.SerializedName;

public class StreamReport {

    /**
     * Has no SerializedName, yet Gson still writes it, and isDirty too, under the field name
     * because it serializes every non-transient field by default.
     */
    public int id;

    @SerializedName("callerEndpointId")
    public String callerEndpointId;

    @SerializedName("callerEndpointName")
    public String callerEndpointName;

    /**
     * Epoch milliseconds taken from System.currentTimeMillis when the two-argument constructor
     * runs.
     */
    @SerializedName("callStartTime")
    public long callStartTime;

    @SerializedName("calleeEndpointId")
    public String calleeEndpointId;

    @SerializedName("calleeEndpointName")
    public String calleeEndpointName;

    @SerializedName("calleeIp")
    public String calleeIp;

    @SerializedName("callerType")
    public String callerType;

    @SerializedName("streamStartTime")
    public long streamStartTime;

    @SerializedName("streamEndTime")
    public long streamEndTime;

    @SerializedName("streamId")
    public String streamId;

    @SerializedName("connectionType")
    public String connectionType;

    @SerializedName("connectionTime")
    public long connectionTime;

    @SerializedName("isStreamSuccess")
    public boolean isStreamSuccess;

    @SerializedName("startStreamFailReason")
    public String startStreamFailReason;

    @SerializedName("streamStopReason")
    public String streamStopReason;

    @SerializedName("callerIp")
    public String callerIp;

    @SerializedName("tenantId")
    public String tenantId;

    /**
     * True after either constructor, since the initializer and the two-argument constructor both
     * set it.
     */
    public boolean isDirty = true;

    public StreamReport() {
    }

    public StreamReport(int id, String endpointId) {
        this.id = id;

        this.callerEndpointId = UserDataManager.getUserEndPointId();
        this.callerEndpointName = DeviceNameUtil.getDeviceName();
        this.callStartTime = System.currentTimeMillis();
        this.calleeEndpointId = endpointId;
        this.calleeEndpointName = CameraInfoProvider.getName(endpointId);
        this.callerType = "ANDROID";
        this.callerIp = IPAddress.getIPAddress();
        this.isDirty = true;
        this.tenantId = UserDataManager.getTenantId();
    }
}
