/*
 * Keeps one process-wide instance that owns a Stream and an Access object, and brings the SDK's
 * API classes up and down together. get creates the instance lazily under a class lock. initialize
 * starts the handler server and then each API class. terminate stops the API classes, drops the
 * owned objects and clears the instance, so a later get builds a fresh instance with new Stream
 * and Access objects.
 */
package com.calredor.anyconnectsdk;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.anyconnectsdk.accesscontrol.AccessControlApi;
import com.calredor.anyconnectsdk.common.api.ConnectivityApi;
import com.calredor.anyconnectsdk.common.api.NativeStopApi;
import com.calredor.anyconnectsdk.endpoint.api.EndpointPackageApi;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleController;
import com.calredor.anyconnectsdk.nativemessage.api.NativeMessageApi;
import com.calredor.anyconnectsdk.onboard.StarterApi;
import com.calredor.anyconnectsdk.onboard.api.AIContainerApi;
import com.calredor.anyconnectsdk.onboard.api.ManualRecordingStatusApi;
import com.calredor.anyconnectsdk.onboard.api.TriggerListApi;
import com.calredor.anyconnectsdk.pairing.api.PairingTokenApi;
import com.calredor.anyconnectsdk.record.ManualRecordApi;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.HandlerServer;

public class CalreDorApi {
    private static volatile CalreDorApi calreDorApi;
    private Stream stream = new Stream();
    private Access access = new Access();

    private CalreDorApi(){}

    public static CalreDorApi get(){
        CalreDorApi instance = calreDorApi;
        if (instance == null){
            synchronized (CalreDorApi.class){
                instance = calreDorApi;
                // The null check is repeated inside the lock so that two threads which both saw
                // null create only one instance.
                if (instance == null)
                    calreDorApi = instance = new CalreDorApi();
            }
        }
        return instance;
    }

    public Access getAccess() {
        return access;
    }

    public Stream getStream() {
        return stream;
    }

    // Initialize all the API classes.
    public void initialize() {
        Log.v("CalreDorApi","initialize()");
        // HandlerServer is initialized before every API class, and terminate tears the APIs down
        // before Executor.destroy, so any new API belongs between these two points.
        HandlerServer.initialize();
        AccessControlApi.initialize();
        NativeStopApi.initialize();
        ConnectivityApi.initialize();
        NativeMessageApi.initialize();
        ManualRecordApi.initialize();
        StarterApi.initialize();
        PairingTokenApi.initialize();
        EndpointPackageApi.initialize();
        AIContainerApi.initialize();
        TriggerListApi.initialize();
        ManualRecordingStatusApi.initialize();
    }

    public void terminate() {
        Log.v("CalreDorApi","terminate()");
        ApiLifecycleController.finish();
        AccessControlApi.terminate();
        NativeStopApi.terminate();
        ConnectivityApi.terminate();
        ManualRecordApi.terminate();
        NativeMessageApi.terminate();
        StarterApi.terminate();
        PairingTokenApi.terminate();
        EndpointPackageApi.terminate();
        AIContainerApi.terminate();
        TriggerListApi.terminate();
        ManualRecordingStatusApi.terminate();
        // After this point, a caller still holding this instance gets null from getAccess and
        // getStream, and must call get() again.
        stream = null;
        access = null;
        calreDorApi = null;
        Executor.destroy();
    }
}
