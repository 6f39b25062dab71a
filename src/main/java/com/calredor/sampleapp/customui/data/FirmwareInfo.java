/*
 * OTA firmware metadata handed to an info entry or a bottom sheet; no field of it is read yet.
 */
package com.calredor.sampleapp.customui.data;

public class FirmwareInfo {
}
