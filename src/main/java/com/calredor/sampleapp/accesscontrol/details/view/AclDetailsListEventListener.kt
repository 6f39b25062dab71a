/*
 * Row actions of the associated-user list.
 */
package com.calredor.sampleapp.accesscontrol.details.view

import com.calredor.access.AssociatedUser

/**
 * Each of the three callbacks receives the AssociatedUser of the row acted on, for revoke, edit or
 * a plain tap.
 */
interface AclDetailsListEventListener {
    fun onUserRevokeClicked(associatedUser: AssociatedUser)
    fun onUserEditClicked(associatedUser: AssociatedUser)
    fun onUserItemClicked(associatedUser: AssociatedUser)
}
