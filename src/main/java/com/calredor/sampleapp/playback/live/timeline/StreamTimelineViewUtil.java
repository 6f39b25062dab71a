/*
 * The live timeline's dp to px conversion; it is the same conversion as ViewUtils.dpTopx.
 */
package com.calredor.sampleapp.playback.live.timeline;

import android.content.Context;

import com.calredor.sampleapp.playback.event.timeline.ViewUtils;

class StreamTimelineViewUtil {

    static int dpTopx(Context context, int dp) {
        return ViewUtils.dpTopx(context, dp);
    }
}
