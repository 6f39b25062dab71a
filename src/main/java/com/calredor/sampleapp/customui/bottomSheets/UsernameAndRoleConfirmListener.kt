/*
 * Callback for a confirmed username and admin-access flag, made Parcelable with defaults that
 * write nothing.
 */
package com.calredor.sampleapp.customui.bottomSheets

import android.os.Parcel
import android.os.Parcelable

interface UsernameAndRoleConfirmListener : Parcelable {
    override fun describeContents(): Int = 0

    fun onUsernameAndRoleConfirmed(username: String, isAdminAccessGranted: Boolean)

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
