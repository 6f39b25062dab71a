/*
 * Gives each distinct string a lasting integer, numbered from 1 in first-seen order, and lists the
 * strings seen so far.
 */
package com.calredor.sampleapp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringToIntMapper {
    private static Map<String, Integer> stringToIntMap = new ConcurrentHashMap<>();
    private static int uniqueIdCount = 1;

    public static synchronized Integer get(String string) {
        // Example: get("a"), get("b"), then get("a") return 1, 2 and 1.
        if (!stringToIntMap.containsKey(string)) {
            stringToIntMap.put(string, uniqueIdCount++);
        }

        return stringToIntMap.get(string);
    }

    public static List<String> getKeys() {
        List<String> keySet = new ArrayList<>(stringToIntMap.keySet());
        return keySet;
    }
}
