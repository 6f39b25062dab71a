/*
 * Row events of the camera list, handled by CameraFragment.
 */
package com.calredor.sampleapp.camera

import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint

interface CameraFragmentEventListener {
    /**
     * Takes ACLEndpoint?, so an implementation must cope with a null endpoint, as must the two
     * callbacks below.
     */
    fun onStreamEndpointClicked(aclEndpoint: ACLEndpoint?)
    fun onAclEndpointClicked(aclEndpoint: ACLEndpoint?)
    fun onSelectorEndpointClicked(aclEndpoint: ACLEndpoint?)
    fun onErrorMessage(message: String)
    /**
     * Gets an Int position rather than an endpoint, like the remove event below.
     */
    fun onMultipleSelectionSelectEvent(position: Int)
    fun onMultipleSelectionRemoveEvent(position: Int)
}
