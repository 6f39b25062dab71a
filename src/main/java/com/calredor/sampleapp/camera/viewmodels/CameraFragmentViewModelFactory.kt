/*
 * Builds CameraFragmentViewModel instances with a given camera type and an optional list of
 * excluded ids.
 */
package com.calredor.sampleapp.camera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calredor.sampleapp.camera.data.CameraType

class CameraFragmentViewModelFactory: ViewModelProvider.Factory {
    private var cameraType: CameraType = CameraType.ALL
    private var excludedIds: List<String>? = null
    /**
     * With this constructor, excludedIds keeps its null default.
     */
    constructor(cameraType: CameraType) {
        this.cameraType = cameraType
    }
    constructor(cameraType: CameraType, excludedIds: List<String>?) {
        this.cameraType = cameraType
        this.excludedIds = excludedIds
    }

    override fun <T: ViewModel> create(modelClass: Class<T>): T{
        // modelClass is never checked; every request gets a CameraFragmentViewModel cast to T.
        return CameraFragmentViewModel(cameraType, excludedIds) as T
    }
}
