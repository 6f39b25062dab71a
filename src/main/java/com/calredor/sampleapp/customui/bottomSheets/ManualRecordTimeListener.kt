/*
 * Callback for a chosen recording time in seconds. Implementers must supply both Parcelable
 * methods.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcelable

interface ManualRecordTimeListener : Parcelable {
    fun onTimeSelected(seconds: Int)
}
