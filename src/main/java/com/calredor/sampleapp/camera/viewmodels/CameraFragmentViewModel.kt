/*
 * Holds the list of all stored ACL endpoints as LiveData for a camera screen. The camera type and
 * excluded ids are only kept, since the query does not use them.
 */
package com.calredor.sampleapp.camera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.camera.data.CameraType

class CameraFragmentViewModel(var cameraType: CameraType, var excludedIds: List<String>?) : ViewModel() {
    var repo = AclEndpointRepo.get()
    var cameras: LiveData<List<ACLEndpoint>>
    init {
        // The query runs once, when the view model is built, and the same LiveData is kept for the
        // view model's life.
        cameras = repo.getAllDevices()
    }
}
