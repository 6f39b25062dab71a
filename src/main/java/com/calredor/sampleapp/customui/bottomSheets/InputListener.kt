/*
 * Callback that receives a text input, made Parcelable with no-op parcel methods.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface InputListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onInput(input: String)

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
