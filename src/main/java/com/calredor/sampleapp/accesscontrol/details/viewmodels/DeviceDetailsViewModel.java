/*
 * Backs the device-details screen for one endpoint. It seeds a DeviceDetailsV2 from the local
 * camera store, then keeps it current by listening to app-wide name, role and presence events
 * filtered to this endpoint. The rename and reset/remove actions run asynchronous SDK commands and
 * report their progress through their own state LiveData, which the view observes. Each action
 * first posts a Progress state and later Success or an error state.
 */
package com.calredor.sampleapp.accesscontrol.details.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.access.ChangedInfo;
import com.calredor.access.PeerRole;
import com.calredor.access.PresenceStatus;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.accesscontrol.api.AccessListApi;
import com.calredor.anyconnectsdk.accesscontrol.api.AccessUserApi;
import com.calredor.anyconnectsdk.accesscontrol.api.PresenceApi;
import com.calredor.anyconnectsdk.accesscontrol.data.PresenceChangeResponse;
import com.calredor.anyconnectsdk.accesscontrol.data.RoleChangeResponse;
import com.calredor.anyconnectsdk.onboard.api.EndpointApi;
import com.calredor.anyconnectsdk.onboard.data.CameraNameUpdateData;
import com.calredor.anyconnectsdk.onboard.data.EndpointInfoChangeResponse;
import com.calredor.anyconnectsdk.reporter.SentryReporter;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.data.SentryUserFactory;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.utils.ConnectivityUtil;

public class DeviceDetailsViewModel extends ViewModel {
    /**
     * A single instance that is changed in place and posted again on every update, so observers of
     * data get the same object reference each time.
     */
    private final DeviceDetailsV2 deviceDetails = new DeviceDetailsV2();
    public MutableLiveData<DeviceDetailsV2> data = new MutableLiveData<>();
    /**
     * Starts false and is recomputed on each keystroke by onNameStringChange.
     */
    public MutableLiveData<Boolean> enableSaveDeviceNameButton = new MutableLiveData<>(false);
    public MutableLiveData<DeviceNameUpdateState> deviceNameUpdateState = new MutableLiveData<>(DeviceNameUpdateState.None);
    public MutableLiveData<DeviceResetRemoveState> deviceResetRemoveState = new MutableLiveData<>(DeviceResetRemoveState.None);

    public enum DeviceNameUpdateState {
        None,
        Progress,
        Success,
        ConnectivityError,
        ServiceAPIError,
        HumanError
    }

    public enum DeviceResetRemoveState {
        None,
        ProgressReset,
        ProgressRemove,
        Success,
        ConnectivityError,
        ServiceAPIError,
        HumanError
    }

    /**
     * If the endpoint is not in the local store, nothing is posted and every field stays null. The
     * listeners are still registered, but they never match, because deviceDetails.endpointId is
     * compared through the constructor's endpointId.
     */
    public DeviceDetailsViewModel(@NonNull final String endpointId) {

        ACLEndpoint aclEndpoint = CameraInfoProvider.get(endpointId);
        if (null != aclEndpoint) {
            deviceDetails.endpointId = endpointId;
            deviceDetails.deviceName = aclEndpoint.getLabel();

            deviceDetails.cameraState = aclEndpoint.getState();
            deviceDetails.role = aclEndpoint.getRole().name();

            updateData();
        }

        // These observers receive events for every endpoint, so each one first checks that the
        // event's endpoint equals this screen's id.
        EndpointApi.EndpointInfoChangeCommand.observe(new ResponseListener<EndpointInfoChangeResponse>() {
            @Override
            public void onResponse(EndpointInfoChangeResponse response) {
                if (endpointId.equals(response.getEndpoint())) {
                    // Only name changes are applied; other kinds of changed info for this endpoint
                    // are ignored.
                    if (response.getInfo() == ChangedInfo.Name) {
                        deviceDetails.deviceName = response.getChangedData();
                        updateData();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

        AccessListApi.EndpointRoleChangeCommand.observe(new ResponseListener<RoleChangeResponse>() {
            @Override
            public void onResponse(RoleChangeResponse response) {
                if (endpointId.equals(response.getEndpoint())) {
                    deviceDetails.role = response.getRole().name();
                    updateData();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

        PresenceApi.PresenceChangeCommand.observe(new ResponseListener<PresenceChangeResponse>() {
            @Override
            public void onResponse(PresenceChangeResponse response) {
                if (endpointId.equals(response.getEndpointId())) {
                    // Any presence other than endpointOffline is treated as Online.
                    if (response.getPresence() == PresenceStatus.endpointOffline)
                        deviceDetails.cameraState = CameraState.Offline;
                    else
                        deviceDetails.cameraState = CameraState.Online;
                    updateData();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * postValue lets the SDK callbacks publish from any thread. LiveData delivers on the main
     * thread, and several quick posts may be merged into the latest one.
     */
    private void updateData() {
        data.postValue(deviceDetails);
    }

    /**
     * The button is enabled only for non-empty text whose trimmed form differs from the current
     * name. With the name "Door", typing "Door " gives false and "Door2" gives true. Text of only
     * spaces has length above zero, and trims to "", so it enables the button.
     */
    public void onNameStringChange(CharSequence s) {
        enableSaveDeviceNameButton.postValue(null != s && s.length() > 0 && !s.toString().trim().equals(deviceDetails.deviceName));
    }

    /**
     * The checks run in order. A null or empty name gives HumanError, no connectivity gives
     * ConnectivityError, and otherwise the state goes to Progress before the command is sent. The
     * name is sent untrimmed.
     */
    public void updateDeviceName(String deviceName) {
        if (deviceName != null && !deviceName.isEmpty()) {
            if (ConnectivityUtil.hasInternetConnectivity()) {
                deviceNameUpdateState.postValue(DeviceNameUpdateState.Progress);
                EndpointApi.EndpointInfoUpdateCommand.post(deviceDetails.endpointId, new CameraNameUpdateData(deviceName), new ResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer isFailed) {
                        // A status of 0 means success. The local deviceName is not changed here;
                        // it only changes when the EndpointInfoChangeCommand observer receives the
                        // update.
                        if (isFailed == 0) {
                            deviceNameUpdateState.postValue(DeviceNameUpdateState.Success);
                            enableSaveDeviceNameButton.postValue(false);
                        } else {
                            SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.CameraRenameFailure, "Cannot rename the camera. Status :" + isFailed + ", endpointId: " + deviceDetails.endpointId);
                            deviceNameUpdateState.postValue(DeviceNameUpdateState.ServiceAPIError);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.CameraRenameFailure, "Cannot rename the camera. Message :" + e.getMessage() + ", endpointId: " + deviceDetails.endpointId);
                        deviceNameUpdateState.postValue(DeviceNameUpdateState.ServiceAPIError);
                    }
                });
            } else {
                deviceNameUpdateState.postValue(DeviceNameUpdateState.ConnectivityError);
            }
        } else {
            deviceNameUpdateState.postValue(DeviceNameUpdateState.HumanError);
        }
    }

    /**
     * An Owner resets the device, while any other role, including a null role when the endpoint
     * was not found, removes the current user's association with it. The role is matched by
     * comparing enum name strings.
     */
    public void resetOrRemoveDevice() {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            if (PeerRole.Owner.name().equals(deviceDetails.role)) {
                deviceResetRemoveState.postValue(DeviceResetRemoveState.ProgressReset);
                AccessListApi.EndpointResetCommand.post(deviceDetails.endpointId, new ResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer isFailed) {
                        // A non-zero status becomes ServiceAPIError without a Sentry report; only
                        // the onError path below sends one.
                        if (isFailed == 0) {
                            deviceResetRemoveState.postValue(DeviceResetRemoveState.Success);
                        } else {
                            deviceResetRemoveState.postValue(DeviceResetRemoveState.ServiceAPIError);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.ResetCameraFailure, "Camera reset failed. Message :" + e.getMessage() + ", endpointId: " + deviceDetails.endpointId);
                        deviceResetRemoveState.postValue(DeviceResetRemoveState.ServiceAPIError);
                    }
                });
            } else if (!PeerRole.Owner.name().equals(deviceDetails.role)) {
                deviceResetRemoveState.postValue(DeviceResetRemoveState.ProgressRemove);
                AccessUserApi.RemoveAssociationCommand.post(deviceDetails.endpointId, UserDataManager.getUserId(), new ResponseListener<String>() {
                    @Override
                    public void onResponse(String endpoint) {
                        // Any response counts as success; the returned endpoint string is not
                        // checked.
                        deviceResetRemoveState.postValue(DeviceResetRemoveState.Success);
                    }

                    @Override
                    public void onError(Exception e) {
                        SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.RemoveCameraFailure, "Camera remove failed. Message :" + e.getMessage() + ", endpointId: " + deviceDetails.endpointId);
                        deviceResetRemoveState.postValue(DeviceResetRemoveState.ServiceAPIError);
                    }
                });
            }
        } else {
            deviceResetRemoveState.postValue(DeviceResetRemoveState.ConnectivityError);
        }
    }
}
