/*
 * Runs the background SDK requests needed after sign-in and relays the result of access setup.
 * post() starts five separate requests at once: the pairing token, user info, an endpoint info
 * update, presence observation and the endpoint info fetch. Each request reports back on its own
 * listener. Results go to PreferenceDataManager, to InternetConnectivityHook or, for endpoint
 * info, to LiveData that screens can observe. The singleton, the access flag, the listener slot
 * and the LiveData all sit in the companion, so release() can reset them.
 */
package com.calredor.sampleapp.dashboard

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calredor.access.AccessRet
import com.calredor.access.EndpointInfo
import com.calredor.access.PresenceStatus
import com.calredor.access.UserInfo
import com.calredor.anyconnectsdk.AccessStateListener
import com.calredor.anyconnectsdk.CalreDorApi
import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.common.api.ConnectivityApi.ConnectivityChangeCommand
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook
import com.calredor.anyconnectsdk.onboard.api.EndpointApi.EndpointInfoFetchCommand
import com.calredor.anyconnectsdk.onboard.api.EndpointApi.EndpointInfoUpdateCommand
import com.calredor.anyconnectsdk.onboard.api.UserApi.UserInfoFetchCommand
import com.calredor.anyconnectsdk.onboard.data.EndpointInfoUpdateData
import com.calredor.anyconnectsdk.pairing.api.PairingTokenApi.PairingTokenCommand
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.data.UserDataManager
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.TaggedLogger

class BackgroundApiCommand : AccessStateListener {

    companion object {
        /**
         * Created by get() on first use and again after release() clears it.
         */
        private var instance: BackgroundApiCommand? = null
        /**
         * Becomes true only in onAccessBuild on AccessRet.OK, and release() sets it back to false.
         */
        private var hasAccessStarted = false

        @JvmStatic
        fun get(): BackgroundApiCommand {
            if (instance == null) {
                instance = BackgroundApiCommand()
            }
            return instance!!
        }

        /**
         * Holds one listener. attachAccessListener replaces it, and only successful access builds
         * are forwarded to it.
         */
        private var accessStateListener: AccessStateListener? = null

        /**
         * Lives in the companion and is never reset, so it keeps its last value across release()
         * and later instances.
         */
        private val endpointInfoLiveData = MutableLiveData<EndpointInfoData>()
    }

    val logger = TaggedLogger("BackgroundApiCommand")

    /**
     * Exposed as read-only LiveData, so only fetchEndpointInfo can post to it.
     */
    fun getEndpointInfoData(): LiveData<EndpointInfoData> {
        return endpointInfoLiveData
    }

    /**
     * Every presence update becomes a boolean: endpointOnline gives true, and any other status,
     * null included, gives false.
     */
    private fun startConnectivityChecker() {
        ConnectivityChangeCommand.observe(object : ResponseListener<PresenceStatus> {
            override fun onResponse(t: PresenceStatus?) {
                Log.v("ConnectivityApi","Got presence >> $t")
                if (t == PresenceStatus.endpointOnline) {
                    InternetConnectivityHook.postUpdate(true)
                } else {
                    InternetConnectivityHook.postUpdate(false)
                }
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun fetchEndpointInfo() {
        // The callback merges server fields (id and name) with values stored on the device. If the
        // response is null, those two fields stay null.
        EndpointInfoFetchCommand.get(UserDataManager.getUserEndPointId(), object : ResponseListener<EndpointInfo> {
            override fun onResponse(endpointInfo: EndpointInfo?) {
                val endpoint = EndpointInfoData()
                // Reads the id that fetchUserInfo stores. Both requests start together in post(),
                // so this gets whatever was stored when the response arrives, or the default.
                endpoint.userID = PreferenceDataManager.quickGet("userId", "")
                endpoint.endpointId = endpointInfo?.id
                endpoint.tenantName = PreferenceDataManager.quickGet("tenantName", "")
                endpoint.endpointLabel = endpointInfo?.name
                endpoint.loginTypeText = UserDataManager.getLoginType()
                endpoint.userName = UserDataManager.getUserName()
                logger.log("startSyncFromServer >> onResponse > endpointInfo = $endpoint")
                UserDataManager.updateUserCredentials()
                // postValue allows posting from any thread, and observers receive the value on the
                // main thread.
                endpointInfoLiveData.postValue(endpoint)
                // The command is detached on both the response path and the error path.
                EndpointInfoFetchCommand.detach()
            }

            override fun onError(e: Exception) {
                logger.error("startSyncFromServer >> onError > e = ${e.localizedMessage}")
                e.printStackTrace()
                EndpointInfoFetchCommand.detach()
            }
        })
    }

    /**
     * Each call only starts its request and returns, so these run at the same time. Their
     * callbacks can finish in any order.
     */
    fun post() {
        logger.log("PostOnBoardCommand is posting")
        fetchPairingToken()
        fetchUserInfo()
        updateSelfEndpointInfo()
        startConnectivityChecker()
        fetchEndpointInfo()
    }

    private fun fetchUserInfo() {
        logger.log("fetchUserInfo is calling")
        UserInfoFetchCommand.get(object : ResponseListener<UserInfo> {
            override fun onError(e: Exception) {
                e.printStackTrace()
            }

            override fun onResponse(t: UserInfo?) {
                logger.log("fetchUserInfo onResponse with user id >> ${t?.id}")
                // Stores t?.id as it arrives, so a null response stores null under "userId".
                PreferenceDataManager.quickPut("userId",t?.id)
            }
        })
    }


    private fun fetchPairingToken() {
        logger.log("fetchPairingToken is calling")
        PairingTokenCommand.get(object : ResponseListener<String> {
            override fun onResponse(s: String?) {
                logger.log("fetchPairingToken onResponse with pairing token received >> ${s != null}")
                // The log above only records whether a token came back, not the token itself. The
                // value is stored here as received.
                PreferenceDataManager.quickPut("pairingToken",s)
                PairingTokenCommand.detach()
            }

            override fun onError(e: Exception) {
                logger.error("fetchPairingToken >> failed >> localizedMessage = ${e.localizedMessage}")
                e.printStackTrace()
                PairingTokenCommand.detach()
            }
        })
    }


    // Sends the endpoint info to the server when no version or a different version is stored
    private fun updateSelfEndpointInfo() {
        // The comparison below decides whether to send: a stored "0.0.0" or any value different
        // from this constant posts the update, and an equal value skips it. Because this constant
        // is never "0.0.0", the first check on its own never changes the outcome.
        val onBoardVersion = "2023.07.02"
        var lastVersion = PreferenceDataManager.quickGet("versionName", "0.0.0")
        if (lastVersion == "0.0.0" || onBoardVersion != lastVersion) {
            var endpointName = PreferenceDataManager.quickGet("endpointName", "")
            // The platform is sent as "Android", and onBoardVersion is sent as the version.
            var endpointInfoUpdateData: EndpointInfoUpdateData = EndpointInfoUpdateData(endpointName, "Android", onBoardVersion)
            EndpointInfoUpdateCommand.post(UserDataManager.getUserEndPointId(), endpointInfoUpdateData, object : ResponseListener<Int> {
                override fun onResponse(integer: Int?) {
                    Log.v("EndpointInfoUpdate", integer.toString())
                    EndpointInfoUpdateCommand.detach()
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                    EndpointInfoUpdateCommand.detach()
                }
            })
        }
    }

    /**
     * Only on AccessRet.OK does this initialize the API, attach the repository listeners and set
     * the flag. The flag is set before forwarding, so the listener sees hasAccessStarted() as
     * true. Any other result is only logged and not forwarded.
     */
    override fun onAccessBuild(accessRet: AccessRet) {
        if (accessRet == AccessRet.OK) {
            CalreDorApi.get().initialize()
            AclEndpointRepo.get().attachListeners()
            hasAccessStarted = true
            accessStateListener?.onAccessBuild(accessRet)
        } else {
            logger.log("Access returns >> $accessRet")
        }
    }

    /**
     * Clears the companion state so the next get() builds a new instance. The endpoint info
     * LiveData keeps its value.
     */
    fun release() {
        instance = null
        accessStateListener = null
        hasAccessStarted = false
    }

    fun attachAccessListener(accessStateListener: AccessStateListener) {
        // Writes to the companion, so the listener is shared by every instance until release()
        // clears it.
        BackgroundApiCommand.accessStateListener = accessStateListener
    }

    fun hasAccessStarted(): Boolean {
        return hasAccessStarted
    }
}
