/*
 * Receives side navigation changes; each boolean argument carries the button's current state at
 * the time of the call.
 */
package com.calredor.sampleapp.playback.commons.controllers;

public interface SideNavigationControllerListener {

    void onAiButtonClicked(boolean isBoundingBoxOn);

    void onSingleImagerClicked();

    void onDoubleImagerClicked();

    void onGraphButtonClicked(boolean isGraphsVisible);

    void onGoLiveClicked();

}
