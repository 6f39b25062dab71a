/*
 * The firmware update offered for one endpoint.
 */
package com.calredor.access;

public class FirmwareResponseV2 {
}
