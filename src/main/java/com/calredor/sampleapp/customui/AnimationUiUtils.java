/*
 * Plays a list's layout animation once: every row fades in while sliding up a little, one row
 * after another. The animation is built in code and set on the RecyclerView before its rows are
 * laid out again.
 */
package com.calredor.sampleapp.customui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationUiUtils {

    private static final AnimationUiUtils instance = new AnimationUiUtils();
    private static final long ROW_DURATION_MS = 300;
    // Each row starts this fraction of ROW_DURATION_MS after the one above it.
    private static final float ROW_DELAY = 0.15f;

    public static AnimationUiUtils getInstance() {
        return instance;
    }

    public void runLayoutAnimation(RecyclerView recyclerView) {
        AnimationSet rowAnimation = new AnimationSet(true);
        rowAnimation.addAnimation(new AlphaAnimation(0f, 1f));
        rowAnimation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0f));
        rowAnimation.setDuration(ROW_DURATION_MS);

        recyclerView.setLayoutAnimation(new LayoutAnimationController(rowAnimation, ROW_DELAY));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
