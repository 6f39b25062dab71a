/*
 * Holds the base URL and the connection and read timeout values used when the Retrofit client is
 * built.
 */
package com.calredor.sampleapp.http;

/**
 * Defines constants required for retrofit initialization
 */

public class RetrofitConstants {
    static final String MEDIA_RECORD_BASE_URL = "https://api.sample-host.example/";

    static final int CONNECTION_TIMEOUT = 5;

    static final int READ_TIMEOUT = 5;

    private RetrofitConstants() {

    }
}
