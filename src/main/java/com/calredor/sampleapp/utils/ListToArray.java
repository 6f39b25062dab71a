/*
 * Turns a list of endpoint ids into the array form that the StreamApi commands take.
 */
package com.calredor.sampleapp.utils;

import java.util.List;

public class ListToArray {

    public static String[] get(List<String> list) {
        return list.toArray(new String[0]);
    }
}
