/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL. It capitalizes words and
 * drops the manufacturer when the model already begins with it.
 */
package com.calredor.sampleapp.utils;

import android.os.Build;

import org.apache.http.util.TextUtils;

public class DeviceNameUtil {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: "abc" with "abc one" gives "Abc One", but with "Abc
        // one" gives "Abc Abc one".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }


    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            char[] arr = s.toCharArray();
            boolean capitalizeNext = true;
            String phrase = "";
            for (char c : arr) {
                // Only letters are raised, and non-letters don't clear the flag, so "4g phone"
                // becomes "4G Phone".
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += Character.toUpperCase(c);
                    capitalizeNext = false;
                    continue;
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase += c;
            }
            return phrase;
        }
    }
}
