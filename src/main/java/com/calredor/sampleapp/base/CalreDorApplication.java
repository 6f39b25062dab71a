/*
 * Sets up the process-wide singletons once when the app process starts, before any activity runs.
 * attachBaseContext installs MultiDex first, and onCreate then lets the SDK base class initialise
 * before registering the utility supplier, data managers, the app database and the logging tool
 * with this context. After that it fixes the debug and demo settings, initialises the login
 * command and notifications, and starts Sentry crash reporting last. The pairing dependency graph
 * is built when the instance is constructed and is shared through getPairingGraph.
 */
package com.calredor.sampleapp.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.calredor.anyconnectsdk.lifecycle.CalreDorSdkApplication;
import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.di.pairing.DaggerPairingGraph;
import com.calredor.sampleapp.di.pairing.PairingGraph;
import com.calredor.sampleapp.di.pairing.PairingModule;
import com.calredor.sampleapp.notification.AppNotificationManager;
import com.calredor.sampleapp.onboard.login.MicrosoftLoginCommand;
import com.calredor.sampleapp.utils.debugger.DebugConfig;
import com.calredor.sampleapp.utils.debugger.DemoConfig;
import com.smarter.ai.toolbox.I;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.Supplier;

import io.sentry.android.core.SentryAndroid;

public class CalreDorApplication extends CalreDorSdkApplication {

    /**
     * Built once per application instance at construction time, so every caller of getPairingGraph
     * receives the same graph.
     */
    PairingGraph pairingGraph = DaggerPairingGraph.builder().
            pairingModule(new PairingModule()).
            build();

    @Override
    public void onCreate() {
        // The SDK base class setup runs before any of the app's own managers are registered.
        super.onCreate();
        //init component in Smarter.AI Utils library
        Supplier.initizlize(this);
        //init user data access manager
        UserDataManager.register(this);
        //init preference data access manager
        PreferenceDataManager.register(this);
        //init app database
        AppDatabase.prepareForOperation(this);
        //S.AI toolbox log tool init
        I.getBuilder(this)
                .logTag("iftaLog")
                .logLevel(I.LogLevel.INFO)
                .build();

        // Every boolean flag here is false, so look-back mode, demo GPS data, the data-quantity
        // view and forced landscape stay off; the look-back period value is still supplied to the
        // builder.
        DebugConfig.setup(
                DebugConfig.newBuilder()
                        .withIsInLookBackMode(false)
                        .withLookBackPeriod(388800000L)
                        .withIsDemoGpsData(false)
                        .withShowDataQuantityInView(false)
                        .withForceLandScape(false)
        );

        // Demo settings: fake two-stream mode and hidden bottom controllers are off, the timeline
        // is hidden, and the swapped landscape sensor view is on.
        DemoConfig.get().configureWith(DemoConfig.Configuration.newBuilder()
                .withIsFakeTwoCameraStreamModeOn(false) //just showing 2 streams
                .withHideBottomControllers(false) // only seek bar left in media controller
                .withHideTimeline(true)
                .withIsSwappedLandScapeSensorView(true)
                .build()
        );

        MicrosoftLoginCommand.initialize(this);
        AppNotificationManager.get().initialize(this);

        // Crash reporting starts after the other components, so failures during their
        // initialisation happen before Sentry is active.
        initSentryIo();
    }

    private void initSentryIo() {

        // Turns on ANR detection, native crash capture, stack traces, screenshots, thread data and
        // all automatic breadcrumbs, and tags events with the "production" environment.
        SentryAndroid.init(this, options -> {

            options.setAnrEnabled(true);
            options.setEnableNdk(true);
            options.setAttachStacktrace(true);
            options.setAttachScreenshot(true);
            options.setAnrEnabled(true);
            options.enableAllAutoBreadcrumbs(true);
            options.setAttachThreads(true);
            options.setEnvironment("production");
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so notifications are not cleared
        // by this path on real devices.
        AppNotificationManager.get().clearAll();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must follow super.attachBaseContext, because it needs the base context
        // that call attaches.
        super.attachBaseContext(base);
        //for lower android api living in dex 2 module
        MultiDex.install(this);
    }

    public PairingGraph getPairingGraph() {
        return pairingGraph;
    }

    private void handleStrictMode() {
    }
}
