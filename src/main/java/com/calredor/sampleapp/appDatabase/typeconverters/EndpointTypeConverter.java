/*
 * Stores EndpointType as its constant name and restores it with valueOf, which throws when no
 * constant matches the name.
 */
package com.calredor.sampleapp.appDatabase.typeconverters;

import com.calredor.access.EndpointType;

public class EndpointTypeConverter {
    public static EndpointType toType(String value) {
        return EndpointType.valueOf(value);
    }

    public static String toString(EndpointType endpointType) {
        return endpointType.name();
    }
}
