/*
 * Holds one process-wide OnboardGraph in a static field, so createOnboardGraph must run before
 * getOnboardGraph, which throws otherwise.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.di;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenPresenterListener;

public class OnboardInjector {
    private static OnboardGraph onboardGraph;

    public static OnboardGraph getOnboardGraph() {
        if (onboardGraph == null) {
            throw new IllegalStateException("Onboard graph is not created yet. Consider calling createOnboardGraph() before this");
        }
        return onboardGraph;
    }

    public static void createOnboardGraph(CameraOnboardHalfScreenPresenterListener cameraOnboardHalfScreenPresenterListener) {
        // Only the first call builds the graph; later calls keep the existing graph and ignore the
        // listener they pass in.
        if (onboardGraph == null) {
            onboardGraph = DaggerOnboardGraph.builder()
                    .onboardModule(new OnboardModule(cameraOnboardHalfScreenPresenterListener))
                    .build();
        }
    }
}
