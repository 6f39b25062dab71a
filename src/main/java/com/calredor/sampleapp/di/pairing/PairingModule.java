/*
 * Provides the camera list's logger and the Bluetooth adapter.
 */
package com.calredor.sampleapp.di.pairing;

import android.bluetooth.BluetoothAdapter;

import com.smarter.ai.toolbox.TaggedLogger;

import dagger.Module;
import dagger.Provides;

@Module
public class PairingModule {
    @Provides
    @PairingScope
    TaggedLogger providesTaggedLogger() {
        // Each pairing logger carries the tag "cameraPairingLog". Because of the scope, one graph
        // hands out a single instance.
        return new TaggedLogger("cameraPairingLog");
    }

    @Provides
    @PairingScope
    BluetoothAdapter provideBluetoothAdapter() {
        // The scope means the default adapter is looked up once per graph.
        return BluetoothAdapter.getDefaultAdapter();
    }
}
