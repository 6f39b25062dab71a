/*
 * Singleton that passes requests for the users associated with an endpoint straight to the SDK's
 * AccessUserApi, with the result delivered through the caller's ResponseListener.
 */
package com.calredor.sampleapp.appDatabase.repo

import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.accesscontrol.api.AccessUserApi
import com.calredor.anyconnectsdk.accesscontrol.data.AssociatedUserResponse

class AssociatedUserRepo {

    companion object {
        /**
         * Built on the first call to get() and shared by every caller after that.
         */
        private val instance: AssociatedUserRepo by lazy { AssociatedUserRepo() }
        fun get() = instance
    }

    fun fetchAssociatedUserListAsync(
        endpointId: String?,
        responseListener: ResponseListener<AssociatedUserResponse>
    ) {
        AccessUserApi.AssociatedUserCommand.get(endpointId, responseListener)
    }
}
