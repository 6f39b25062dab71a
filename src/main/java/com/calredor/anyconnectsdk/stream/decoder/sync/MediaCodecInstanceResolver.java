/*
 * Picks the H.264 decoder to create by name: the first one the device lists that has not failed
 * before in this process, or null when every listed decoder has failed.
 */
package com.calredor.anyconnectsdk.stream.decoder.sync;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class MediaCodecInstanceResolver {
    private static final String CODEC_TYPE = "video/avc";
    private static final Set<String> failedDecoderNames = new CopyOnWriteArraySet<>();

    static String getDecoderName() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || failedDecoderNames.contains(info.getName())) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(CODEC_TYPE)) return info.getName();
            }
        }
        return null;
    }

    static void addFailedDecoderName(String name) {
        failedDecoderNames.add(name);
    }
}
