/*
 * Receives the endpoint chosen in the camera picker.
 */
package com.calredor.sampleapp.camera.picker

import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint

interface AclPickerListener {
    fun onAclPicked(aclEndpoint: ACLEndpoint?)
}
