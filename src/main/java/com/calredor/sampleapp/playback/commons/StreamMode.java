/*
 * Lists the three stream modes. Only Live hides the go-live button in SideNavigationController.
 */
package com.calredor.sampleapp.playback.commons;

public enum StreamMode {
    Live, Playback, EventPlayback;
}
