/*
 * Downloads the bounding-box data attached to an event's recordings and replays it by playback
 * time. fetchBoundingBoxDataFromRecords picks recordings of type VIDEO_META or B_BOX that have a
 * URL and sends two asynchronous requests per URL, one for the legacy format and one for the new
 * format. Their callbacks append each response's groups of boxes to a map keyed by source.
 * feedBoundingBoxData is then called repeatedly with an absolute time and publishes each group
 * whose first timestamp lies within the dispatch window before that time, or an empty array when
 * none match.
 */
package com.calredor.sampleapp.playback.event;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.rawapi.AppApi;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.AiDataController;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarter.ai.toolbox.TaggedLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordBoundingBoxRepository {

    /**
     * Width of the window after a group's first timestamp during which that group is still
     * published.
     */
    private static final long BB_DISPATCH_THRESHOLD = 100;
    private TaggedLogger logger = new TaggedLogger("RecordBoundingBoxRepository");
    /**
     * Recordings already fetched, checked with contains (equals) so the same record is never
     * downloaded twice until clearBoundingBoxes.
     */
    private List<SdCardRecording> boundingBoxRecordings = new ArrayList<>();
    private final Gson gson = new Gson();
    private final Type aiDataParseType = new TypeToken<List<AiData>>() {}.getType();
    /**
     * Per source, a list of box groups in arrival order; several recordings for one source are
     * appended, so the lists are not sorted by time.
     */
    private ConcurrentHashMap<String, List<List<AiData>>> legacyRecordBoundingBoxes = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<List<NewAiData>>> newRecordBoundingBoxes = new ConcurrentHashMap<>();
    private volatile int fetchGeneration = 0;

    /**
     * fetch Bounding box data from given recordings
     */
    public void fetchBoundingBoxDataFromRecords(List<SdCardRecording> mediaRecordings) {
        for (int i = 0; i < mediaRecordings.size(); i++) {
            SdCardRecording record = mediaRecordings.get(i);
            // The type check is case-sensitive, unlike the VIDEO check in EventContainer.
            if (!TextUtils.isEmpty(record.getUrl())
                    && (record.getType().equals("VIDEO_META")
                    || record.getType().equals("B_BOX"))) {
                if (!boundingBoxRecordings.contains(record)) {
                    boundingBoxRecordings.add(record);
                    fetchBoundingBox(record.getSource(), record.getUrl());
                }
            }
        }
    }

    /**
     * download bounding box from url
     */
    private void fetchBoundingBox(String source, String bbUrl) {
        final int generation = fetchGeneration;
        // Both requests go to the same URL; each succeeds or fails on its own and only fills its
        // own map.
        AppApi.get().getRecordBoundingBoxApi().getLegacyRecordBoundingBoxes(bbUrl).enqueue(new Callback<List<List<AiData>>>() {
            @Override
            public void onResponse(Call<List<List<AiData>>> call, Response<List<List<AiData>>> response) {
                if (response.body() != null && generation == fetchGeneration) {
                    // An existing list is extended in place; otherwise the response list itself
                    // becomes the stored list.
                    List<List<AiData>> newEl = legacyRecordBoundingBoxes.get(source);
                    if (newEl != null) {
                        newEl.addAll(response.body());
                        legacyRecordBoundingBoxes.put(source, newEl);
                    } else {
                        legacyRecordBoundingBoxes.put(source, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<List<AiData>>> call, Throwable t) {
                t.printStackTrace();
            }
        });

        AppApi.get().getRecordBoundingBoxApi().getNewRecordBoundingBoxes(bbUrl).enqueue(new Callback<List<List<NewAiData>>>() {
            @Override
            public void onResponse(Call<List<List<NewAiData>>> call, Response<List<List<NewAiData>>> response) {
                if (response.body() != null && generation == fetchGeneration) {
                    List<List<NewAiData>> newEl = newRecordBoundingBoxes.get(source);
                    if (newEl != null) {
                        newEl.addAll(response.body());
                        newRecordBoundingBoxes.put(source, newEl);
                    } else {
                        newRecordBoundingBoxes.put(source, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<List<NewAiData>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Publishes the recorded bounding box data that matches the given playback time
     */
    public void feedBoundingBoxData(String endpointId, int index, long elapsedMillis) {
        // The source key is rebuilt from the index, so only sources named "vid_" plus a number
        // ever match.
        String source = "vid_" + index;

        List<List<AiData>> legacyAiData = legacyRecordBoundingBoxes.get(source);
        boolean anyAdded = false;
        if (legacyAiData != null) {
            for (int k = 0; k < legacyAiData.size(); k++) {
                List<AiData> aiData = legacyAiData.get(k);
                // E.g. elapsed 51250 and a group stamped 51200 gives 50, which is inside the
                // window and is published; a group stamped 51100 gives 150 and is skipped, as is
                // any group stamped after the elapsed time.
                long triggerTime = elapsedMillis - aiData.get(0).getTimestamp();
                if (triggerTime >= 0 && triggerTime <= BB_DISPATCH_THRESHOLD) {
                    // Each matching group is published on its own, so one call can publish several
                    // groups for the same time.
                    AiDataController.publishAiData(endpointId
                            , index + 1 // media index starts from 1
                            , elapsedMillis
                            , gson.toJson(aiData, aiDataParseType));
                    anyAdded = true;
                }
            }
        }

        List<List<NewAiData>> newAiData = newRecordBoundingBoxes.get(source);

        if (newAiData != null) {
            for (int k = 0; k < newAiData.size(); k++) {
                List<NewAiData> aiData = newAiData.get(k);
                long triggerTime = elapsedMillis - aiData.get(0).getTs();
                if (triggerTime >= 0 && triggerTime <= BB_DISPATCH_THRESHOLD) {
                    AiDataController.publishAiData(endpointId
                            , index + 1 // media index starts from 1
                            , elapsedMillis
                            , gson.toJson(aiData, aiDataParseType));
                    anyAdded = true;
                }
            }
        }

        // An empty array is published when nothing matched, so boxes from an earlier time do not
        // stay on screen.
        if (!anyAdded) {
            // publish empty if no bb data
            AiDataController.publishAiData(endpointId
                    , index + 1 // media index starts from 1
                    , elapsedMillis
                    , "[]");
        }
    }

    /**
     * Also empties the fetched-record list, so the same recordings can be downloaded again.
     */
    public void clearBoundingBoxes() {
        fetchGeneration++;
        boundingBoxRecordings.clear();
        legacyRecordBoundingBoxes.clear();
        newRecordBoundingBoxes.clear();
    }
}
