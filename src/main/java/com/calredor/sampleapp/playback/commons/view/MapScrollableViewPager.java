/*
 * The sensor-data pager of the playback and live screens. A drag that starts on a map is left to
 * the map, so the map pans instead of the pager changing page; elsewhere it pages like a plain
 * ViewPager, and the arrows beside it change page too.
 */
package com.calredor.sampleapp.playback.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;

public class MapScrollableViewPager extends ViewPager {

    public MapScrollableViewPager(Context context) {
        super(context);
    }

    public MapScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager asks this for each child under the touch; true keeps the drag with the child.
        if (v instanceof MapView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
