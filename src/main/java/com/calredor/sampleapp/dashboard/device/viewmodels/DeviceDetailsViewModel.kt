/*
 * Drives a device details screen: it loads an endpoint's AI container, trigger list and firmware
 * versions, and runs the rename, reset or remove, share, role-change and revoke actions. Two
 * holder objects, aiContainerDetails and softwareVersionDetails, are filled in place by
 * asynchronous callbacks and reposted whole, so observers always receive the same instance with
 * whatever fields have arrived so far. Every network action follows one pattern: check
 * connectivity, post a PROGRESS InfoMessage, send the command with a ResponseListener, then post
 * SUCCESS or ERROR and detach the command inside the callback. updateEndpointId is the only path
 * that feeds aclEndpoint, so it should run before addPeerToEndpoint reads the endpoint label.
 */
package com.calredor.sampleapp.dashboard.device.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calredor.access.AIContainerListResponse
import com.calredor.access.AssociatedUser
import com.calredor.access.CompositeTriggerList
import com.calredor.access.PeerRole
import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.accesscontrol.api.AccessListApi
import com.calredor.anyconnectsdk.accesscontrol.api.AccessUserApi
import com.calredor.anyconnectsdk.accesscontrol.data.AssociatedUserResponse
import com.calredor.anyconnectsdk.endpoint.api.EndpointFirmwareApi
import com.calredor.anyconnectsdk.onboard.api.AIContainerApi
import com.calredor.anyconnectsdk.onboard.api.EndpointApi
import com.calredor.anyconnectsdk.onboard.api.TriggerListApi
import com.calredor.anyconnectsdk.onboard.data.CameraNameUpdateData
import com.calredor.anyconnectsdk.reporter.SentryReporter
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.data.InfoMessage
import com.calredor.sampleapp.accesscontrol.details.data.InfoMessageType
import com.calredor.sampleapp.appDatabase.CameraInfoProvider
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.appDatabase.repo.AssociatedUserRepo
import com.calredor.sampleapp.dashboard.AIContainerDetails
import com.calredor.sampleapp.dashboard.SoftwareVersionDetails
import com.calredor.sampleapp.data.SentryUserFactory
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

import java.util.Locale

class DeviceDetailsViewModel : ViewModel() {
    private val logger = TaggedLogger("DeviceDetailsViewModel")
    /**
     * One instance shared by the getAiContainerInfo and getTriggerList callbacks; each writes
     * different fields and reposts the same object, so both results merge whichever response comes
     * back first.
     */
    private val aiContainerDetails = AIContainerDetails()
    val aiContainerLiveData = MutableLiveData<AIContainerDetails>()
    /**
     * Carries the PROGRESS, SUCCESS and ERROR messages of every action on one channel, so a later
     * action's message replaces an earlier one's.
     */
    val infoMessage = MutableLiveData<InfoMessage>()
    /**
     * Only ever posted true, after a successful reset or removal in deleteAcl; nothing here posts
     * false.
     */
    val responseLiveData = MutableLiveData<Boolean>()
    private val softwareVersionDetails = SoftwareVersionDetails()
    val softwareVersionDetailsLiveData = MutableLiveData<SoftwareVersionDetails>()
    /**
     * Holds either the full user list or the email-filtered one, depending on which
     * requestAssociatedUserList overload posted last.
     */
    val userListLiveData = MutableLiveData<List<AssociatedUser>>()
    /**
     * User-list load failures go here rather than to infoMessage, so they do not replace action
     * messages.
     */
    val aclListErrorMessage = MutableLiveData<String>()
    /**
     * Assigned in updateEndpointId just before its only read there; the other methods take the
     * endpoint id as a parameter instead.
     */
    private lateinit var endpointId: String

    /**
     * Mirror of the repository LiveData for the current endpoint; addPeerToEndpoint reads its
     * current value for the label.
     */
    var aclEndpoint: MutableLiveData<ACLEndpoint> = MutableLiveData()
    /**
     * Kept so that the observers on the previous endpoint's LiveData can be removed when the
     * endpoint changes.
     */
    private var aclEndpointLiveData: LiveData<ACLEndpoint>? = null

    /**
     * Posting at construction means observers that attach later still receive the empty holders
     * before any fetch has filled them.
     */
    init {
        aiContainerLiveData.postValue(aiContainerDetails)
        softwareVersionDetailsLiveData.postValue(softwareVersionDetails)
    }

    fun updateEndpointId(
        endpointId: String,
        owner: LifecycleOwner,
    ) {
        // Removing the owner's observers from the old LiveData first stops a previously selected
        // endpoint from continuing to overwrite aclEndpoint after the switch.
        aclEndpointLiveData?.removeObservers(owner)

        this.endpointId = endpointId
        aclEndpointLiveData = AclEndpointRepo.get().getLiveEndpointById(this.endpointId)
        // Observing with owner ties this subscription to that lifecycle, so LiveData stops
        // delivering once the owner is destroyed.
        aclEndpointLiveData?.observe(owner) {
            // postValue delivers on the main thread; if several values are posted before dispatch,
            // only the last one reaches aclEndpoint's observers.
            aclEndpoint.postValue(it)
        }
    }

    /**
     * Starts three independent requests, container info and trigger list keyed by endpointId and
     * firmware versions keyed by deviceId; they finish in any order and each reposts its own
     * holder.
     */
    fun getDeviceDetails(
        endpointId: String,
        deviceId: String,
    ) {
        getAiContainerDetails(endpointId)
        getSoftwareVersionDetails(deviceId)
    }

    /**
     * Both requests run at the same time and each callback posts aiContainerDetails, so observers
     * can see it twice, the first time only partly filled.
     */
    private fun getAiContainerDetails(endpointId: String) {
        getAiContainerInfo(endpointId)
        getTriggerList(endpointId)
    }

    private fun getSoftwareVersionDetails(deviceId: String) {
        // EndpointFirmwareCommand.get returns its payload directly instead of through a listener,
        // so the call runs inside Executor.ex and the result is posted with postValue, which may
        // be called from any thread.
        Executor.ex {
            logger.log("getSoftwareVersionDetails() deviceId >>$deviceId<<")
            val payload = EndpointFirmwareApi.EndpointFirmwareCommand.get(deviceId)
            for (item in payload.iterator()) {
                logger.log("getSoftwareVersionDetails >> done!  >> ${item.gettype()} >> ${item.getversion()}")
                // Each type string selects one field; for example an item of type "CAN_BUS_FW"
                // with version v sets canBusFirmwareVersion to v. Fields are never cleared, so a
                // type missing from a later payload keeps the value from an earlier call.
                when (item.gettype()) {
                    "OEM_IMAGE" -> softwareVersionDetails.oemImageVersion = item.getversion()
                    "SYSTEM_IMAGE" -> softwareVersionDetails.systemImageVersion =
                        item.getversion()

                    "SUPPORTING_APPLICATION" -> softwareVersionDetails.supportingApplicationVersion =
                        item.getversion()

                    "APPLICATION_PACKAGE" -> softwareVersionDetails.cameraApplicationVersion =
                        item.getversion()

                    "CAN_BUS_FW" -> softwareVersionDetails.canBusFirmwareVersion = item.getversion()
                    "LTE_MODEM_FW" -> softwareVersionDetails.lteModemFirmwareVersion =
                        item.getversion()

                    else -> {
                        // Unrecognised types are only logged and leave every field unchanged.
                        logger.warning("New firmware detected. name >> ${item.gettype()} >> version >> ${item.getversion()}")
                    }
                }
            }
            // Posted once after the whole loop, so observers get all versions together; an empty
            // payload reposts the holder unchanged.
            softwareVersionDetailsLiveData.postValue(softwareVersionDetails)
        }
    }

    private fun getTriggerList(endpointId: String) {
        logger.log("getAiContainerDetails >> $endpointId ")
        // The listener is attached with observe before get sends the request, and each callback
        // detaches it so that it handles a single response.
        TriggerListApi.TriggerListApiCommand.observe(object : ResponseListener<CompositeTriggerList?> {
            override fun onResponse(t: CompositeTriggerList?) {
                TriggerListApi.TriggerListApiCommand.detach()
                val triggerList = t?.let { it.data }

                // A null response, null data or an empty list leaves any earlier triggers in place
                // and only logs; the holder is reposted in every case.
                if (triggerList != null && triggerList.isNotEmpty()) {
                    aiContainerDetails.triggers = triggerList
                } else {
                    logger.error("Trigger List in AIContainerListResponse is Empty")
                }

                aiContainerLiveData.postValue(aiContainerDetails)
            }

            override fun onError(e: Exception?) {
                TriggerListApi.TriggerListApiCommand.detach()
                e?.printStackTrace()
                // On failure the holder is reposted unchanged, so observers still get a value for
                // this request.
                aiContainerLiveData.postValue(aiContainerDetails)
            }
        })
        TriggerListApi.TriggerListApiCommand.get(endpointId)
    }

    private fun getAiContainerInfo(endpointId: String) {
        logger.log("getAiContainerDetails >> $endpointId ")
        AIContainerApi.AIContainerApiCommand.observe(object : ResponseListener<AIContainerListResponse?> {
            override fun onResponse(t: AIContainerListResponse?) {
                AIContainerApi.AIContainerApiCommand.detach()
                logger.log("getAiContainer onResponse()")
                // Only the first container is shown: a list of three sets name and versionNumber
                // from element 0 and ignores the other two. A null first element sets both fields
                // to null.
                val containerList = t?.let { it.data }
                if (containerList != null && containerList.isNotEmpty()) {
                    aiContainerDetails.name = containerList[0]?.name
                    aiContainerDetails.versionNumber = containerList[0]?.releaseVersion
                } else {
                    logger.error("AI Container List in AIContainerListResponse is Empty")
                }
                aiContainerLiveData.postValue(aiContainerDetails)
                logger.log("post value from --> response ${aiContainerDetails.name}")
            }

            override fun onError(e: Exception?) {
                AIContainerApi.AIContainerApiCommand.detach()
                e?.printStackTrace()
                // As with the trigger list, a failure reposts whatever the holder already
                // contains.
                aiContainerLiveData.postValue(aiContainerDetails)
                logger.log("post value from --> error")
            }
        })
        AIContainerApi.AIContainerApiCommand.get(endpointId)
    }

    /**
     * endpointId may be null; it is passed on to the update command as it is, but the local label
     * is changed only when it is non-null.
     */
    fun updateCameraLabel(
        endpointId: String?,
        cameraName: String,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            // Declared as var because the success callback reassigns the captured variable to
            // build its own message; this does not change the progress message already posted.
            var displayMessage: String
            displayMessage =
                String.format(
                    Locale.ENGLISH,
                    Supplier.getString(R.string.updatingDeviceName),
                    cameraName,
                )
            infoMessage.postValue(InfoMessage(InfoMessageType.PROGRESS, displayMessage))
            EndpointApi.EndpointInfoUpdateCommand.post(
                endpointId,
                CameraNameUpdateData(cameraName),
                object : ResponseListener<Int?> {
                    // The Int result is not inspected; any call to onResponse is treated as a
                    // successful rename.
                    override fun onResponse(isSuccess: Int?) {
                        displayMessage =
                            String.format(
                                Locale.ENGLISH,
                                Supplier.getString(R.string.deviceNameSuccessfullyUpdated),
                                cameraName,
                            )
                        infoMessage
                            .postValue(InfoMessage(InfoMessageType.SUCCESS, displayMessage))
                        // The stored label changes only after the server has accepted the rename,
                        // so a failed request leaves the local name as it was.
                        endpointId?.let {
                            AclEndpointRepo.get().updateEndpointLabel(endpointId, cameraName)
                        }
                        EndpointApi.EndpointInfoUpdateCommand.detach()
                    }

                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        // The report carries the exception message and the endpoint id, so a
                        // failed rename can be matched to the device.
                        SentryReporter.report(
                            SentryUserFactory.getUser(),
                            SentryReporter.ReportType.CameraRenameFailure,
                            "Cannot rename the camera. Message :" + e.message + ", endpointId: " + endpointId,
                        )

                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.ERROR,
                                Supplier.getString(R.string.unableToUpdateDeviceName),
                            ),
                        )
                        EndpointApi.EndpointInfoUpdateCommand.detach()
                    }
                },
            )
        } else {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.ERROR,
                    Supplier.getString(R.string.noInternetConnection),
                ),
            )
        }
    }

    /**
     * An Owner role resets the endpoint through EndpointResetCommand; any other role, including
     * null, removes the association between endpointId and userId. Both paths delete the local
     * endpoint row and post true to responseLiveData on success.
     */
    fun deleteAcl(
        role: PeerRole?,
        endpointId: String?,
        userId: String?,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            // The device name is looked up before anything is sent; when CameraInfoProvider has no
            // name for the endpoint, no request is made and a generic error is posted instead.
            val deviceName = CameraInfoProvider.getName(endpointId)
            if (null != deviceName) {
                // The same role test picks both the message and the command below, so a reset
                // always shows the reset text and a removal the remove text.
                val displayMessage: String =
                    String.format(
                        Locale.ENGLISH,
                        Supplier
                            .getString(if (role == PeerRole.Owner) R.string.resetDeviceFromAcl else R.string.removeDeviceFromAcl),
                        deviceName,
                    )
                infoMessage.postValue(InfoMessage(InfoMessageType.PROGRESS, displayMessage))
                if (role == PeerRole.Owner) {
                    AccessListApi.EndpointResetCommand.post(endpointId, object : ResponseListener<Int?> {
                        override fun onResponse(isDeleted: Int?) {
                            // Observers of responseLiveData are notified before the local row is
                            // deleted.
                            responseLiveData.postValue(true)
                            AclEndpointRepo.get().deleteById(endpointId)
                        }

                        override fun onError(e: Exception) {
                            e.printStackTrace()
                            SentryReporter.report(
                                SentryUserFactory.getUser(),
                                SentryReporter.ReportType.ResetCameraFailure,
                                "Camera reset failed. Message :" + e.message + ", endpointId: " + endpointId,
                            )

                            // The name is looked up again when the error arrives rather than
                            // reusing deviceName from before the request.
                            infoMessage.postValue(
                                InfoMessage(
                                    InfoMessageType.ERROR,
                                    String.format(
                                        Supplier.getString(R.string.unableToReset),
                                        CameraInfoProvider.getName(endpointId),
                                    ),
                                ),
                            )
                        }
                    })
                } else {
                    // Non-owner path: only this user's association with the endpoint is removed,
                    // with userId naming the user to drop.
                    AccessUserApi.RemoveAssociationCommand
                        .post(endpointId, userId, object : ResponseListener<String?> {
                            override fun onResponse(t: String?) {
                                responseLiveData.postValue(true)
                                // The local endpoint row is deleted only after the server has
                                // confirmed the removal.
                                AclEndpointRepo.get().deleteById(endpointId)
                                AccessUserApi.RemoveAssociationCommand.detach()
                            }

                            override fun onError(e: Exception) {
                                e.printStackTrace()
                                SentryReporter.report(
                                    SentryUserFactory.getUser(),
                                    SentryReporter.ReportType.RemoveCameraFailure,
                                    "Remove camera failed. Message :" + e.message + ", endpointId: " + endpointId,
                                )

                                infoMessage.postValue(
                                    InfoMessage(
                                        InfoMessageType.ERROR,
                                        String.format(
                                            Supplier.getString(R.string.unableToRemove),
                                            CameraInfoProvider.getName(endpointId),
                                        ),
                                    ),
                                )
                                AccessUserApi.RemoveAssociationCommand.detach()
                            }
                        })
                }
            } else {
                infoMessage.postValue(
                    InfoMessage(
                        InfoMessageType.ERROR,
                        Supplier.getString(R.string.errorOccurred),
                    ),
                )
            }
        } else {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.ERROR,
                    Supplier.getString(R.string.noInternetConnection),
                ),
            )
        }
    }

    /**
     * The progress message takes its label from aclEndpoint, so it depends on updateEndpointId
     * having delivered a value; with no value yet the label argument is null.
     */
    fun addPeerToEndpoint(
        endpointId: String,
        username: String?,
        role: PeerRole,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            val message: String =
                String.format(
                    Supplier.getString(R.string.grantingSomeoneAccessToSomething),
                    aclEndpoint.value?.label,
                    username,
                )

            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.PROGRESS,
                    message,
                ),
            )
            // The request sends the secret from UserDataManager together with the endpoint, the
            // username and the role being granted.
            AccessUserApi.AssociationCompletionCommand.post(
                UserDataManager.getUserSecret(),
                endpointId,
                username,
                role,
                object : ResponseListener<Int?> {
                    // The refresh is a separate asynchronous fetch, so the success message is
                    // posted first and the updated list arrives later through userListLiveData.
                    override fun onResponse(isShared: Int?) {
                        // update the userList here
                        requestAssociatedUserList(endpointId)
                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.SUCCESS,
                                String.format(
                                    Supplier
                                        .getString(R.string.somethingAccessSuccessfullyGrantedToSomeone),
                                    username,
                                ),
                            ),
                        )
                        AccessUserApi.AssociationCompletionCommand.detach()
                    }

                    override fun onError(e: Exception) {
                        // one error condition (-29): user already under acl List
                        logger.error("unable to share >> ${e.localizedMessage}")

                        // The report includes the username as well as the endpoint id, unlike the
                        // other failure reports here.
                        SentryReporter.report(
                            SentryUserFactory.getUser(),
                            SentryReporter.ReportType.ShareUserFailure,
                            "Cannot share access to user to the camera. Message :" + e.message + ", endpointId: " + endpointId +
                                ", username: " + username,
                        )

                        // The case is chosen by substring: a localized message containing "-29"
                        // gives the already-granted text; any other message, or a null one, gives
                        // the generic failure text.
                        if (e.localizedMessage?.contains("-29") == true) {
                            infoMessage.postValue(
                                InfoMessage(
                                    InfoMessageType.ERROR,
                                    String.format(
                                        Supplier.getString(R.string.somethingAccessAlreadyGrantedToSomeone),
                                        username,
                                    ),
                                ),
                            )
                        } else {
                            infoMessage.postValue(
                                InfoMessage(
                                    InfoMessageType.ERROR,
                                    String.format(
                                        Supplier.getString(R.string.unableToGrantAccessOfSomethingToSomeone),
                                        username,
                                    ),
                                ),
                            )
                        }
                        AccessUserApi.AssociationCompletionCommand.detach()
                    }
                },
            )
        } else {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.ERROR,
                    Supplier.getString(R.string.noInternetConnection),
                ),
            )
        }
    }

    /**
     * Loads the complete user list for the endpoint through the repository and posts it as a List;
     * offline, only aclListErrorMessage is posted and the list keeps its old value.
     */
    fun requestAssociatedUserList(endpointId: String) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            AssociatedUserRepo.get().fetchAssociatedUserListAsync(endpointId, object : ResponseListener<AssociatedUserResponse> {
                override fun onResponse(response: AssociatedUserResponse) {
                    logger.log("onResponse userList->${response.associatedUser.size}")
                    // The response holds an array; asList wraps it to match the List type of
                    // userListLiveData.
                    val result = response.associatedUser
                    userListLiveData.postValue(result.asList())
                    AccessUserApi.AssociatedUserCommand.detach()
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                    SentryReporter.report(
                        SentryUserFactory.getUser(),
                        SentryReporter.ReportType.UserListLoadFailure,
                        "User list load failed. Message :" + e.message + ", endpointId: " + endpointId,
                    )

                    // A failed load keeps the previous list in userListLiveData and reports only a
                    // text message.
                    aclListErrorMessage.postValue(Supplier.getString(R.string.unableToFetchAssociatedUsers))
                    AccessUserApi.AssociatedUserCommand.detach()
                }
            })
        } else {
            aclListErrorMessage.postValue(Supplier.getString(R.string.OhHoNoInternetConnection))
        }
    }

    /**
     * Same fetch as the one-argument overload, but only users whose email contains searchText are
     * posted. This overload does not report failures through SentryReporter.
     */
    fun requestAssociatedUserList(
        endpointId: String,
        searchText: String,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            AssociatedUserRepo.get().fetchAssociatedUserListAsync(endpointId, object : ResponseListener<AssociatedUserResponse> {
                override fun onResponse(response: AssociatedUserResponse) {
                    logger.log("onResponse userList->${response.associatedUser.size}")
                    val result = response.associatedUser
                    val modifiedList =
                        arrayListOf<AssociatedUser>().apply {
                            result.asList().forEach {
                                // The match ignores case and may occur anywhere in the email:
                                // searching "ann" keeps addresses containing "Ann" or "joANNe".
                                if (it.email.contains(searchText, true)) {
                                    add(it)
                                }
                            }
                        }
                    userListLiveData.postValue(modifiedList)
                    AccessUserApi.AssociatedUserCommand.detach()
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                    aclListErrorMessage.postValue(Supplier.getString(R.string.unableToFetchAssociatedUsers))
                    AccessUserApi.AssociatedUserCommand.detach()
                }
            })
        } else {
            aclListErrorMessage.postValue(Supplier.getString(R.string.noInternetConnection))
        }
    }

    /**
     * Changes one user's role on the endpoint, showing the user's email in progress, success and
     * error messages.
     */
    fun updatePeerRole(
        endpointId: String,
        user: AssociatedUser,
        newRole: PeerRole,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.PROGRESS,
                    String.format(
                        Supplier.getString(R.string.updatingUserAccessFor),
                        user.email,
                    ),
                ),
            )
            AccessUserApi.AssociationUpdateCommand.post(
                endpointId,
                user.userId,
                newRole,
                object : ResponseListener<Int?> {
                    override fun onResponse(isShared: Int?) {
                        // update the userList here
                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.SUCCESS,
                                String.format(
                                    Supplier
                                        .getString(R.string.successfullyUpdatedUserAccessForSomeone),
                                    user.email,
                                ),
                            ),
                        )
                        // When user.userId equals the id stored under the "userId" preference, the
                        // endpoint row's own role is updated locally and the list is not fetched
                        // again; for any other user the list is fetched again to show the new
                        // role.
                        if (user.userId == PreferenceDataManager.quickGet("userId", "")) {
                            AclEndpointRepo.get().updateRole(
                                endpointId,
                                newRole,
                            )
                        } else {
                            requestAssociatedUserList(endpointId = endpointId)
                        }
                        AccessUserApi.AssociationUpdateCommand.detach()
                    }

                    // On failure neither the local row nor the user list is touched, so both keep
                    // the old role.
                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.ERROR,
                                String.format(
                                    Supplier.getString(R.string.unableToUpdateAccessToSomeone),
                                    user.email,
                                ),
                            ),
                        )
                        AccessUserApi.AssociationUpdateCommand.detach()
                    }
                },
            )
        } else {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.ERROR,
                    Supplier.getString(R.string.noInternetConnection),
                ),
            )
        }
    }

    /**
     * Revokes one user's access: unlike the non-owner branch of deleteAcl it keeps the local
     * endpoint row and reloads the user list instead.
     */
    fun removePeer(
        endpointId: String,
        user: AssociatedUser,
    ) {
        if (ConnectivityUtil.hasInternetConnectivity()) {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.PROGRESS,
                    String.format(
                        Supplier.getString(R.string.revokingAccessForSomeone),
                        user.email,
                    ),
                ),
            )
            AccessUserApi.RemoveAssociationCommand.post(
                endpointId,
                user.userId,
                object : ResponseListener<String> {
                    // The reload runs asynchronously, so the success message is posted before the
                    // updated list arrives.
                    override fun onResponse(s: String) {
                        // update the userList here
                        requestAssociatedUserList(endpointId)
                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.SUCCESS,
                                String.format(
                                    Supplier
                                        .getString(R.string.successfullyRevokedAccessOfSomeone),
                                    user.email,
                                ),
                            ),
                        )
                        AccessUserApi.RemoveAssociationCommand.detach()
                    }

                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        // The report includes the id of the user being removed as well as the
                        // endpoint id.
                        SentryReporter.report(
                            SentryUserFactory.getUser(),
                            SentryReporter.ReportType.RemoveUserFailure,
                            "Remove user from camera failed. Message :" + e.message + ", endpointId: " + endpointId
                                + ", removingUserId: " + user.userId,
                        )

                        // On failure the user list is not reloaded, so the user still appears in
                        // it.
                        infoMessage.postValue(
                            InfoMessage(
                                InfoMessageType.ERROR,
                                String.format(
                                    Supplier.getString(R.string.unableToRevokeAccessOfSomeone),
                                    user.email,
                                ),
                            ),
                        )
                        AccessUserApi.RemoveAssociationCommand.detach()
                    }
                },
            )
        } else {
            infoMessage.postValue(
                InfoMessage(
                    InfoMessageType.ERROR,
                    Supplier.getString(R.string.noInternetConnection),
                ),
            )
        }
    }
}
