/*
 * One stream quality setting reported to the server.
 */
package com.calredor.access;

public class StreamQualityProfile {
}
