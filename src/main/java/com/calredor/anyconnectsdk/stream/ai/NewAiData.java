/*
 * Gson model of one newer-format AI result: string detections, a bounding box, a timestamp and the
 * size of the video they were computed on. scaleToVideoSize maps the box onto the displayed video
 * and updates dimen so the box and its reference size stay consistent; getLabel turns the
 * detections into overlay text.
 */
package com.calredor.anyconnectsdk.stream.ai;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewAiData {
    private TaggedLogger logger = new TaggedLogger("NewAiData");

    @SerializedName("detections")
    private List<List<String /*labelName,probability,confidence*/>> detections = new ArrayList<>();

    @SerializedName("bbox")
    private float[] bbox = new float[4];

    //timestamp
    @SerializedName("ts")
    private long ts;

    //video height & width (Original)
    @SerializedName("dimen")
    protected int[] dimen = new int[2];


    public List<List<String /*labelName,probability,confidence*/>> getDetections() {
        return detections;
    }

    public void setDetections(List<List<String /*labelName,probability,confidence*/>> detections) {
        this.detections = detections;
    }

    public float[] getBbox() {
        return bbox;
    }

    public void setBbox(float[] bbox) {
        this.bbox = bbox;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public int[] getDimen() {
        return dimen;
    }

    public void setDimen(int[] dimen) {
        this.dimen = dimen;
    }

    @Override
    public String toString() {
        return "NewAiData{" +
                "detections=" + detections +
                ", bbox=" + Arrays.toString(bbox) +
                ", ts=" + ts +
                ", dimen=" + Arrays.toString(dimen) +
                '}';
    }

    private void scale(float scaleX, float scaleY) {
        bbox[0] = bbox[0] * scaleX;
        bbox[2] = bbox[2] * scaleX;

        bbox[1] = bbox[1] * scaleY;
        bbox[3] = bbox[3] * scaleY;
    }

    /**
     * Skipped when dimen is unset or zero, which avoids division by zero. Example: dimen
     * {720,1280} and a 640x360 video give scale 0.5 on both axes, so bbox {100,50,300,150} becomes
     * {50,25,150,75} and dimen becomes {360,640}; a second call with the same size then scales by
     * 1.
     */
    public void scaleToVideoSize(int videoWidth, int videoHeight) {
        if (dimen.length == 2 && dimen[0] != 0 && dimen[1] != 0) {
            float scaleX = (float) videoWidth / dimen[1];
            float scaleY = (float) videoHeight / dimen[0];
            scale(scaleX, scaleY);
            dimen[0] = videoHeight;
            dimen[1] = videoWidth;
        }
    }

    /**
     * Returns the labels sorted by name, one per line, each followed by
     * its probability and confidence.
     */
    public String getLabel() {
        // Sorts the stored list in place, so the object's detection order stays changed after the
        // call.
        Collections.sort(detections, (obj, obj1) -> {
            return nameOf(obj).compareTo(nameOf(obj1));
        });
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < detections.size(); i++) {
            List<String> aiDetection = detections.get(i);
            if (aiDetection.size() >= 3 && !TextUtils.isEmpty(aiDetection.get(0)) && !isNumeric(aiDetection.get(0))) {
                builder.append(aiDetection.get(0));
                builder.append(" = ");
                builder.append(aiDetection.get(1));
                // Probability and confidence are separated by a comma: {"car","0.9","0.8"}
                // yields "car = 0.9, 0.8".
                builder.append(", ");
                builder.append(aiDetection.get(2));
                builder.append("\n");
            } else {
                logger.error("Got detection with invalid size");
            }
        }
        return builder.toString();
    }

    private static String nameOf(List<String> detection) {
        return detection.isEmpty() || detection.get(0) == null ? "" : detection.get(0);
    }

    /**
     * Accepts "-12" and "3.5"; rejects "1e5", ".5" and "+3". getLabel uses it to skip detections
     * whose name is a number.
     */
    public boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

}
