/*
 * Keeps a local picture of the endpoints on a user's access list in two places: a database table
 * reached through ACLEndpointDao, and in-memory maps for quick lookups by id. fetchEndpointsAsync
 * pulls the full list from AccessListApi and replaces the stored rows. It then asks PresenceApi
 * for the presence of device endpoints and writes each result through updatePresence. After
 * attachListeners, pushed role, presence, info and reset events from the SDK update the same cache
 * and table and are forwarded to registered AclEventListener objects. Connectivity changes trigger
 * a refetch or mark everything offline, and reset detaches the SDK observers and clears the loaded
 * flags.
 */
package com.calredor.sampleapp.appDatabase.repo

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.paging.DataSource

import com.calredor.access.AssociatedEndpoint
import com.calredor.access.EndpointInfo
import com.calredor.access.EndpointType
import com.calredor.access.PeerRole
import com.calredor.access.PeerStatus
import com.calredor.access.PresenceStatus
import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.accesscontrol.api.AccessListApi
import com.calredor.anyconnectsdk.accesscontrol.api.PresenceApi
import com.calredor.anyconnectsdk.accesscontrol.data.PresenceChangeResponse
import com.calredor.anyconnectsdk.accesscontrol.data.RoleChangeResponse
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener
import com.calredor.anyconnectsdk.onboard.api.EndpointApi
import com.calredor.anyconnectsdk.onboard.data.EndpointInfoChangeResponse
import com.calredor.anyconnectsdk.reporter.SentryReportTimeConstants
import com.calredor.anyconnectsdk.reporter.SentryReporter
import com.calredor.sampleapp.R
import com.calredor.sampleapp.appDatabase.AppDatabase
import com.calredor.sampleapp.appDatabase.dao.ACLEndpointDao
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.camera.data.CameraState
import com.calredor.sampleapp.camera.data.StreamItemSelector
import com.calredor.sampleapp.data.SentryUserFactory
import com.calredor.sampleapp.data.UserDataManager
import com.calredor.sampleapp.notification.AclEventListener
import com.smarter.ai.toolbox.Executor
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Single shared instance reached through get(); the constructor is private, so every caller sees
 * the same maps, flags and timers.
 */
class AclEndpointRepo private constructor() : InternetConnectivityListener{
    private val aclDao: ACLEndpointDao = AppDatabase.get().aclDao()
    private val logger = TaggedLogger(AclEndpointRepo::class.java.name)
    /**
     * Cache of endpoint objects keyed by endpoint id; the stored objects are changed in place by
     * updatePresence, updateRole, updateEndpointLabel and setPresenceToOffline, so anyone holding
     * one of them sees those changes.
     */
    private val endpointIdToEndpointMap: ConcurrentHashMap<String, ACLEndpoint> = ConcurrentHashMap()
    /**
     * Id-to-name lookup kept apart from the endpoint cache; deleteById and deleteAll never touch
     * it, so a name stays readable after its endpoint is removed.
     */
    private val endpointIdToEndpointNameMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Only read or changed inside the synchronized register, unregister and notify methods, which
     * all lock the repo instance.
     */
    private var aclEventListeners: ArrayList<AclEventListener> = ArrayList()
    /**
     * Set when an endpoint list response arrives and cleared by reset; onConnectivityChange reads
     * it to choose between refetching and marking endpoints offline.
     */
    private var isAclLoaded: Boolean = false
    private var isPresenceLoaded: Boolean = false

    /**
     * Each fetch cancels the previous timer and starts a new one; if it fires before a response or
     * error cancels it, a delay report is sent and the field is set back to null.
     */
    private var endpointFetchTimeoutTimer: Timer? = null
    private var endpointPresenceFetchTimeoutTimer: Timer? = null

    companion object {
        /**
         * Built on first access by get(), which also runs init and so registers for connectivity
         * changes at that moment.
         */
        private val instance: AclEndpointRepo by lazy { AclEndpointRepo() }

        @JvmStatic
        fun get(): AclEndpointRepo = instance
    }

    private var isListening = false

    init {
        InternetConnectivityHook.register(this)
    }

    /**
     * Subscribes to four SDK event streams; nothing is observed until this is called, and reset
     * detaches them, so it has to be called again after a reset. A repeated call adds nothing.
     */
    fun attachListeners() {
        if (isListening) return
        isListening = true
        AccessListApi.EndpointRoleChangeCommand.observe(object:ResponseListener<RoleChangeResponse> {
            override fun onResponse(t: RoleChangeResponse) {
                logger.log("roleChangeListener >> onResponse >> "+t)
                // Listeners are told first, before the cache or table changes, for every peer
                // status including Unknown.
                notifyRoleChangeEvent(t.endpoint,t.role,t.peerStatus)
                when (t.peerStatus){
                    // A newly added peer is not in the cache yet, so the whole list is fetched
                    // again rather than a single row being inserted.
                    PeerStatus.Added -> fetchEndpointsAsync()
                    PeerStatus.Removed -> {
                        deleteById(t.endpoint)
                        removeEventsForEndpoint(t.endpoint)
                    }
                    PeerStatus.Existing -> updateRole(t.endpoint, t.role)
                    PeerStatus.Unknown -> logger.error("Got peer status unknown")
                }
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
            }
        })

        PresenceApi.PresenceChangeCommand.observe(object:ResponseListener<PresenceChangeResponse> {
            override fun onResponse(response: PresenceChangeResponse) {
                val aclEndpointId = response.endpointId
                val presence = response.presence
                // getCameraStateType maps only endpointOnline to Online, so a null presence or any
                // other status gives Offline here.
                val cameraState = getCameraStateType(presence)
                // Events without an id, or with a presence whose name is empty, are only logged.
                if (aclEndpointId != null && presence != null && !TextUtils.isEmpty(presence.name)) {
                    // A presence for an id not in the cache starts a full refetch instead of an
                    // update. For a known id nothing happens unless the cached state differs; for
                    // example, cached Online and incoming Online gives no notification and no
                    // write. A freshly fetched endpoint with no cached state counts as different.
                    if (endpointIdToEndpointMap.containsKey(aclEndpointId)) {
                        //if status differs from previous state
                        if (endpointIdToEndpointMap[aclEndpointId]?.state != cameraState) {
                            // Listeners hear presence changes only for Device endpoints, while the
                            // stored state is updated for every type.
                            if (endpointIdToEndpointMap[aclEndpointId]?.type == EndpointType.Device) {
                                notifyStateChangeEvent(aclEndpointId, cameraState)
                            }
                            updatePresence(aclEndpointId, getCameraStateType(presence))
                        }
                    } else {
                        fetchEndpointsAsync()
                    }
                } else {
                    Log.w("AclEndpointRepo", "PresenceChangeCommand endpointId >> $aclEndpointId >> presence >> $presence")
                }
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
            }

        })

        EndpointApi.EndpointInfoChangeCommand.observe(object: ResponseListener<EndpointInfoChangeResponse> {
            override fun onResponse(infoChangeResponse: EndpointInfoChangeResponse) {
                // The change event carries only the endpoint, so the current info is fetched to
                // get the new name; the fetch command is detached after both success and error,
                // and info without an id is ignored.
                EndpointApi.EndpointInfoFetchCommand.get(infoChangeResponse.endpoint, object:
                    ResponseListener<EndpointInfo> {
                    override fun onResponse(endpointInfo: EndpointInfo?) {
                        EndpointApi.EndpointInfoFetchCommand.detach()
                        if(endpointInfo!=null) {
                            endpointInfo.id?.let { updateEndpointLabel(it, endpointInfo.name) }
                        }
                    }

                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        EndpointApi.EndpointInfoFetchCommand.detach()
                    }

                })
            }

            override fun onError(e: Exception) {
                logger.log("EndpointInfoChangeCommand onError>> ${e.message}")
            }

        })

        EndpointApi.EndpointResetCommand.observe(object: ResponseListener<String> {
            override fun onResponse(endpoint: String) {
                // Listeners get a Revoked role with Removed status before the endpoint is deleted,
                // the same pair a role-change removal reports.
                notifyRoleChangeEvent(endpoint,PeerRole.Revoked,PeerStatus.Removed)
                deleteById(endpoint)

            }

            override fun onError(e: Exception?) {
                logger.log("EndpointResetCommand onError>> ${e?.message}")
            }

        })
    }

    fun getAllEndpoints(): DataSource.Factory<Int, ACLEndpoint> {
        logger.log("getAllEndpoints()")
        return aclDao.getAllEndpoints()
    }

    fun getAllDevices(): LiveData<List<ACLEndpoint>> {
        return aclDao.getAllDevices()
    }

    fun getAllDevices(pattern: String): LiveData<List<ACLEndpoint>> {
        return aclDao.getAllDevices(pattern)
    }

    fun getOnlineEndpoints(): DataSource.Factory<Int, ACLEndpoint> {
        return aclDao.onlineEndpoints
    }

    /**
     * The name map always takes the new label, even an empty one, and the table row is always
     * updated, but the cached endpoint keeps its old label when the new one is empty.
     */
    fun updateEndpointLabel(id: String, label: String) {
        Executor.ex {
            endpointIdToEndpointNameMap[id] = label
            if (endpointIdToEndpointMap[id] != null && !TextUtils.isEmpty(label)) {
                endpointIdToEndpointMap[id]?.label = label
            }
            aclDao.updateEndpointLabel(id,label)
        }

    }

    /**
     * Synchronized on the repo, so a listener added or removed on another thread cannot change the
     * list during the loop.
     */
    @Synchronized
    fun notifyRoleChangeEvent(endpointId:String,peerRole:PeerRole,peerStatus:PeerStatus){
        aclEventListeners.forEach {
            it.onAclRoleChanged(endpointId,peerRole,peerStatus)
        }
    }

    @Synchronized
    fun notifyStateChangeEvent(endpointId: String, state: CameraState) {
        aclEventListeners.forEach {
            it.onAclPresenceChanged(endpointId, state)
        }
    }

    fun getOnlineDevices(): DataSource.Factory<Int, ACLEndpoint> {
        return aclDao.onlineDevices
    }

    fun getOnlineFilteredDevices(excludedEndpointIds: List<String>?): DataSource.Factory<Int, ACLEndpoint> {
        return aclDao.getOnlineFilteredEndpoints(excludedEndpointIds)
    }

    fun getEndpointById(id:String?):LiveData<ACLEndpoint>{
        return aclDao.getEndpointbyId(id)
    }

    fun getLiveEndpointById(id: String?):LiveData<ACLEndpoint>{
        return aclDao.getLiveEndpointbyId(id)
    }

    fun insertEndpoints(endpoints: List<ACLEndpoint>) {
        Executor.ex {
            logger.log("insertEndpoints()")
            aclDao.insertEndpoints(endpoints)
        }
    }

    fun insertEndpoint(endpoint: ACLEndpoint) {
        Executor.ex {
            aclDao.insert(endpoint)
        }
    }

    /**
     * The stream selection is dropped right away when the new state is Offline, before the table
     * row and cached state are written inside the Executor.ex block.
     */
    fun updatePresence(id: String, presence: CameraState) {
        removeEndpointIfSelectedOnOffline(id, presence)
        removeFromStreamItemSelectorOnOffline(id, presence)
        Executor.ex {
            aclDao.update(id, presence)
            endpointIdToEndpointMap[id]?.state = presence
        }

    }

    /**
     * Has effect only for Offline: a selected id is removed from StreamItemSelector, while any
     * other state or an unselected id leaves it as is.
     */
    private fun removeFromStreamItemSelectorOnOffline(id: String?, state: CameraState?) {
        if (state == CameraState.Offline) {
            if (StreamItemSelector.get().isSelected(id)) {
                StreamItemSelector.get().remove(id)
            }
        }
    }

    private fun removeEndpointIfSelectedOnOffline(id: String?, state: CameraState?) {
        if (state == CameraState.Offline) {
            if (StreamItemSelector.get().isSelected(id)) {
                StreamItemSelector.get().remove(id)
            }
        }
    }

    /**
     * Used when connectivity is lost: clears every stream selection, marks all rows offline and
     * sets each cached endpoint to Offline without notifying listeners.
     */
    private fun setPresenceToOffline() {
        Executor.ex {
            StreamItemSelector.get().clear()
            aclDao.setPresenceToOffline()
            for (key in endpointIdToEndpointMap.keys) {
                endpointIdToEndpointMap[key]?.state = CameraState.Offline
            }
            logger.log("endpointIdToEndpointMap clear >> ${Thread.currentThread().id}")
        }

    }

    /**
     * Removes the id from the stream selection, the endpoint cache and the table; the name map
     * keeps its entry.
     */
    fun deleteById(id: String?) {
        Executor.ex {
            logger.log("deleteById()")
            StreamItemSelector.get().remove(id)
            endpointIdToEndpointMap.remove(id)
            aclDao.deleteById(id)
        }
    }

    fun deleteByIdNotInList(list: Array<String>) {
        Executor.ex {
            logger.log("deleteAllEndpoints()")
            aclDao.deleteByIdNotInList(list)
        }

    }

    /**
     * The cache is emptied at once, before the table deletion in the Executor.ex block, so
     * in-memory lookups miss from this call on.
     */
    fun deleteAll() {
        endpointIdToEndpointMap.clear()
        Executor.ex {
            logger.log("deleteAll()")
            aclDao.deleteAll()
        }
    }

    /**
     * Only one request timer is kept: calling this again cancels the previous timer, so a delay
     * report refers to the latest call.
     */
    fun fetchEndpointsAsync() {
        logger.log("AccessApi fetchEndpointsAsync()")

        val aclEndpointResponseListener = object : ResponseListener<Array<AssociatedEndpoint>> {
            override fun onResponse(associatedEndpoints: Array<AssociatedEndpoint>) {
                endpointFetchTimeoutTimer?.cancel()
                logger.log("Got Response from >> fetchEndpointsAsync() >> "+associatedEndpoints.size)
                isAclLoaded = true
                AccessListApi.AssociatedEndpointCommand.detach()
                val aclEndpointIds = ArrayList<String>()
                val aclEndpointArrayList = ArrayList<ACLEndpoint>()
                // Each endpoint is rebuilt from the response but keeps the state of its cached
                // predecessor, so a known device stays Online or Offline until new presence
                // arrives. After the loop, table rows whose ids are not in the device id list are
                // deleted, all built endpoints are inserted, and presence is requested for the
                // device ids only.
                for (details in associatedEndpoints) {
                    val oldEndpoint = endpointIdToEndpointMap[details.endpointId]

                    val endpoint = ACLEndpoint.Builder()
                        .id(details.endpointId)
                        .deviceId(details.deviceId)
                        .label(details.name)
                        .role(details.role)
                        .type(details.type)
                        .state(oldEndpoint?.state)
                        .build()
                    logger.log("fetchEndpointsAsync >> $endpoint")
                    //only wants to get presence of devices not other endpoints
                    if (endpoint.type == EndpointType.Device) {
                        // Only device ids are collected, so the deletion list and the presence
                        // query both leave out other endpoint types.
                        aclEndpointIds.add(details.endpointId)
                        if (TextUtils.isEmpty(endpoint.label)) {
                            // A device with an empty name is stored and cached under the app's
                            // string resource instead.
                            endpoint.label = Supplier.getString(R.string.smarterAiCamera)
                        }
                    }
                    aclEndpointArrayList.add(endpoint)
                    endpointIdToEndpointMap[endpoint.id] = endpoint
                    endpointIdToEndpointNameMap[endpoint.id] = endpoint.getLabel()
                }
                endpointIdToEndpointMap.keys.retainAll(associatedEndpoints.map { it.endpointId }.toSet())
                //delete stored endpoints whose ids are not among the fetched devices
                deleteByIdNotInList(aclEndpointIds.toTypedArray())
                //inserting all fetched endpoints at once
                insertEndpoints(aclEndpointArrayList)
                // An empty fleet over an empty table changes no row: the list's observers re-read it now that it is loaded
                Executor.ex { AppDatabase.get().invalidationTracker.notifyObserversByTableNames("t_acl") }
                //api to query presence of the new list of endpoints
                fetchEndpointPresenceAsync(aclEndpointIds)
            }

            // A failed fetch leaves isAclLoaded unchanged, so the next connectivity change
            // triggers another fetch.
            override fun onError(e: Exception) {
                logger.error("fetchEndpointsAsync() >> "+e.localizedMessage)
                e.printStackTrace()
                endpointFetchTimeoutTimer?.cancel()

                val subtitle = "Camera list loading failed with message : ${e.message}"
                SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.CameraListLoadingFailure, subtitle)
            }
        }

        endpointFetchTimeoutTimer?.cancel()
        endpointFetchTimeoutTimer = Timer()
        // Fires after 10000 ms unless onResponse or onError cancels it first; it only reports the
        // delay and does not cancel the request.
        endpointFetchTimeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                endpointFetchTimeoutTimer?.cancel()
                endpointFetchTimeoutTimer = null
                val subtitle = "Camera list loading took more than  10000 ms"
                SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.CameraListLoadingDelay, subtitle)
            }

        }, SentryReportTimeConstants.ENDPOINT_LIST_FETCH_MAX_TIME_MILLIS)

        AccessListApi.AssociatedEndpointCommand.get(aclEndpointResponseListener)
    }

    private fun fetchEndpointPresenceAsync(aclEndpointIds: ArrayList<String>) {
        logger.log("fetchEndpointPresenceAsync() >> " + aclEndpointIds.size)
        // With no device ids, no presence request is sent and isPresenceLoaded stays as it was.
        if (aclEndpointIds.size == 0) {
            logger.log("No acl found for this user. Returning from fetchEndpointPresenceAsync")
            return
        }
        val presenceResponseListener = object : ResponseListener<Array<String>?> {
            override fun onResponse(endpointPresenceArray: Array<String>?) {
                endpointPresenceFetchTimeoutTimer?.cancel()
                // Also set on error, so the flag means a presence answer or failure came back, not
                // that presence is known.
                isPresenceLoaded = true
                PresenceApi.PresenceGetCommand.detach()
                if(endpointPresenceArray != null) {
                    for (endpointPresence in endpointPresenceArray) {
                        // Each entry has the form id=State; for example, "abc=Online" gives id
                        // "abc" and CameraState.Online. valueOf throws IllegalArgumentException
                        // for a name that is not a CameraState constant.
                        val split = endpointPresence.split("=".toRegex()).toTypedArray()
                        val aclEndpointId = split[0]
                        val presence = split[1]
                        logger.log("endpointIdToEndpointMap >> update presence >> ${Thread.currentThread().id}")
                        updatePresence(aclEndpointId, CameraState.valueOf(presence))
                    }
                } else {
                    logger.log("Got null response for presence")
                }
            }

            override fun onError(e: Exception?) {
                isPresenceLoaded = true
                e?.printStackTrace()
                endpointPresenceFetchTimeoutTimer?.cancel()

                val subtitle = "Presence list loading failed with message : ${e?.message}"
                SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.CameraListLoadingFailure, subtitle)
            }
        }
        PresenceApi.PresenceGetCommand.get(aclEndpointIds.toTypedArray(),presenceResponseListener)
        // The presence timer is started after the request is sent, with the same
        // cancel-and-replace scheme as the endpoint timer.
        endpointPresenceFetchTimeoutTimer?.cancel()
        endpointPresenceFetchTimeoutTimer = Timer()
        endpointPresenceFetchTimeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                endpointPresenceFetchTimeoutTimer?.cancel()
                endpointPresenceFetchTimeoutTimer = null
                val subtitle = "Presence list loading took more than 10000 ms"
                SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.PresenceLoadingDelay, subtitle)
            }

        }, SentryReportTimeConstants.ENDPOINT_PRESENCE_FETCH_MAX_TIME_MILLIS)
    }

    fun getCameraStateType(presence: PresenceStatus?): CameraState {
        return if (presence == PresenceStatus.endpointOnline) {
            CameraState.Online
        } else CameraState.Offline
    }

    fun getAclEndpointFromId(endpointId: String): ACLEndpoint? {
        return endpointIdToEndpointMap[endpointId]
    }

    /**
     * False for an unknown id as well as for an Offline or stateless endpoint.
     */
    fun isAClEndPointOnline(endpointId: String): Boolean {
        val endpoint = endpointIdToEndpointMap[endpointId]
        return endpoint?.state == CameraState.Online
    }

    /**
     * Returns names set by fetches, label updates or pushCameraToRepo, including names of
     * endpoints already deleted.
     */
    fun getEndpointNameFromId(endpointId: String): String? {
        return endpointIdToEndpointNameMap[endpointId]
    }

    /**
     * The cached role changes only if the id is cached; the table update runs either way.
     */
    fun updateRole(id: String, newRole: PeerRole) {
        Executor.ex {
            endpointIdToEndpointMap[id]?.role = newRole
            aclDao.updateRole(id,newRole)
        }
    }

    @Synchronized
    fun registerAclEventListener(aclEventListener: AclEventListener) {
        aclEventListeners.add(aclEventListener)
        logger.log("registerAclEventListener  >>  aclEventListeners size = "+aclEventListeners.size)
    }

    @Synchronized
    fun unregisterAclEventListener(aclEventListener: AclEventListener) {
        aclEventListeners.remove(aclEventListener)
    }

    fun isAclLoaded() : Boolean = isAclLoaded

    fun isPresenceLoaded() : Boolean = isPresenceLoaded

    /**
     * Before the first list arrives, any change, connect or disconnect, starts a fetch; afterwards
     * a reconnect refetches and a disconnect marks all endpoints offline.
     */
    override fun onConnectivityChange(isConnected: Boolean) {
        if(isAclLoaded) {
            if (isConnected) {
                fetchEndpointsAsync()
            } else {
                setPresenceToOffline()
            }
        }else{
            fetchEndpointsAsync()
        }
    }

    private fun isTenantAccessNeeded() = UserDataManager.getTenantAccessNeeded()

    /**
     * Detaches the change observers set up in attachListeners plus any pending endpoint list
     * request.
     */
    private fun detachListeners() {
        isListening = false
        EndpointApi.EndpointInfoChangeCommand.detach()
        AccessListApi.EndpointRoleChangeCommand.detach()
        PresenceApi.PresenceChangeCommand.detach()
        EndpointApi.EndpointResetCommand.detach()
        AccessListApi.AssociatedEndpointCommand.detach()
    }

    private fun removeEventsForEndpoint(endpointId: String?) {
        // intentionally empty
    }

    /**
     * Does not clear the maps or the table; cached endpoints stay available until a fetch or
     * delete replaces them.
     */
    fun reset() {
        detachListeners()
        isAclLoaded = false
        isPresenceLoaded = false
    }

    /**
     * Fills only the in-memory maps; the table is not written, so DAO queries do not return this
     * camera.
     */
    fun pushCameraToRepo(camera: ACLEndpoint) {
        endpointIdToEndpointMap[camera.id] = camera
        endpointIdToEndpointNameMap[camera.id] = camera.label
    }

}
