/*
 * Lists three recording modes: everything recorded, snapshots left out, or video left out.
 */
package com.calredor.access;

public enum RecordingType {
    ALL,
    NO_SNAPSHOT,
    NO_VIDEO
}
