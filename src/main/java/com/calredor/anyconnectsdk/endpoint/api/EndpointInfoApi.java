/*
 * Caches endpoint info per endpoint id and delivers it to one waiting listener per id. A lazily
 * built singleton registers a native EndpointInfoListener with Access. getEndPointInfo records the
 * caller's listener, answers at once from the cache when it can, and asks Access for a fresh copy.
 * The native callback updates the cache and posts the reply to the Gui thread. Each listener is
 * removed on its first callback, so a caller is answered once even when both cached and fresh data
 * exist.
 */
package com.calredor.anyconnectsdk.endpoint.api;

import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.access.EndpointInfo;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.CalreDorSDKException;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleController;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleObserver;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.concurrent.ConcurrentHashMap;

public class EndpointInfoApi implements ApiLifecycleObserver {

    private TaggedLogger logger = new TaggedLogger("EndpointInfoApi");
    private static EndpointInfoApi api;
    private static final String cacheFileName = "endpointInfoRepo.dat";

    /**
     * Keyed by getId() of the received info, and kept only as long as this instance.
     */
    private ConcurrentHashMap<String, EndpointInfo> repo;
    /**
     * One pending listener per endpoint id; a second request for the same id replaces the first,
     * which then never gets a callback. ConcurrentHashMap rejects null, so a null id or listener
     * throws NullPointerException at put.
     */
    private ConcurrentHashMap<String, EndpointInfoListener> listeners;

    private EndpointInfoApi() {
        logger.log("creating api");
        repo = new ConcurrentHashMap<>();
        listeners = new ConcurrentHashMap<>();

        // Subscribing lets onLifeFinished tear this instance down; the native listener stays
        // registered until then.
        ApiLifecycleController.subscribe(this);
        CalreDorApi.get().getAccess().RegisterEndpointInfoListener(endpointInfoListener);

    }

    private void loadRepo() {
        try {
            logger.log("loadRepo called");
            String cacheDir = CalreDorApi.get().getAccess().getCacheDirectory();
            if (cacheDir != null) {
                File file = new File(cacheDir, cacheFileName);
                ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
                repo = (ConcurrentHashMap<String, EndpointInfo>) objectInputStream.readObject();
                objectInputStream.close();

                if (repo == null) {
                    repo = new ConcurrentHashMap<>();
                    logger.log("initialized empty repo");
                } else {
                    logger.log("repo loaded with repo size = " + repo.keySet().size());
                }

            } else {
                logger.error("No cache path");
            }
        } catch (IOException | ClassNotFoundException e) {
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void saveRepo() {
        Executor.ex(() -> {
            try {
                logger.log("saveRepo called");
                String cacheDir = CalreDorApi.get().getAccess().getCacheDirectory();
                File file = new File(cacheDir, cacheFileName);
                ObjectOutput objectOutput = new ObjectOutputStream(new FileOutputStream(file));
                objectOutput.writeObject(repo);
                objectOutput.close();
            } catch (IOException e) {
                logger.error(e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Status 0 with non-null info counts as success; a null info under status 0, or any other
     * status, becomes an CalreDorSDKException delivered to the listener for endpointID.
     */
    private Access.EndpointInfoListener endpointInfoListener = (status, endpointID, info) -> {
        logger.log("got callback for endpoint info. status = " + status);
        if (info == null) {
            logger.log("null endpoint info");
        } else {
            logger.log(info.toString());
        }
        if (status == 0) {
            if (info != null) {
                logger.log(info.toString());
                // Both the cache and the callback lookup use info.getId(), not endpointID, so a
                // listener is found only if the returned id matches the requested one.
                repo.put(info.getId(), info);
                returnCallback(info);
            } else {
                logger.error("received null endpoint info");
                returnError(endpointID, new CalreDorSDKException("Eeceived null endpoint info"));
            }
        } else {
            returnError(endpointID, new CalreDorSDKException(status));
            logger.error("callback error >> status = " + status);
        }

    };

    public static EndpointInfoApi get() {
        // Created on first use; after onLifeFinished clears it, the next call builds a new
        // instance with an empty cache and registers a fresh native listener.
        if (api == null) {
            api = new EndpointInfoApi();
        }
        return api;
    }

    /**
     * Returns the cached endpoint info if present, then requests a fresh update from access
     * on a background thread.
     */
    public void getEndPointInfo(String endpointId, EndpointInfoListener listener) {
        logger.log("getEndPointInfo called >> endpointId = " + endpointId);
        // Recorded before the cached reply is posted, because returnCallback looks the listener up
        // inside its Gui task.
        listeners.put(endpointId, listener);
        // first check whether end point is in repo or not
        EndpointInfo endpointInfo = repo.get(endpointId);
        if (endpointInfo != null) {
            logger.log("endpoint info is in repo. returning callback");
            // A cache hit uses up the listener, so the fresh result requested below only updates
            // the cache; for example a cached id is answered with the stored copy and the newer
            // info is kept for the next call.
            returnCallback(endpointInfo);
        } else {
            logger.log("endpoint info not in repo");
        }
        logger.log("calling access for new update");
        // Only the immediate AccessRet is checked here; the data itself arrives later through
        // endpointInfoListener.
        Executor.ex(() -> {
            AccessRet getEndpointInfoResult =
                    CalreDorApi.get().getAccess().getEndpointInfo(endpointId);
            if (getEndpointInfoResult != AccessRet.OK) {
                logger.error("getEndpointInfoResult = " + getEndpointInfoResult);
            } else {
                logger.log("Access getEndpointInfo() api call is successful");
            }
        });
    }

    public void getEndPointInfo(String endpointId, boolean forceCall, EndpointInfoListener listener) {
        // A forced call skips the cache and makes the Access request on the calling thread instead
        // of through Executor.ex.
        if (forceCall) {
            logger.log("getEndPointInfo called >> endpointId = " + endpointId);
            listeners.put(endpointId, listener);
            logger.log("calling access for new update");
            AccessRet getEndpointInfoResult =
                    CalreDorApi.get().getAccess().getEndpointInfo(endpointId);
            if (getEndpointInfoResult != AccessRet.OK) {
                logger.error("getEndpointInfoResult = " + getEndpointInfoResult);
            } else {
                logger.log("Access getEndpointInfo() api call is successful");
            }
        } else {
            getEndPointInfo(endpointId, listener);
        }
    }


    private void returnCallback(EndpointInfo info) {
        // The lookup and removal happen inside the Gui task, so whichever of the cached and fresh
        // replies runs first gets the listener and later ones only log.
        Gui.get().run(() -> {
            logger.log("returnCallback called");
            EndpointInfoListener listener = listeners.get(info.getId());
            if (listener != null) {
                listeners.remove(info.getId());
                listener.onFoundEndPointInfo(info);
            } else {
                logger.error("cannot find lister in map to return callback. This callback might already given or listener not attached");
            }
        });
    }

    private void returnError(String endpointId, CalreDorSDKException err) {
        Gui.get().run(() -> {
            logger.log("returnCallback called");
            EndpointInfoListener listener = listeners.get(endpointId);
            if (listener != null) {
                listeners.remove(endpointId);
                listener.onError(err);
            } else {
                logger.error("cannot find lister in map to return callback. This callback might already given or listener not attached");
            }
        });
    }

    @Override
    public void onLifeFinished() {
        logger.log("onLifeFinished called");

        CalreDorApi.get().getAccess().unRegisterEndpointInfoListener(endpointInfoListener);
        // Listeners still in the map are dropped with this instance; replies already posted to the
        // Gui thread still run against the old maps.
        api = null;

    }
}
