/*
 * The state of an endpoint's over-the-air update.
 */
package com.calredor.access;

public class OtaStatusResponse {
}
