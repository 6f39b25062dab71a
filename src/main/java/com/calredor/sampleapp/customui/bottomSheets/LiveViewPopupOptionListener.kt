/*
 * Callback for choosing to show stream stats, made Parcelable with defaults that write no state.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface LiveViewPopupOptionListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onShowStreamStatSelected()

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
