/*
 * The ViewPager of the ACL users screen, inflated from XML; it pages like a plain ViewPager.
 */
package com.calredor.sampleapp.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
