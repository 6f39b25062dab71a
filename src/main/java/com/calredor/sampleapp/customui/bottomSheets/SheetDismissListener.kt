/*
 * Dismiss callback made Parcelable with default methods that leave the parcel empty.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface SheetDismissListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onDismiss()

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
