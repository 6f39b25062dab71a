/*
 * Runs an unattended streaming loop. Each streamNextCamera call waits two seconds on the UI
 * handler, then takes the next camera id from a static queue and starts a stream for it. When the
 * queue is empty, it fetches the online cameras, records each one in the endpoint repository,
 * refills the queue and schedules the next attempt. While no camera is found, it retries the fetch
 * every minute. The queue is shared static state, so all callers advance through the same list.
 */
package com.calredor.sampleapp.utils.autouser;

import android.content.Context;
import android.util.Log;

import com.calredor.anyconnectsdk.rawapi.CameraApi;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.stream.StreamStartCommand;
import com.calredor.sampleapp.utils.AppDialog;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.I;

import java.util.ArrayList;

public class AutoUser {
    public static final String AUTO_USER_EMAIL = "auto.tester@mail.example";

    public static final String KEY_STREAM_DURATION = "KEY_STREAM_DURATION";
    private static final long WAIT_TIME_BETWEEN_AUTO_STREAM = 2000;// 2 sec

    /**
     * Each call schedules one independent delayed attempt, so calling it twice before the first
     * attempt runs pops two cameras.
     */
    public static void streamNextCamera(Context context) {
        HandlerServer.getUiHandler().postDelayed(() -> {
                tryStreamNextCamera(context);
        }, WAIT_TIME_BETWEEN_AUTO_STREAM);
    }

    /**
     * Endpoint ids still waiting to be streamed. The fetch callback refills this list, and
     * tryStreamNextCamera removes entries from the front.
     */
    private static final ArrayList<String> candidateCameras = new ArrayList<>();

    private static void loadOnlineCameras(Context context) {
        I.toast("Loading online cameras in the background");
        CameraApi.get().getOnlineCameras(UserDataManager.getUserSecret(), UserDataManager.getTenantId(), (list -> {
            // Cleared before refilling, so the queue holds exactly the ids from the latest
            // response.
            candidateCameras.clear();
            // Every returned item is queued whatever getDeviceOnlineStatus reports. That flag only
            // decides the Online or Offline state stored in the repository.
            for (CameraApi.Camera item : list) {
                    candidateCameras.add(item.getEndpointId());
                AclEndpointRepo.get().pushCameraToRepo(new ACLEndpoint.Builder()
                        .id(item.getEndpointId())
                        .label(item.getDeviceLabel())
                        .state(item.getDeviceOnlineStatus() ? CameraState.Online : CameraState.Offline)
                        .build()
                );
            }
            I.toast("Loaded " + candidateCameras.size() + " online cameras");
            if (candidateCameras.size() > 0) {
                streamNextCamera(context);
            } else {
                I.toast("No online camera found.Retrying in 1 minutes");
                // 1000 * 60 = 60,000 ms. The retry calls loadOnlineCameras directly rather than
                // going through streamNextCamera's two-second delay.
                HandlerServer.getUiHandler().postDelayed(() -> loadOnlineCameras(context), 1000 * 60);
            }
        }));
    }

    /**
     * An empty queue triggers a fetch instead of a stream. The stream starts later from the fetch
     * callback.
     */
    private static void tryStreamNextCamera(Context context) {
        if (candidateCameras.size() == 0) {
            loadOnlineCameras(context);
        } else {
            AppDialog appDialog = new AppDialog(context);
            String cameraId = candidateCameras.get(0);
            // remove(Object) drops the first equal element, which is the one just read from index
            // 0, so the queue shrinks by one per attempt.
            candidateCameras.remove(cameraId);
            Log.d("StreamStartCommand", "streamNextCamera: calling " + cameraId);
            StreamStartCommand.start(context, cameraId, appDialog);
        }
    }
}
