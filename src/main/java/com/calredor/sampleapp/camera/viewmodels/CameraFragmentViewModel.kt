/*
 * Holds the list of stored ACL endpoints as LiveData for a camera screen. ONLINE_NON_UPDATING keeps
 * the online ones that are not excluded.
 */
package com.calredor.sampleapp.camera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo
import com.calredor.sampleapp.camera.data.CameraState
import com.calredor.sampleapp.camera.data.CameraType

class CameraFragmentViewModel(var cameraType: CameraType, var excludedIds: List<String>?) : ViewModel() {
    var repo = AclEndpointRepo.get()
    var cameras: LiveData<List<ACLEndpoint>>
    init {
        // The query runs once, when the view model is built, and the same LiveData is kept for the
        // view model's life.
        cameras = if (cameraType == CameraType.ONLINE_NON_UPDATING) Transformations.map(repo.getAllDevices()) { all ->
            all.filter { it.state == CameraState.Online && excludedIds?.contains(it.id) != true }
        } else repo.getAllDevices()
    }
}
