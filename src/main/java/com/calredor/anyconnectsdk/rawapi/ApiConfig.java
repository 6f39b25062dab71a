/*
 * Holds the base URL that every Retrofit client in this package resolves its request paths
 * against.
 */
package com.calredor.anyconnectsdk.rawapi;

public class ApiConfig {
    public static final String BASE_URL = "https://api.vendor.example/";
}
