/*
 * Callback for picking an image option, made Parcelable with defaults that write nothing to the
 * parcel.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface ImageOptionListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onImageOptionSelected(option: ImageOption)

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
