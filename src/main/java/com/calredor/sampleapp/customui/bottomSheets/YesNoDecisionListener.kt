/*
 * Yes/no decision callback. Each answer is handed an AppBottomSheet, and both Parcelable methods
 * have defaults.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface YesNoDecisionListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onYes(appBottomSheet: AppBottomSheet)
    fun onNo(appBottomSheet: AppBottomSheet)

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
