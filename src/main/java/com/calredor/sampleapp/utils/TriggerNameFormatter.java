/*
 * Maps raw trigger names to UI labels by substring. A value containing REST_API becomes the
 * systemGenerated string, one containing EMERGENCY_RECORD becomes driverGenerated, and anything
 * else is returned unchanged.
 */
package com.calredor.sampleapp.utils;

import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;

public class TriggerNameFormatter {
    public static String getAppUIFormattedTriggerName(String value) {
        if (value.contains("REST_API")) {
            value = Supplier.getString(R.string.systemGenerated);
        } else if (value.contains("EMERGENCY_RECORD")) {
            value = Supplier.getString(R.string.driverGenerated);
        }

        return value;
    }
}
