/*
 * Cancel callback made Parcelable through default methods that write nothing to the parcel.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface OnCancelListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onCancel()

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
