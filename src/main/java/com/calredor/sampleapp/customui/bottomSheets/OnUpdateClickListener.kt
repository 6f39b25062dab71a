/*
 * Update-click callback made Parcelable with defaults that write nothing to the parcel.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface OnUpdateClickListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onUpdateClicked()

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
