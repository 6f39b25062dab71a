/*
 * Holds one static, synchronized list of callback objects for each kind of result or event, offers
 * instance methods to add and remove entries, and declares native methods for the operations
 * themselves. Each private static dispatcher takes a result or an event. If its list is empty, it
 * prints a note to standard output and returns. Otherwise it passes the same arguments to every
 * listed callback, in registration order, on the calling thread. Because the lists are static,
 * every Access instance shares them: registering through one instance and clearing through another
 * act on the same lists.
 */
package com.calredor.access;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Access {

    /**
     * Every list here is static and wrapped by Collections.synchronizedList. Each single add,
     * remove, clear, size or isEmpty call therefore locks its list, and all Access instances see
     * one shared copy. Each list is backed by ArrayList, so it keeps insertion order and allows
     * duplicates: a listener registered twice is called twice on each dispatch.
     */
    private static List<PairingTokenListener> pairingTokenListeners = Collections.synchronizedList(new ArrayList<PairingTokenListener>());
    private static List<EndpointInfoListener> endpointInfoListeners = Collections.synchronizedList(new ArrayList<EndpointInfoListener>());
    /**
     * RegisterEndpointInfoUpdateListener fills this list and onUpdateEndpointInfo walks it. It is
     * separate from endpointInfoListeners, which receives full EndpointInfo results, and from
     * endpointInfoChangedListeners, which receives change events with no request id.
     */
    private static List<EndpointInfoUpdateListener> endpointUpdateListeners = Collections.synchronizedList(new ArrayList<EndpointInfoUpdateListener>());
    private static List<UserInfoListener> userInfoListeners = Collections.synchronizedList(new ArrayList<UserInfoListener>());
    private static List<UserInfoUpdateListener> userUpdateListeners = Collections.synchronizedList(new ArrayList<UserInfoUpdateListener>());
    /**
     * onCompleteAssociation notifies this list, while updateAssociationListeners and
     * removeAssociationCompleteListeners are notified by their own dispatchers. A listener only
     * hears the outcomes it was registered for.
     */
    private static List<AssociationCompleteListener> completeAssociationListeners = Collections.synchronizedList(new ArrayList<AssociationCompleteListener>());
    private static List<AssociatedEndpointsListener> associatedEndpointsListeners = Collections.synchronizedList(new ArrayList<AssociatedEndpointsListener>());
    private static List<RecordingRequestListener> recordingRequestListeners = Collections.synchronizedList(new ArrayList<RecordingRequestListener>());
    private static List<AssociatedUsersListener> associatedUsersListeners = Collections.synchronizedList(new ArrayList<AssociatedUsersListener>());
    private static List<AssociationUpdateListener> updateAssociationListeners = Collections.synchronizedList(new ArrayList<AssociationUpdateListener>());
    private static List<RemoveAssociationCompleteListener> removeAssociationCompleteListeners = Collections.synchronizedList(new ArrayList<RemoveAssociationCompleteListener>());
    private static List<RecordedMediaUrlListener> recordedMediaUrlListeners = Collections.synchronizedList(new ArrayList<RecordedMediaUrlListener>());
    private static List<ReceiveMessageListener> messageListeners = Collections.synchronizedList(new ArrayList<ReceiveMessageListener>());
    /**
     * getPresenceListeners receives request-id-tagged presence replies through onReceivePresence.
     * presenceChangeListeners receives per-endpoint change events through
     * endpointPresenceChangeEvent. Registering for one does not deliver the other.
     */
    private static List<GetPresenceListener> getPresenceListeners = Collections.synchronizedList(new ArrayList<GetPresenceListener>());
    private static List<EndpointPresenceChangeListener> presenceChangeListeners = Collections.synchronizedList(new ArrayList<EndpointPresenceChangeListener>());
    private static List<EndpointRoleChangeListener> roleChangeListeners = Collections.synchronizedList(new ArrayList<EndpointRoleChangeListener>());
    private static List<EndpointResetListener> resetEndpointListeners = Collections.synchronizedList(new ArrayList<EndpointResetListener>());
    /**
     * endpointInfoChangeEvent walks this list, passing ChangedInfo, endpoint id and user id. No
     * request id is involved.
     */
    private static List<EndpointInfoChangeListener> endpointInfoChangedListeners = Collections.synchronizedList(new ArrayList<EndpointInfoChangeListener>());
    private static List<ConnectivityChangeListener> connectivityChangeListeners = Collections.synchronizedList(new ArrayList<ConnectivityChangeListener>());
    private static List<EventsListener> eventsListeners = Collections.synchronizedList(new ArrayList<EventsListener>());
    private static List<SensorSamplesListener> sensorSamplesListeners = Collections.synchronizedList(new ArrayList<SensorSamplesListener>());
    private static List<AccessStopListener> accessStopListeners = Collections.synchronizedList(new ArrayList<AccessStopListener>());
    private static List<PostStreamQualityListener> postStreamQualityListeners = Collections.synchronizedList(new ArrayList<PostStreamQualityListener>());
    private static List<GetAppVersionListener> getAppVersionListeners = Collections.synchronizedList(new ArrayList<GetAppVersionListener>());
    private static List<GetEndpointPropertyListener> getEndpointPropertyListeners = Collections.synchronizedList(new ArrayList<GetEndpointPropertyListener>());
    private static List<CheckFirmwareUpdateListener> checkFirmwareUpdateListeners = Collections.synchronizedList(new ArrayList<CheckFirmwareUpdateListener>());
    private static List<CheckFirmwareUpdateBulkListener> checkFirmwareUpdateBulkListeners = Collections.synchronizedList(new ArrayList<CheckFirmwareUpdateBulkListener>());
    private static List<SendMessageListener> sendMessageListeners = Collections.synchronizedList(new ArrayList<SendMessageListener>());
    private static List<GetDeployedEventTriggerListener> getDeployedEventTriggerListeners = Collections.synchronizedList(new ArrayList<GetDeployedEventTriggerListener>());
    private static List<EventLogListener> eventLogListeners = Collections.synchronizedList(new ArrayList<EventLogListener>());
    private static List<AIContainersListener> aiContainersListeners = Collections.synchronizedList(new ArrayList<AIContainersListener>());
    private static List<EventTriggersListener> eventTriggersListeners = Collections.synchronizedList(new ArrayList<EventTriggersListener>());
    private static List<EndpointCapabilityListener> endpointCapabilityListeners = Collections.synchronizedList(new ArrayList<EndpointCapabilityListener>());
    private static List<DeviceCapabilitiesListener> deviceCapabilitiesListeners = Collections.synchronizedList(new ArrayList<DeviceCapabilitiesListener>());
    private static List<PackageVersionsListener> packageVersionsListeners = Collections.synchronizedList(new ArrayList<PackageVersionsListener>());
    /**
     * This list receives one EventRecordingRequestStatus per dispatch. The next list receives an
     * array of them, so each listener type must be registered for the shape it expects.
     */
    private static List<EventRecordingRequestStatusListener> eventRecordingRequestStatusListeners = Collections.synchronizedList(new ArrayList<EventRecordingRequestStatusListener>());
    private static List<EventRecordingRequestStatusListListener> eventRecordingRequestStatusListListeners = Collections.synchronizedList(new ArrayList<EventRecordingRequestStatusListListener>());
    private static List<OtaStatusResponseListener> otaStatusResponseListeners = Collections.synchronizedList(new ArrayList<OtaStatusResponseListener>());
    private static List<ShareEndpointListener> shareEndpointListeners = Collections.synchronizedList(new ArrayList<ShareEndpointListener>());
    private static List<ResetPasswordListener> resetPasswordListeners = Collections.synchronizedList(new ArrayList<ResetPasswordListener>());
    private static List<ResetPasswordRequestListener> resetPasswordRequestListeners = Collections.synchronizedList(new ArrayList<ResetPasswordRequestListener>());
    private static List<ChangePasswordListener> changePasswordListeners = Collections.synchronizedList(new ArrayList<ChangePasswordListener>());
    private static List<VerifyPasswordResetCodeListener> verifyPasswordResetCodeListeners = Collections.synchronizedList(new ArrayList<VerifyPasswordResetCodeListener>());


    /**
     * Appends the listener so that onReceivePairingToken calls its onReceiveKey with each request
     * id and key. A null argument is ignored rather than stored, and adding the same object twice
     * leaves it in the list twice.
     */
    public void RegisterPairingTokenListener(PairingTokenListener listener){
        if(listener!=null) {
            pairingTokenListeners.add(listener);
        }
    }

    /**
     * Removes one occurrence of the listener, matched by equals, from the list that
     * RegisterPairingTokenListener fills. An object added twice needs two calls, and removing an
     * absent or null listener changes nothing.
     */
    public void unRegisterPairingKeyListener(PairingTokenListener listener){
        if(listener!=null) {
            pairingTokenListeners.remove(listener);
        }
    }

    /**
     * Adds to the list walked by onUpdateEndpointInfo, whose callback carries only the request id
     * and no endpoint data.
     */
    public void RegisterEndpointInfoUpdateListener(EndpointInfoUpdateListener listener){
        if(listener!=null) {
            endpointUpdateListeners.add(listener);
        }
    }

    /**
     * Removes only the first matching entry, following the List.remove(Object) contract.
     */
    public void unRegisterEndpointInfoUpdateListener(EndpointInfoUpdateListener listener){
        if(listener!=null) {
            endpointUpdateListeners.remove(listener);
        }
    }

    /**
     * Adds to the list that onReceiveEndpointInfo walks. Each entry gets onEndpointReceived with
     * the request id, endpoint id and EndpointInfo.
     */
    public void RegisterEndpointInfoListener(EndpointInfoListener listener){
        if(listener!=null) {
            endpointInfoListeners.add(listener);
        }
    }

    public void unRegisterEndpointInfoListener(EndpointInfoListener listener){
        if(listener!=null) {
            endpointInfoListeners.remove(listener);
        }
    }

    /**
     * Adds to the list that onReceiveUserInfo walks. Each entry receives the request id and the
     * UserInfo object.
     */
    public void RegisterUserInfoListener(UserInfoListener listener){
        if(listener!=null) {
            userInfoListeners.add(listener);
        }
    }

    public void unRegisterUserInfoListener(UserInfoListener listener){
        if(listener!=null) {
            userInfoListeners.remove(listener);
        }
    }

    /**
     * Adds to the list that onUpdateUserInfo walks, where only the request id is reported back.
     */
    public void RegisterUserInfoUpdateListener(UserInfoUpdateListener listener){
        if(listener!=null) {
            userUpdateListeners.add(listener);
        }
    }

    public void unRegisterUserInfoUpdateListener(UserInfoUpdateListener listener){
        if(listener!=null) {
            userUpdateListeners.remove(listener);
        }
    }

    /**
     * onCompleteAssociation calls every listener added here with the finished request id.
     */
    public void RegisterAssociationCompleteListener(AssociationCompleteListener listener){
        if(listener!=null) {
            completeAssociationListeners.add(listener);
        }
    }

    public void unRegisterAssociationCompleteListener(AssociationCompleteListener listener){
        if(listener!=null) {
            completeAssociationListeners.remove(listener);
        }
    }

    /**
     * onReceiveAssociatedEndpoints walks the list filled here and calls onAclReceive with the
     * endpoint array.
     */
    public void RegisterAssociatedEndpointsListener(AssociatedEndpointsListener listener){
        if(listener!=null) {
            associatedEndpointsListeners.add(listener);
        }
    }

    public void unRegisterAssociatedEndpointsListener(AssociatedEndpointsListener listener){
        if(listener!=null) {
            associatedEndpointsListeners.remove(listener);
        }
    }

    /**
     * Listeners added here get onReceiveRecordingRequestResponse with the request id and the
     * RecordingRequestResponse.
     */
    public void RegisterRecordingRequestListener(RecordingRequestListener listener){
        if(listener!=null) {
            recordingRequestListeners.add(listener);
        }
    }

    public void unRegisterRecordingRequestListener(RecordingRequestListener listener){
        if(listener!=null) {
            recordingRequestListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the endpoint id together with the AssociatedUser array from
     * onReceiveAssociatedUsers.
     */
    public void RegisterAssociatedUsersListener(AssociatedUsersListener listener){
        if(listener!=null) {
            associatedUsersListeners.add(listener);
        }
    }

    public void unRegisterAssociatedUsersListener(AssociatedUsersListener listener){
        if(listener!=null) {
            associatedUsersListeners.remove(listener);
        }
    }

    /**
     * onReceiveEvents hands listeners added here the request id, endpoint id and
     * DeviceEventsResponse.
     */
    public void RegisterEventsListener(EventsListener listener){
        if(listener!=null) {
            eventsListeners.add(listener);
        }
    }

    /**
     * Listeners added here get four values from onReceiveSensorSamples: request id, endpoint id,
     * property selector and SensorReportsResponse.
     */
    public void RegisterSensorSamplesListener(SensorSamplesListener listener){
        if(listener!=null) {
            sensorSamplesListeners.add(listener);
        }
    }

    /**
     * The removal methods for events and sensor samples follow their register methods in a
     * different order from the other pairs, but they act on the same two lists.
     */
    public void unRegisterEventsListener(EventsListener listener){
        if(listener!=null) {
            eventsListeners.remove(listener);
        }
    }

    public void unRegisterSensorSamplesListener(SensorSamplesListener listener){
        if(listener!=null) {
            sensorSamplesListeners.remove(listener);
        }
    }

    /**
     * onUpdateAssociation walks the list filled here, passing only the request id.
     */
    public void RegisterAssociationUpdateListener(AssociationUpdateListener listener){
        if(listener!=null) {
            updateAssociationListeners.add(listener);
        }
    }

    public void unRegisterAssociationUpdateListener(AssociationUpdateListener listener){
        if(listener!=null) {
            updateAssociationListeners.remove(listener);
        }
    }

    /**
     * Listeners added here get onCompleteAssociationRemove with the request id and the endpoint id
     * the removal concerned.
     */
    public void RegisterRemoveAssociationCompleteListener(RemoveAssociationCompleteListener listener){
        if(listener!=null) {
            removeAssociationCompleteListeners.add(listener);
        }
    }

    public void unRegisterRemoveAssociationCompleteListener(RemoveAssociationCompleteListener listener){
        if(listener!=null) {
            removeAssociationCompleteListeners.remove(listener);
        }
    }

    /**
     * Fills roleChangeListeners, which endpointRoleChangeEvent walks with endpoint id, PeerRole
     * and PeerStatus.
     */
    public void RegisterRoleChangeListener(EndpointRoleChangeListener listener){
        if(listener!=null) {
            roleChangeListeners.add(listener);
        }
    }

    public void unRegisterRoleChangeListener(EndpointRoleChangeListener listener){
        if(listener!=null) {
            roleChangeListeners.remove(listener);
        }
    }

    /**
     * Fills resetEndpointListeners, whose callback carries only the endpoint id.
     */
    public void RegisterEndpointResetListener(EndpointResetListener listener){
        if(listener!=null) {
            resetEndpointListeners.add(listener);
        }
    }

    public void unRegisterEndpointResetListener(EndpointResetListener listener){
        if(listener!=null) {
            resetEndpointListeners.remove(listener);
        }
    }

    /**
     * Fills the list walked by endpointInfoChangeEvent.
     */
    public void RegisterEndpointInfoChangeListener(EndpointInfoChangeListener listener){
        if(listener!=null) {
            endpointInfoChangedListeners.add(listener);
        }
    }

    public void unRegisterEndpointInfoChangeListener(EndpointInfoChangeListener listener){
        if(listener!=null) {
            endpointInfoChangedListeners.remove(listener);
        }
    }

    /**
     * Fills messageListeners. onReceiveMessageEvent passes each listener the MessageData object
     * itself, with no request id.
     */
    public void RegisterMessageListener(ReceiveMessageListener listener){
        if(listener!=null) {
            messageListeners.add(listener);
        }
    }

    public void unRegisterMessageListener(ReceiveMessageListener listener){
        if(listener!=null) {
            messageListeners.remove(listener);
        }
    }

    /**
     * Listeners added here get the URL array and a long timestamp from onReceiveRecordedMediaUrl.
     */
    public void RegisterRecordedMediaUrlListener(RecordedMediaUrlListener listener){
        if(listener!=null) {
            recordedMediaUrlListeners.add(listener);
        }
    }

    public void unRegisterRecordedMediaUrlListener(RecordedMediaUrlListener listener){
        if(listener!=null) {
            recordedMediaUrlListeners.remove(listener);
        }
    }

    /**
     * Fills getPresenceListeners, the request-reply presence list, as opposed to
     * RegisterPresenceListener below.
     */
    public void RegisterGetEndpointPresenceListener(GetPresenceListener listener){
        if(listener!=null) {
            getPresenceListeners.add(listener);
        }
    }

    public void unRegisterGetEndpointPresenceListener(GetPresenceListener listener){
        if(listener!=null) {
            getPresenceListeners.remove(listener);
        }
    }

    /**
     * Fills presenceChangeListeners, the list for endpointPresenceChangeEvent, which carries no
     * request id.
     */
    public void RegisterPresenceListener(EndpointPresenceChangeListener listener){
        if(listener!=null) {
            presenceChangeListeners.add(listener);
        }
    }

    public void unRegisterPresenceListener(EndpointPresenceChangeListener listener){
        if(listener!=null) {
            presenceChangeListeners.remove(listener);
        }
    }

    /**
     * Listeners added here get the PresenceStatus that connectivityChangeEvent receives.
     */
    public void RegisterConnectivityListener(ConnectivityChangeListener listener){
        if(listener!=null) {
            connectivityChangeListeners.add(listener);
        }
    }

    public void unRegisterConnectivityListener(ConnectivityChangeListener listener){
        if(listener!=null) {
            connectivityChangeListeners.remove(listener);
        }
    }

    /**
     * onAccessStopped walks the list filled here and passes its int argument to onStopped.
     */
    public void RegisterAccessStopListener(AccessStopListener listener){
        if(listener!=null) {
            accessStopListeners.add(listener);
        }
    }

    public void unRegisterAccessStopListener(AccessStopListener listener){
        if(listener!=null) {
            accessStopListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the request id and the profile String from
     * onPostStreamQualityProfile.
     */
    public void RegisterPostStreamQualityListener(PostStreamQualityListener listener){
        if(listener!=null) {
            postStreamQualityListeners.add(listener);
        }
    }

    public void unRegisterPostStreamQualityListener(PostStreamQualityListener listener){
        if(listener!=null) {
            postStreamQualityListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive an AppVersionResponse along with the request id.
     */
    public void RegisterGetAppVersionListener(GetAppVersionListener listener){
        if(listener!=null) {
            getAppVersionListeners.add(listener);
        }
    }

    public void unRegisterGetAppVersionListener(GetAppVersionListener listener){
        if(listener!=null) {
            getAppVersionListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the HashMap of properties that onGetEndpointProperties is
     * given.
     */
    public void RegisterGetEndpointPropertyListener(GetEndpointPropertyListener listener){
        if(listener!=null) {
            getEndpointPropertyListeners.add(listener);
        }
    }

    public void unRegisterGetEndpointPropertyListener(GetEndpointPropertyListener listener){
        if(listener!=null) {
            getEndpointPropertyListeners.remove(listener);
        }
    }

    /**
     * This list is for single-endpoint firmware results. Bulk results go only to the list filled
     * by RegisterCheckFirmwareUpdateBulkListener.
     */
    public void RegisterCheckFirmwareUpdateListener(CheckFirmwareUpdateListener listener){
        if(listener!=null) {
            checkFirmwareUpdateListeners.add(listener);
        }
    }

    public void unRegisterCheckFirmwareUpdateListener(CheckFirmwareUpdateListener listener){
        if(listener!=null) {
            checkFirmwareUpdateListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive FirmwareResponseBulk objects from onCheckFirmwareUpdateBulk.
     */
    public void RegisterCheckFirmwareUpdateBulkListener(CheckFirmwareUpdateBulkListener listener){
        if(listener!=null) {
            checkFirmwareUpdateBulkListeners.add(listener);
        }
    }

    public void unRegisterCheckFirmwareUpdateBulkListener(CheckFirmwareUpdateBulkListener listener){
        if(listener!=null) {
            checkFirmwareUpdateBulkListeners.remove(listener);
        }
    }

    /**
     * onSendMessage passes listeners added here the request id and an int result code, unchanged.
     */
    public void RegisterSendMessageListener(SendMessageListener listener){
        if (listener != null) {
            sendMessageListeners.add(listener);
        }
    }

    public void unRegisterSendMessageListener(SendMessageListener listener){
        if (listener != null) {
            sendMessageListeners.remove(listener);
        }
    }

    /**
     * Fills the list walked by onReceiveDeployedEventTrigger. EventTriggersListener also receives
     * CompositeTriggerList, but only through its own list.
     */
    public void RegisterGetDeployedEventTriggerListener(GetDeployedEventTriggerListener listener){
        if (listener != null) {
            getDeployedEventTriggerListeners.add(listener);
        }
    }

    public void unRegisterGetDeployedEventTriggerListener(GetDeployedEventTriggerListener listener){
        if (listener != null) {
            getDeployedEventTriggerListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the EventLog array from onReceiveEventLogs.
     */
    public void RegisterEventLogListener(EventLogListener listener){
        if (listener != null) {
            eventLogListeners.add(listener);
        }
    }

    public void unRegisterEventLogListener(EventLogListener listener){
        if (listener != null) {
            eventLogListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the AIContainerListResponse from onReceiveAiContainers.
     */
    public void RegisterAIContainersListener(AIContainersListener listener){
        if (listener != null) {
            aiContainersListeners.add(listener);
        }
    }

    public void unRegisterAIContainersListener(AIContainersListener listener){
        if (listener != null) {
            aiContainersListeners.remove(listener);
        }
    }

    /**
     * Fills eventTriggersListeners, which is separate from getDeployedEventTriggerListeners even
     * though both carry CompositeTriggerList.
     */
    public void RegisterEventTriggersListener(EventTriggersListener listener){
        if (listener != null) {
            eventTriggersListeners.add(listener);
        }
    }

    public void unRegisterEventTriggersListener(EventTriggersListener listener){
        if (listener != null) {
            eventTriggersListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive one EndpointCapability per dispatch.
     */
    public void RegisterEndpointCapabilityListener(EndpointCapabilityListener listener){
        if (listener != null) {
            endpointCapabilityListeners.add(listener);
        }
    }

    public void unRegisterEndpointCapabilityListener(EndpointCapabilityListener listener){
        if (listener != null) {
            endpointCapabilityListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive one DeviceCapabilities object per dispatch.
     */
    public void RegisterDeviceCapabilitiesListener(DeviceCapabilitiesListener listener){
        if (listener != null) {
            deviceCapabilitiesListeners.add(listener);
        }
    }

    public void unRegisterDeviceCapabilitiesListener(DeviceCapabilitiesListener listener){
        if (listener != null) {
            deviceCapabilitiesListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the PackageVersions object from onReceivePackageVersions.
     */
    public void RegisterPackageVersionsListener(PackageVersionsListener listener){
        if (listener != null) {
            packageVersionsListeners.add(listener);
        }
    }

    public void unRegisterPackageVersionsListener(PackageVersionsListener listener){
        if (listener != null) {
            packageVersionsListeners.remove(listener);
        }
    }

    /**
     * For single-status replies. Array replies go only to the list of
     * RegisterEventRecordingRequestStatusListListener.
     */
    public void RegisterEventRecordingRequestStatusListener(EventRecordingRequestStatusListener listener){
        if (listener != null) {
            eventRecordingRequestStatusListeners.add(listener);
        }
    }

    public void unRegisterEventRecordingRequestStatusListener(EventRecordingRequestStatusListener listener){
        if (listener != null) {
            eventRecordingRequestStatusListeners.remove(listener);
        }
    }

    /**
     * Listeners added here get an EventRecordingRequestStatus array rather than a single status.
     */
    public void RegisterEventRecordingRequestStatusListListener(EventRecordingRequestStatusListListener listener){
        if (listener != null) {
            eventRecordingRequestStatusListListeners.add(listener);
        }
    }

    public void unRegisterEventRecordingRequestStatusListListener(EventRecordingRequestStatusListListener listener){
        if (listener != null) {
            eventRecordingRequestStatusListListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive OtaStatusResponse objects with their request id.
     */
    public void RegisterOtaStatusResponseListener(OtaStatusResponseListener listener){
        if (listener != null) {
            otaStatusResponseListeners.add(listener);
        }
    }

    public void unRegisterOtaStatusResponseListener(OtaStatusResponseListener listener){
        if (listener != null) {
            otaStatusResponseListeners.remove(listener);
        }
    }

    /**
     * Listeners added here are told only the request id when onReceiveShareEndpointResponse runs.
     */
    public void RegisterShareEndpointListener(ShareEndpointListener listener){
        if (listener != null) {
            shareEndpointListeners.add(listener);
        }
    }

    public void unRegisterShareEndpointListener(ShareEndpointListener listener){
        if (listener != null) {
            shareEndpointListeners.remove(listener);
        }
    }

    /**
     * For the four password lists, unregister is declared before register, but each pair still
     * acts on one list.
     */
    public void unRegisterResetPasswordListener(ResetPasswordListener listener){
        if (listener != null) {
            resetPasswordListeners.remove(listener);
        }
    }

    /**
     * onReceiveResetPasswordResponse passes listeners added here only a request id.
     */
    public void RegisterResetPasswordListener(ResetPasswordListener listener){
        if (listener != null) {
            resetPasswordListeners.add(listener);
        }
    }

    public void unRegisterResetPasswordRequestListener(ResetPasswordRequestListener listener){
        if (listener != null) {
            resetPasswordRequestListeners.remove(listener);
        }
    }

    /**
     * Fills resetPasswordRequestListeners, which is separate from resetPasswordListeners. The two
     * are dispatched by different methods.
     */
    public void RegisterResetPasswordRequestListener(ResetPasswordRequestListener listener){
        if (listener != null) {
            resetPasswordRequestListeners.add(listener);
        }
    }

    public void unRegisterChangePasswordListener(ChangePasswordListener listener){
        if (listener != null) {
            changePasswordListeners.remove(listener);
        }
    }

    /**
     * onReceiveChangePasswordResponse passes listeners added here only a request id.
     */
    public void RegisterChangePasswordListener(ChangePasswordListener listener){
        if (listener != null) {
            changePasswordListeners.add(listener);
        }
    }

    public void unRegisterVerifyPasswordResetCodeListener(VerifyPasswordResetCodeListener listener){
        if (listener != null) {
            verifyPasswordResetCodeListeners.remove(listener);
        }
    }

    /**
     * Listeners added here receive the request id plus the boolean that
     * onReceiveVerifyPasswordResetCodeResponse is given.
     */
    public void RegisterVerifyPasswordResetCodeListener(VerifyPasswordResetCodeListener listener){
        if (listener != null) {
            verifyPasswordResetCodeListeners.add(listener);
        }
    }

    /**
     * Sends a pairing key result to every registered PairingTokenListener with requestId and key
     * unchanged. Each listener sees replies to all requests and must compare requestId itself if
     * it only wants its own.
     */
    private static void onReceivePairingToken(int requestId, String key){
        // With no listeners, the result is dropped after a note on standard output. Nothing stores
        // it for a listener registered later.
        if(pairingTokenListeners.size()==0){
            System.out.print("\nonReceivePairingKey - No listeners");
            return;
        }
        // Calls listeners one by one on the calling thread in registration order. A callback that
        // throws ends the loop, so later listeners miss this result.
        for (PairingTokenListener listener : new ArrayList<PairingTokenListener>(pairingTokenListeners)) {
            // The Register methods already refuse null, so entries added through them pass this
            // test.
            if(listener!=null) {
                listener.onReceiveKey(requestId, key);
            }
        }
    }

    /**
     * Passes requestId, endpointId and the EndpointInfo object to onEndpointReceived. All
     * listeners get the same EndpointInfo reference, so one that changes its state changes it for
     * the listeners called after it.
     */
    private static void onReceiveEndpointInfo(int requestId, String endpointId, EndpointInfo endpointInfo){
        if(endpointInfoListeners.size()==0){
            System.out.print("\nonReceiveEndpointInfo - No listeners");
            return;
        }
        for (EndpointInfoListener listener : new ArrayList<EndpointInfoListener>(endpointInfoListeners)) {
            if(listener!=null) {
                listener.onEndpointReceived(requestId, endpointId, endpointInfo);
            }
        }
    }

    /**
     * Reports only a request id, so listeners learn that an endpoint update finished but receive
     * no endpoint data from here.
     */
    private static void onUpdateEndpointInfo(int requestId){
        if(endpointUpdateListeners.size()==0){
            System.out.print("\nonUpdateEndpointInfo - No listeners");
            return;
        }
        for (EndpointInfoUpdateListener listener : new ArrayList<EndpointInfoUpdateListener>(endpointUpdateListeners)) {
            if(listener!=null) {
                listener.onEndpointUpdated(requestId);
            }
        }
    }

    /**
     * Passes the same UserInfo reference to every listener, along with requestId.
     */
    private static void onReceiveUserInfo(int requestId, UserInfo userInfo){
        if(userInfoListeners.size()==0){
            System.out.print("\nonReceiveUserInfo - No listeners");
            return;
        }
        for (UserInfoListener listener : new ArrayList<UserInfoListener>(userInfoListeners)) {
            if(listener!=null) {
                listener.onUserInfoReceived(requestId, userInfo);
            }
        }
    }

    /**
     * Carries only requestId, like onUpdateEndpointInfo.
     */
    private static void onUpdateUserInfo(int requestId){
        if(userUpdateListeners.size()==0){
            System.out.print("\nonUpdateUserInfo - No listeners");
            return;
        }
        for (UserInfoUpdateListener listener : new ArrayList<UserInfoUpdateListener>(userUpdateListeners)) {
            if(listener!=null) {
                listener.onUserInfoUpdated(requestId);
            }
        }
    }

    /**
     * Tells every AssociationCompleteListener that the request with this id has finished. No
     * endpoint or user data is passed.
     */
    private static void onCompleteAssociation(int requestId){
        if(completeAssociationListeners.size()==0){
            System.out.print("\nonCompleteAssociation - No listeners");
            return;
        }
        for (AssociationCompleteListener listener : new ArrayList<AssociationCompleteListener>(completeAssociationListeners)) {
            if(listener!=null) {
                listener.onAssociationComplete(requestId);
            }
        }
    }

    /**
     * Prints a line on every call, before the empty check, then gives the endpoint array to each
     * onAclReceive. The same array object is shared, so one listener replacing elements alters
     * what later listeners see.
     */
    private static void onReceiveAssociatedEndpoints(int requestId, AssociatedEndpoint[] array){
        System.out.print("\nReceived associated endpoint list");
        if(associatedEndpointsListeners.size()==0){
            System.out.print("\nonReceiveAssociatedEndpoints - No listeners");
            return;
        }
        for (AssociatedEndpointsListener listener : new ArrayList<AssociatedEndpointsListener>(associatedEndpointsListeners)) {
            if(listener!=null) {
                listener.onAclReceive(requestId, array);
            }
        }
    }

    /**
     * Like onReceiveAssociatedEndpoints, prints an unconditional line first. The no-listener note,
     * if any, follows on a second line.
     */
    private static void onReceiveRecordingRequestResponse(int requestId, RecordingRequestResponse response){
        System.out.print("\nReceived create recording request response");
        if(recordingRequestListeners.size()==0){
            System.out.print("\nonReceiveRecordingRequestResponse - No listeners");
            return;
        }
        for (RecordingRequestListener listener : new ArrayList<RecordingRequestListener>(recordingRequestListeners)) {
            if(listener!=null) {
                listener.onReceiveRecordingRequestResponse(requestId, response);
            }
        }
    }

    /**
     * Passes requestId, endpointId and the AssociatedUser array in that order to onReceiveUsers.
     * The array reference is shared by all listeners.
     */
    private static void onReceiveAssociatedUsers(int requestId, String endpointId, AssociatedUser[] associatedUsers){
        if(associatedUsersListeners.size()==0){
            System.out.print("\nonReceiveAssociatedUsers - No listeners");
            return;
        }
        for (AssociatedUsersListener listener : new ArrayList<AssociatedUsersListener>(associatedUsersListeners)) {
            if(listener!=null) {
                listener.onReceiveUsers(requestId, endpointId, associatedUsers);
            }
        }
    }

    /**
     * Passes requestId, endpointId and the DeviceEventsResponse unchanged to each EventsListener.
     */
    private static void onReceiveEvents(int requestId, String endpointId, DeviceEventsResponse eventsResponse){
        if(eventsListeners.size()==0){
            System.out.print("\nonReceiveEvents - No listeners");
            return;
        }
        for (EventsListener listener : new ArrayList<EventsListener>(eventsListeners)) {
            if(listener!=null) {
                listener.onReceiveEvents(requestId, endpointId, eventsResponse);
            }
        }
    }

    /**
     * Argument order must match onReceiveSensorSamples exactly: requestId, endpointId,
     * propertySelector, then the response object.
     */
    private static void onReceiveSensorSamples(int requestId, String endpointId, String propertySelector, SensorReportsResponse sensorReportsResponse){
        if(sensorSamplesListeners.size()==0){
            System.out.print("\nonReceiveSensorSamples - No listeners");
            return;
        }
        for (SensorSamplesListener listener : new ArrayList<SensorSamplesListener>(sensorSamplesListeners)) {
            if(listener!=null) {
                listener.onReceiveSensorSamples(requestId, endpointId, propertySelector, sensorReportsResponse);
            }
        }
    }

    /**
     * Another id-only notification: listeners learn that the association update with this
     * requestId completed.
     */
    private static void onUpdateAssociation(int requestId){
        if(updateAssociationListeners.size()==0 ){
            System.out.print("\nonUpdateAssociation - No listeners");
            return;
        }
        for (AssociationUpdateListener listener : new ArrayList<AssociationUpdateListener>(updateAssociationListeners)) {
            if(listener!=null) {
                listener.onAssociationUpdate(requestId);
            }
        }
    }

    /**
     * Passes requestId and the endpointId whose association was removed, letting a listener
     * identify the endpoint without keeping its own map from request id to endpoint.
     */
    private static void onCompleteRemoveAssociation(int requestId, String endpointId){
        if(removeAssociationCompleteListeners.size()==0){
            System.out.print("\nonCompleteRemoveAssociation - No listeners");
            return;
        }
        for (RemoveAssociationCompleteListener listener : new ArrayList<RemoveAssociationCompleteListener>(removeAssociationCompleteListeners)) {
            if(listener!=null) {
                listener.onCompleteAssociationRemove(requestId, endpointId);
            }
        }
    }

    /**
     * The long timestamp reaches listeners as the parameter startTimestampMs. Its value is not
     * converted, so whatever unit the caller used is what listeners get.
     */
    private static void onReceiveRecordedMediaUrl(int requestId, String[] urls, long timestamp){
        if(recordedMediaUrlListeners.size()==0){
            System.out.print("\nonReceiveRecordedMediaUrl - No listeners");
            return;
        }
        for (RecordedMediaUrlListener listener : new ArrayList<RecordedMediaUrlListener>(recordedMediaUrlListeners)) {
            if(listener!=null) {
                listener.onReceiveMediaUrl(requestId, urls, timestamp);
            }
        }
    }

    /**
     * Unlike most dispatchers, takes no request id. Every ReceiveMessageListener gets every
     * MessageData, so filtering must happen inside the listener.
     */
    private static void onReceiveMessageEvent(MessageData data){
        if(messageListeners.size()==0){
            System.out.print("\nonReceiveMessageEvent - No listeners");
            return;
        }
        for (ReceiveMessageListener listener : new ArrayList<ReceiveMessageListener>(messageListeners)) {
            if(listener!=null) {
                listener.onMessage(data);
            }
        }
    }

    /**
     * Calls onPresenceStatus on each listener with requestId and the endpoint id array.
     */
    private static void onReceivePresence(int requestId, String[] endpointId, PresenceStatus[] presence){
        if(getPresenceListeners.size()==0){
            System.out.print("\nonReceivePresence - No listeners");
            return;
        }
        for (GetPresenceListener listener : new ArrayList<GetPresenceListener>(getPresenceListeners)) {
            if(listener!=null) {
                listener.onPresenceStatus(requestId, endpointId);
            }
        }
    }

    /**
     * An event rather than a reply: endpointId, clientKey and presence go to onPresenceChange in
     * that order, with no request id to correlate.
     */
    private static void endpointPresenceChangeEvent(String endpointId, String clientKey, PresenceStatus presence){
        if(presenceChangeListeners.size()==0){
            System.out.print("\nendpointPresenceChangeEvent - No listeners");
            return;
        }
        for (EndpointPresenceChangeListener listener : new ArrayList<EndpointPresenceChangeListener>(presenceChangeListeners)) {
            if(listener!=null) {
                listener.onPresenceChange(endpointId, clientKey, presence);
            }
        }
    }

    /**
     * Passes endpointId, the new PeerRole and the PeerStatus to each EndpointRoleChangeListener.
     * No request id is involved.
     */
    private static void endpointRoleChangeEvent(String endpointId, PeerRole role, PeerStatus status){
        if(roleChangeListeners.size()==0){
            System.out.print("\nendpointRoleChangeEvent - No listeners");
            return;
        }
        for (EndpointRoleChangeListener listener : new ArrayList<EndpointRoleChangeListener>(roleChangeListeners)) {
            if(listener!=null) {
                listener.onRoleChange(endpointId, role, status);
            }
        }
    }

    /**
     * Carries only the endpoint id, so listeners cannot tell from this call what caused the reset.
     */
    private static void endpointResetEvent(String endpointId){
        if(resetEndpointListeners.size()==0){
            System.out.print("\nendpointResetEvent - No listeners");
            return;
        }
        for (EndpointResetListener listener : new ArrayList<EndpointResetListener>(resetEndpointListeners)) {
            if(listener!=null) {
                listener.onEndpointReset(endpointId);
            }
        }
    }

    /**
     * Parameter order is changedInfo first, then endpointId and userId, and onEndpointInfoChanged
     * receives them in the same order.
     */
    private static void endpointInfoChangeEvent(ChangedInfo changedInfo, String endpointId, String userId){
        if(endpointInfoChangedListeners.size()==0){
            System.out.print("\nendpointInfoChangeEvent - No listeners");
            return;
        }
        for (EndpointInfoChangeListener listener : new ArrayList<EndpointInfoChangeListener>(endpointInfoChangedListeners)) {
            if(listener!=null) {
                listener.onEndpointInfoChanged(changedInfo, endpointId, userId);
            }
        }
    }

    /**
     * The PresenceStatus value reaches listeners in the parameter named connected. It is passed
     * through unchanged, so listeners must interpret the enum themselves.
     */
    private static void connectivityChangeEvent(PresenceStatus status){
        if(connectivityChangeListeners.size()==0){
            System.out.print("\nconnectivityChangeEvent - No listeners");
            return;
        }
        for (ConnectivityChangeListener listener : new ArrayList<ConnectivityChangeListener>(connectivityChangeListeners)) {
            if(listener!=null) {
                listener.onConnectivityChange(status);
            }
        }
    }

    /**
     * The int received here as requestId is what onStopped gets in its parameter err. No
     * translation happens between the two names.
     */
    private static void onAccessStopped(int requestId){
        if(accessStopListeners.size()==0){
            System.out.print("\nonAccessStopped - No listeners");
            return;
        }
        for (AccessStopListener listener : new ArrayList<AccessStopListener>(accessStopListeners)) {
            if(listener != null){
                listener.onStopped(requestId);
            }
        }
    }

    /**
     * Uses println with no leading newline, unlike the print("\n...") notes above. The message
     * therefore ends its own line instead of starting a new one.
     */
    private static void onPostStreamQualityProfile(int requestId, String profile){
        if(postStreamQualityListeners.size()==0){
            System.out.println("onPostStreamQualityProfile - No listener");
            return;
        }
        for (PostStreamQualityListener listener : new ArrayList<PostStreamQualityListener>(postStreamQualityListeners)) {
            if(listener != null){
                listener.onPostStreamQualityProfile(requestId, profile);
            }
        }
    }

    /**
     * Gives each GetAppVersionListener the request id and the same AppVersionResponse reference.
     */
    private static void onGetAppVersion(int requestId, AppVersionResponse response){
        if(getAppVersionListeners.size() == 0){
            System.out.println("onGetAppVersion - no listener");
            return;
        }
        for (GetAppVersionListener listener : new ArrayList<GetAppVersionListener>(getAppVersionListeners)) {
            if(listener != null){
                listener.onGetAppVersion(requestId, response);
            }
        }
    }

    /**
     * Hands the same HashMap instance to every listener. A listener that puts or removes keys
     * changes the map that the next listener reads.
     */
    private static void onGetEndpointProperties(int requestId, HashMap<String, String> properties){
        if(getEndpointPropertyListeners.size()==0){
            System.out.println("onGetEndpointProperty - No listener");
            return;
        }
        for (GetEndpointPropertyListener listener : new ArrayList<GetEndpointPropertyListener>(getEndpointPropertyListeners)) {
            if(listener != null){
                listener.onGetEndpointProperty(requestId, properties);
            }
        }
    }

    /**
     * Prints "onCheckFirmwareUpdate" on every call, then the no-listener note if the list is
     * empty. An unheard result therefore produces two lines.
     */
    private static void onCheckFirmwareUpdate(int requestId, FirmwareResponseV2 response){
        System.out.println("onCheckFirmwareUpdate");
        if(checkFirmwareUpdateListeners.size()==0){
            System.out.println("onCheckFirmwareUpdate - No listener");
            return;
        }
        for (CheckFirmwareUpdateListener listener : new ArrayList<CheckFirmwareUpdateListener>(checkFirmwareUpdateListeners)) {
            if(listener != null){
                listener.onCheckFirmwareUpdate(requestId, response);
            }
        }
    }

    /**
     * Same pattern as onCheckFirmwareUpdate but for the bulk list. Single and bulk results never
     * cross over.
     */
    private static void onCheckFirmwareUpdateBulk(int requestId, FirmwareResponseBulk bulk){
        System.out.println("onCheckFirmwareUpdateBulk");
        if(checkFirmwareUpdateBulkListeners.size()==0){
            System.out.println("onCheckFirmwareUpdateBulk - No listener");
            return;
        }
        for (CheckFirmwareUpdateBulkListener listener : new ArrayList<CheckFirmwareUpdateBulkListener>(checkFirmwareUpdateBulkListeners)) {
            if(listener != null){
                listener.onCheckFirmwareUpdateBulk(requestId, bulk);
            }
        }
    }

    /**
     * isEmpty() here and size()==0 elsewhere test the same condition, and both take the list's
     * lock.
     */
    private static void onSendMessage(int requestId, int result){
        if (sendMessageListeners.isEmpty()) {
            System.out.println("onSendMessage - No listener");
            return;
        }
        for (SendMessageListener listener : new ArrayList<SendMessageListener>(sendMessageListeners)) {
            if (listener != null) {
                listener.onSendMessage(requestId, result);
            }
        }
    }

    /**
     * The note uses print without a newline on either side, so it can run onto the same output
     * line as neighbouring text.
     */
    private static void onReceiveDeployedEventTrigger(int requestId, CompositeTriggerList list){
        if(getDeployedEventTriggerListeners.size()==0){
            System.out.print("onReceiveDeployedEventTrigger - No listeners");
            return;
        }
        for (GetDeployedEventTriggerListener listener : new ArrayList<GetDeployedEventTriggerListener>(getDeployedEventTriggerListeners)) {
            if(listener!=null) {
                listener.onReceiveDeployedEventTrigger(requestId, list);
            }
        }
    }

    /**
     * Passes AIContainerListResponse unchanged to each AIContainersListener.
     */
    private static void onReceiveAiContainers(int requestId, AIContainerListResponse response){
        if(aiContainersListeners.isEmpty()){
            System.out.println("onReceiveAiContainers - No listener");
            return;
        }
        for (AIContainersListener listener : new ArrayList<AIContainersListener>(aiContainersListeners)) {
            if(listener != null){
                listener.onReceiveAiContainers(requestId, response);
            }
        }
    }

    /**
     * Passes the EventLog array reference to each listener. An empty array still counts as a
     * result and is delivered.
     */
    private static void onReceiveEventLogs(int requestId, EventLog[] logs){
        if(eventLogListeners.size()==0){
            System.out.print("\nonReceiveEventLogs - No listeners");
            return;
        }
        for (EventLogListener listener : new ArrayList<EventLogListener>(eventLogListeners)) {
            if(listener!=null) {
                listener.onReceiveEventLogs(requestId, logs);
            }
        }
    }

    /**
     * Uses the same CompositeTriggerList type as onReceiveDeployedEventTrigger but walks
     * eventTriggersListeners, so each list hears only its own dispatcher.
     */
    private static void onReceiveEventTriggers(int requestId, CompositeTriggerList list){
        if(eventTriggersListeners.isEmpty()){
            System.out.println("onReceiveEventTriggers - No listener");
            return;
        }
        for (EventTriggersListener listener : new ArrayList<EventTriggersListener>(eventTriggersListeners)) {
            if(listener != null){
                listener.onReceiveEventTriggers(requestId, list);
            }
        }
    }

    /**
     * Sends one EndpointCapability to every listener with its request id.
     */
    private static void onReceiveEndpointCapability(int requestId, EndpointCapability endpointCapability){
        if(endpointCapabilityListeners.isEmpty()){
            System.out.println("onReceiveEndpointCapability - No listener");
            return;
        }
        for (EndpointCapabilityListener listener : new ArrayList<EndpointCapabilityListener>(endpointCapabilityListeners)) {
            if (listener != null) {
                listener.onReceiveEndpointCapability(requestId, endpointCapability);
            }
        }
    }
    
    /**
     * Sends one DeviceCapabilities object to every listener with its request id.
     */
    private static void onReceiveDeviceCapabilities(int requestId, DeviceCapabilities deviceCapabilities){
        if(deviceCapabilitiesListeners.isEmpty()){
            System.out.println("onReceiveDeviceCapabilities - No listener");
            return;
        }
        for (DeviceCapabilitiesListener listener : new ArrayList<DeviceCapabilitiesListener>(deviceCapabilitiesListeners)) {
            if (listener != null) {
                listener.onReceiveDeviceCapabilities(requestId, deviceCapabilities);
            }
        }
    }
    
    /**
     * Sends the PackageVersions object unchanged, the same type that reportCapabilities accepts.
     */
    private static void onReceivePackageVersions(int requestId, PackageVersions packageVersions){
        if(packageVersionsListeners.isEmpty()){
            System.out.println("onReceivePackageVersions - No listener");
            return;
        }
        for (PackageVersionsListener listener : new ArrayList<PackageVersionsListener>(packageVersionsListeners)) {
            if (listener != null) {
                listener.onReceivePackageVersions(requestId, packageVersions);
            }
        }
    }

    /**
     * Delivers a single EventRecordingRequestStatus. The array form goes to the list handled by
     * onReceiveEventRecordingRequestStatusList.
     */
    private static void onReceiveEventRecordingRequestStatus(int requestId, EventRecordingRequestStatus eventRequestStatus){
        if(eventRecordingRequestStatusListeners.isEmpty()){
            System.out.println("onReceiveEventRecordingRequestStatus - No listener");
            return;
        }
        for (EventRecordingRequestStatusListener listener : new ArrayList<EventRecordingRequestStatusListener>(eventRecordingRequestStatusListeners)) {
            if (listener != null) {
                listener.onReceiveEventRecordingRequestStatus(requestId, eventRequestStatus);
            }
        }
    }

    /**
     * Delivers the whole status array in one callback per listener, not one callback per element.
     */
    private static void onReceiveEventRecordingRequestStatusList(int requestId, EventRecordingRequestStatus[] statusList){
        if(eventRecordingRequestStatusListListeners.isEmpty()){
            System.out.println("onReceiveEventRecordingRequestStatusList - No listener");
            return;
        }
        for (EventRecordingRequestStatusListListener listener : new ArrayList<EventRecordingRequestStatusListListener>(eventRecordingRequestStatusListListeners)) {
            if (listener != null) {
                listener.onReceiveEventRecordingRequestStatusList(requestId, statusList);
            }
        }
    }

    /**
     * Passes requestId and OtaStatusResponse to each listener.
     */
    private static void onReceiveOtaStatusResponse(int requestId, OtaStatusResponse otaStatusResponse) {
        if (otaStatusResponseListeners.isEmpty()) {
            System.out.println("onReceiveOtaStatusResponse - No listener");
            return;
        }
        for (OtaStatusResponseListener listener : new ArrayList<OtaStatusResponseListener>(otaStatusResponseListeners)) {
            if (listener != null) {
                listener.onReceiveOtaStatusResponse(requestId, otaStatusResponse);
            }
        }
    }

    /**
     * Id-only reply: listeners learn that the share request with this id has completed.
     */
    private static void onReceiveShareEndpointResponse(int requestId) {
        if (shareEndpointListeners.isEmpty()) {
            System.out.println("onReceiveShareEndpointResponse = No listener");
            return;
        }
        for (ShareEndpointListener listener : new ArrayList<ShareEndpointListener>(shareEndpointListeners)) {
            if (listener != null) {
                listener.onReceiveShareEndpointResponse(requestId);
            }
        }
    }

    /**
     * Id-only reply for the password reset result.
     */
    private static void onReceiveResetPasswordResponse(int requestId) {
        if (resetPasswordListeners.isEmpty()) {
            System.out.println("onReceiveResetPasswordResponse = No listener");
            return;
        }
        for (ResetPasswordListener listener : new ArrayList<ResetPasswordListener>(resetPasswordListeners)) {
            if (listener != null) {
                listener.onReceiveResetPasswordResponse(requestId);
            }
        }
    }

    /**
     * Id-only reply, dispatched to resetPasswordRequestListeners rather than
     * resetPasswordListeners.
     */
    private static void onReceiveResetPasswordRequestResponse(int requestId) {
        if (resetPasswordRequestListeners.isEmpty()) {
            System.out.println("onReceiveResetPasswordRequestResponse = No listener");
            return;
        }
        for (ResetPasswordRequestListener listener : new ArrayList<ResetPasswordRequestListener>(resetPasswordRequestListeners)) {
            if (listener != null) {
                listener.onReceiveResetPasswordRequestResponse(requestId);
            }
        }
    }

    /**
     * Id-only reply for a password change.
     */
    private static void onReceiveChangePasswordResponse(int requestId) {
        if (changePasswordListeners.isEmpty()) {
            System.out.println("onReceiveChangePasswordResponse = No listener");
            return;
        }
        for (ChangePasswordListener listener : new ArrayList<ChangePasswordListener>(changePasswordListeners)) {
            if (listener != null) {
                listener.onReceiveChangePasswordResponse(requestId);
            }
        }
    }

    /**
     * The boolean verified is passed through unchanged and arrives as the listener parameter
     * result.
     */
    private static void onReceiveVerifyPasswordResetCodeResponse(int requestId, boolean verified) {
        if (verifyPasswordResetCodeListeners.isEmpty()) {
            System.out.println("onReceiveVerifyPasswordResetCodeResponse = No listener");
            return;
        }
        for (VerifyPasswordResetCodeListener listener : new ArrayList<VerifyPasswordResetCodeListener>(verifyPasswordResetCodeListeners)) {
            if (listener != null) {
                listener.onReceiveVerifyPasswordResetCodeResponse(requestId, verified);
            }
        }
    }

    /**
     * Each listener interface has a single abstract method, so a lambda or method reference can
     * implement it where the language level allows.
     */
    public interface PairingTokenListener {
        void onReceiveKey(int requestId, String key);
    }

    public interface EndpointInfoListener {
        void onEndpointReceived(int requestId, String endpointId, EndpointInfo endpointInfo);
    }

    public interface EndpointInfoUpdateListener {
        void onEndpointUpdated(int requestId);
    }

    public interface UserInfoListener {
        void onUserInfoReceived(int requestId, UserInfo userInfo);
    }

    public interface UserInfoUpdateListener {
        void onUserInfoUpdated(int requestId);
    }

    public interface AssociationCompleteListener {
        void onAssociationComplete(int requestId);
    }

    /**
     * The callback parameter is named acl but receives the AssociatedEndpoint array that
     * onReceiveAssociatedEndpoints was given.
     */
    public interface AssociatedEndpointsListener {
        void onAclReceive(int requestId, AssociatedEndpoint[] acl);
    }

    public interface RecordingRequestListener{
        void onReceiveRecordingRequestResponse(int requestId, RecordingRequestResponse requestResponse);
    }

    public interface AssociatedUsersListener {
        void onReceiveUsers(int requestId, String endpointId, AssociatedUser[] users);
    }
        
    public interface EventsListener {
        void onReceiveEvents(int requestId, String endpointId, DeviceEventsResponse eventsResponse);
    }

    public interface SensorSamplesListener {
        void onReceiveSensorSamples(int requestId, String endpointId, String propertySelector, SensorReportsResponse sensorReportsResponse);
    }

    public interface AssociationUpdateListener {
        void onAssociationUpdate(int requestId);
    }

    public interface RemoveAssociationCompleteListener {
        void onCompleteAssociationRemove(int requestId, String endpointId);
    }

    /**
     * The value in startTimestampMs is the timestamp argument of onReceiveRecordedMediaUrl, passed
     * unchanged.
     */
    public interface RecordedMediaUrlListener {
        void onReceiveMediaUrl(int requestId, String[] urls, long startTimestampMs);
    }

    public interface ReceiveMessageListener {
        void onMessage(MessageData messageData);
    }

    /**
     * Receives the request id and endpoint id array. No PresenceStatus values arrive through this
     * method.
     */
    public interface GetPresenceListener {
        void onPresenceStatus(int requestId, String[] endpointId);
    }

    public interface EndpointPresenceChangeListener {
        void onPresenceChange(String endpointId, String clientKey, PresenceStatus presenceStatus);
    }

    public interface EndpointRoleChangeListener {
        void onRoleChange(String endpointId, PeerRole role, PeerStatus peerStatus);
    }

    public interface EndpointResetListener {
        void onEndpointReset(String endpointId);
    }

    public interface EndpointInfoChangeListener {
        void onEndpointInfoChanged(ChangedInfo changedInfo, String endpointId, String userId);
    }

    /**
     * connected is a PresenceStatus, not a boolean, so implementations must inspect the enum
     * value.
     */
    public interface ConnectivityChangeListener {
        void onConnectivityChange(PresenceStatus connected);
    }

    /**
     * err holds the int that onAccessStopped received as requestId.
     */
    public interface AccessStopListener {
        void onStopped(int err);
    }

    public interface PostStreamQualityListener {
        void onPostStreamQualityProfile(int requestId, String profile);

    }

    public interface GetAppVersionListener {
        void onGetAppVersion(int requestId, AppVersionResponse response);
    }

    /**
     * Declared with HashMap rather than Map, so implementations must accept that concrete type.
     */
    public interface GetEndpointPropertyListener {
        void onGetEndpointProperty(int requestId, HashMap<String, String> properties);
    }

    public interface CheckFirmwareUpdateListener {
        void onCheckFirmwareUpdate(int requestId, FirmwareResponseV2 response);
    }

    public interface CheckFirmwareUpdateBulkListener {
        void onCheckFirmwareUpdateBulk(int requestId, FirmwareResponseBulk bulk);
    }

    public interface SendMessageListener {
        void onSendMessage(int requestId, int result);
    }

    public interface GetDeployedEventTriggerListener {
        void onReceiveDeployedEventTrigger(int requestId, CompositeTriggerList list);
    }

    public interface AIContainersListener{
        void onReceiveAiContainers(int requestId, AIContainerListResponse response);
    }

    public interface EventLogListener {
        void onReceiveEventLogs(int requestId, EventLog[] logs);
    }

    public interface EventTriggersListener {
        void onReceiveEventTriggers(int requestId, CompositeTriggerList list);
    }

    public interface EndpointCapabilityListener {
        void onReceiveEndpointCapability(int requestId, EndpointCapability endpointCapability);
    }

    public interface DeviceCapabilitiesListener {
        void onReceiveDeviceCapabilities(int requestId, DeviceCapabilities deviceCapabilities);
    }

    public interface PackageVersionsListener {
        void onReceivePackageVersions(int requestId, PackageVersions packageVersions);
    }

    public interface EventRecordingRequestStatusListener {
        void onReceiveEventRecordingRequestStatus(int requestId, EventRecordingRequestStatus eventRequestStatus);
    }

    public interface EventRecordingRequestStatusListListener {
        void onReceiveEventRecordingRequestStatusList(int requestId, EventRecordingRequestStatus[] statusList);
    }

    public interface OtaStatusResponseListener {
        void onReceiveOtaStatusResponse(int requestId, OtaStatusResponse otaStatusResponse);
    }

    public interface ShareEndpointListener {
        void onReceiveShareEndpointResponse(int requestId);
    }

    public interface ResetPasswordListener {
        void onReceiveResetPasswordResponse(int requestId);
    }

    public interface ResetPasswordRequestListener {
        void onReceiveResetPasswordRequestResponse(int requestId);
    }

    public interface ChangePasswordListener {
        void onReceiveChangePasswordResponse(int requestId);
    }

    /**
     * result carries the verified flag from onReceiveVerifyPasswordResetCodeResponse.
     */
    public interface VerifyPasswordResetCodeListener {
        void onReceiveVerifyPasswordResetCodeResponse(int requestId, boolean result);
    }

    /**
     * Empties every listener list, each under its own lock in turn, so a dispatch on another
     * thread can still run between two clear calls. The lists are static, so this clears them for
     * every Access instance. A new list added above must also be cleared here or its listeners
     * survive.
     */
    public void clearAllListeners() {
        pairingTokenListeners.clear();
        endpointInfoListeners.clear();
        endpointUpdateListeners.clear();
        userInfoListeners.clear();
        userUpdateListeners.clear();
        completeAssociationListeners.clear();
        associatedEndpointsListeners.clear();
        recordingRequestListeners.clear();
        associatedUsersListeners.clear();
        eventsListeners.clear();
        sensorSamplesListeners.clear();
        updateAssociationListeners.clear();
        removeAssociationCompleteListeners.clear();
        recordedMediaUrlListeners.clear();
        messageListeners.clear();
        getPresenceListeners.clear();
        presenceChangeListeners.clear();
        roleChangeListeners.clear();
        resetEndpointListeners.clear();
        endpointInfoChangedListeners.clear();
        connectivityChangeListeners.clear();
        accessStopListeners.clear();
        postStreamQualityListeners.clear();
        getAppVersionListeners.clear();
        getEndpointPropertyListeners.clear();
        checkFirmwareUpdateListeners.clear();
        checkFirmwareUpdateBulkListeners.clear();
        sendMessageListeners.clear();
        getDeployedEventTriggerListeners.clear();
        eventLogListeners.clear();
        aiContainersListeners.clear();
        eventTriggersListeners.clear();
        endpointCapabilityListeners.clear();
        deviceCapabilitiesListeners.clear();
        packageVersionsListeners.clear();
        eventRecordingRequestStatusListeners.clear();
        eventRecordingRequestStatusListListeners.clear();
        otaStatusResponseListeners.clear();
        shareEndpointListeners.clear();
        resetPasswordListeners.clear();
        resetPasswordRequestListeners.clear();
        changePasswordListeners.clear();
        verifyPasswordResetCodeListeners.clear();
    }

    /**
     * Native methods have no Java body. The JVM binds each to a loaded native library on first
     * call and throws UnsatisfiedLinkError if none provides it.
     */
    public native AccessRet build();
    public native AccessRet start();
    public native AccessRet stop();
    /**
     * Returns void, unlike build, start and stop, so a failure cannot be reported through an
     * AccessRet here.
     */
    public native void release();
    public native AccessRet logout();
    public native AccessRet resetSelf();
    /**
     * Returns a plain boolean instead of an AccessRet.
     */
    public native boolean isValidInstance();

    // user functions
    public native AccessRet getPairingToken();
    /**
     * Takes the user id as a String, while the first shareEndpoint overload takes userId as a
     * long.
     */
    public native AccessRet getUserInfo(String userId);
    public native AccessRet updateUserInfo(String userData);
    public native AccessRet deactivateUser();

    // endpoint functions
    public native AccessRet getEndpointInfo(String endpointId);
    /**
     * Takes the endpoint id as a String plus an EndpointUpdateRequest object.
     */
    public native AccessRet updateEndpointInfo(String endpointId, EndpointUpdateRequest endpointUpdate);
    public native AccessRet resetEndpoint(String endpointId);

    // association functions
    public native AccessRet getAssociatedEndpoints();
    /**
     * Returns void, so the caller gets no AccessRet from this cache variant, unlike
     * getAssociatedEndpoints.
     */
    public native void getAssociatedEndpointsFromCache();
    public native AccessRet getAssociatedUsers(String endpointId);
    public native AccessRet subscribeForAssociatedEndpoints();
    /**
     * Takes the role as a PeerRole enum, the same type that endpointRoleChangeEvent later reports.
     */
    public native AccessRet associateEndpoint(String endpointId, String userId, PeerRole role);
    public native AccessRet removeAssociation(String endpointId, String userId);
    /**
     * Uses the same three-argument shape as associateEndpoint, with the same PeerRole type for the
     * new role.
     */
    public native AccessRet updateAssociationRole(String endpointId, String userId, PeerRole role);

    // sensor data retrieval functions
    public native AccessRet getSensorSamples(String endpointId, int pageSize, String name, String startTimeString, String endTimeString, String page);
    /**
     * pageSize is an int and page a String, matching the shape of getSensorSamples.
     */
    public native AccessRet getEvents(String endpointId, int pageSize, String page);
    /**
     * Takes the endpoint id as a long, while getEndpointInfo and getEvents take a String. Callers
     * must convert to the type each method declares.
     */
    public native AccessRet getProperties(long endpointId);

    // media functions
    public native AccessRet createRecordingRequest(long endpointId, long startAtMs, int durationMs, String timezone, RecordingType type);
    /**
     * fromIndex and toIndex are ints, so a range beyond Integer.MAX_VALUE, 2,147,483,647, cannot
     * be expressed.
     */
    public native AccessRet getRecordingRequestStatusList(long endpointId, int fromIndex, int toIndex);
    /**
     * Looks up one recording status by a String command id rather than by endpoint.
     */
    public native AccessRet getRecordingRequestStatus(String commandId);
    /**
     * startAtMs is a long, like the startAtMs of createRecordingRequest, whose durationMs is an
     * int capped at 2,147,483,647 ms, about 24.8 days.
     */
    public native AccessRet getRecordedMediaUrl(String recordedMediaInfoId, long startAtMs);

    // messaging functions
    public native AccessRet getPresence(String[] clientKeys);
    /**
     * Takes the MessageData type that ReceiveMessageListener.onMessage delivers.
     */
    public native AccessRet sendMessage(MessageData messageData);
    /**
     * Both arguments are Strings. The message type is not an enum here.
     */
    public native AccessRet sendEvent(String endpointId, String messageType);

    // notification registration functions
    public native long enableMessageNotificationWithRegistrationId(String token);
    /**
     * These WithRegistrationId variants return a long rather than an AccessRet. That long is the
     * same type that disableNotification takes.
     */
    public native long enablePresenceChangeNotificationWithRegistrationId();
    /**
     * Returns an AccessRet and no registration id, unlike the WithRegistrationId form just above.
     */
    public native AccessRet enablePresenceChangeNotification();
    public native long enableRoleChangeNotificationWithRegistrationId();
    public native AccessRet enableRoleChangeNotification();
    public native long enableConnectivityChangeNotificationWithRegistrationId();
    public native AccessRet enableConnectivityChangeNotification();
    public native long enableEndpointResetNotificationWithRegistrationId();
    public native AccessRet enableEndpointResetNotification();
    public native long enableEndpointInfoChangeNotificationWithRegistrationId();
    public native AccessRet enableEndpointInfoChangeNotification();
    /**
     * The token-taking pair mirrors enableMessageNotificationWithRegistrationId, which returns a
     * long instead of this AccessRet.
     */
    public native AccessRet enableMessageNotification(String token);
    /**
     * Takes a long registration id, the same type the WithRegistrationId methods return.
     */
    public native AccessRet disableNotification(long registrationId);

    // miscellaneous functions
    public native String getCacheDirectory();
    /**
     * Returns void, so an unusable path produces no AccessRet here.
     */
    public native void setCacheDirectory(String cacheDir);
    public native String getEndpointId();
    public native String getEndpointName();
    public native String getEndpointSecret();
    /**
     * Returns an EndpointType enum, while the other getters here return Strings.
     */
    public native EndpointType getEndpointType();
    public native String getTenantId();
    public native String getUserId();
    public native String getUserName();
    /**
     * Returns a boolean rather than the PresenceStatus that connectivityChangeEvent delivers.
     */
    public native boolean hasConnectivity();
    public native String getBaseUrl();
    /**
     * Takes a key and secret. APPFactoryProvision below additionally takes an endpoint id first.
     */
    public native AccessRet factoryProvisionEndpoint(String key, String secret);
    /**
     * Takes an array of StreamQualityProfile for one String endpoint id.
     */
    public native AccessRet postStreamQuality(String endpointId, StreamQualityProfile[] streamQuality);
    public native AccessRet APPFactoryProvision(String endPointId, String key, String secret);
    /**
     * All four parameters are Strings, passed in the order current version, platform type,
     * channel, package name.
     */
    public native AccessRet getAppVersion(String currentVersion, String platformType, String channel, String packageName);
    /**
     * Single-endpoint check with a long id. checkFirmwareUpdateBulk takes a long array with the
     * same channel String.
     */
    public native AccessRet checkFirmwareUpdate(long endpointId, String channel);
    public native AccessRet checkFirmwareUpdateBulk(long[] endpointIds, String channel);

    /**
     * Takes a request object instead of separate parameters, as getEventLogsUserAclList does.
     */
    public native AccessRet getEventLogList(GetEventLogListRequest getEventLogListRequest);
    /**
     * triggerType is an int, not an enum, so callers pass the raw number.
     */
    public native AccessRet getDeployedEventTrigger(long endpointId, int triggerType, String name);
    public native AccessRet getEventLogsUserAclList(GetEventLogsUserAclListRequest request);
    /**
     * getDeployedAIContainer and getDeployedAIContainerForAclDevice share the signature (long,
     * int, String), so only the method name selects which is called.
     */
    public native AccessRet getDeployedAIContainer(long endpointId, int type, String version);
    public native AccessRet getEndpointCapabilities(long endpointId);
    public native AccessRet getPackageVersions(long endpointId);
    public native AccessRet getDeployedAIContainerForAclDevice(long endpointId, int type, String version);
    /**
     * Shares the (long, int, String) shape with getDeployedAIContainerForAclDevice, although
     * getDeployedEventTrigger takes a name String where this takes a version.
     */
    public native AccessRet getDeployedEventTriggerForAclDevice(long endpointId, int type, String version);
    /**
     * Overload chosen by argument types. For example, shareEndpoint("e1", 42L, "add", role) binds
     * here. Passing a String e-mail, or null as the second argument, binds to the String overload
     * below, because a primitive long cannot take null.
     */
    public native AccessRet shareEndpoint(String endpointId, long userId, String action, PeerRole role);
    /**
     * The role is a String in this overload and a PeerRole in the other, so the same role must be
     * written in two forms.
     */
    public native AccessRet shareEndpoint(String endpointId, String destination_email, String action, String role);
    /**
     * Takes the endpoint id as a String, while checkFirmwareUpdate takes a long.
     */
    public native AccessRet getOtaStatus(String endpointId);

    /**
     * ttl is an int, and obuDeviceId is a String passed after the three enum arguments.
     */
    public native AccessRet postReports(Property[] properties, ReportType eventType, ReportSeverity severity, ReportModule module, String obuDeviceId, int ttl);
    /**
     * Returns an android.util.Pair whose first is a String and whose second is the AccessRet, so
     * callers must read both fields.
     */
    public native Pair<String, AccessRet> tenantAccess(String tenantId);
    public native String getDomain();
    /**
     * Takes only an email. resetPassword below adds the new password and a code.
     */
    public native AccessRet resetPasswordRequest(String email);
    public native AccessRet resetPassword(String email, String password, String code);
    /**
     * Seven String parameters in a fixed order. Swapping two of them still compiles, so the
     * argument order must be checked by eye.
     */
    public native AccessRet fieldProvisionApp(String appId, String appSecret, String name, String enrollmentId, String category, String appVersion, String tenantId);
    public native AccessRet fieldProvisionDevice(String endpointId, String endpointSecret, String name, String tenantId);
    /**
     * Takes both an endpoint id and an IMEI String.
     */
    public native AccessRet getDeviceCapabilities(String endpointId, String imei);

    /**
     * Pair.first holds the FirmwareVersion array and Pair.second the AccessRet.
     */
    public native Pair<FirmwareVersion[], AccessRet> getFirmwareVersion(String version);
    public native String getEmail();
    public native String getImageUrl();
    /**
     * Sends the same PackageVersions type that PackageVersionsListener receives.
     */
    public native AccessRet reportCapabilities(PackageVersions packageVersions);
    /**
     * Returns an array of String pairs, with no AccessRet alongside.
     */
    public native Pair<String, String>[] getTenantList();
    /**
     * Six String parameters, distinct from fieldProvisionApp in both count and order.
     */
    public native AccessRet newFieldProvisionApp(String mobileAppId, String enrollmentSecret, String dateStamp, String category, String appVersion, String regionCode);
}
