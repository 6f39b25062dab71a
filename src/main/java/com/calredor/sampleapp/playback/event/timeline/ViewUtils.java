/*
 * Converts density-independent pixels to whole screen pixels with the display density, so 22 dp
 * is 44 px at density 2. The timeline, graph and overlay views size their strokes, text and
 * margins with it.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;

public class ViewUtils {

    public static int dpTopx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
