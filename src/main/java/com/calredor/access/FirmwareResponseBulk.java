/*
 * The firmware updates offered for several endpoints.
 */
package com.calredor.access;

public class FirmwareResponseBulk {
}
