/*
 * Declares Google and Microsoft login actions as a Parcelable interface whose default parcel
 * methods report no special contents and write nothing.
 */
package com.calredor.sampleapp.onboard.login

import android.os.Parcel
import android.os.Parcelable

/**
 * This represents the actions that the user can click to login
 */
interface LoginOptionListener : Parcelable {
    fun onGoogleLogin()

    fun onMicrosoftLogin()
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
