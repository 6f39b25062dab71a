/*
 * Plays a list's row animation once: every row fades in while sliding up a little, one row after
 * another, once the rows are laid out. Property animators run on the looper's clock and leave each
 * row at rest when they end; a view animation (LayoutAnimationController) follows the drawing time,
 * which the Robolectric host never moves, so there the rows stayed transparent.
 */
package com.calredor.sampleapp.customui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewTreeObserver;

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
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View row = recyclerView.getChildAt(i);
                    row.setAlpha(0f);
                    row.setTranslationY(row.getHeight() * 0.2f);
                    // An animator of its own, which the list's item animator doesn't cancel halfway.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(row,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, row.getHeight() * 0.2f, 0f));
                    animator.setDuration(ROW_DURATION_MS);
                    animator.setStartDelay((long) (i * ROW_DELAY * ROW_DURATION_MS));
                    animator.start();
                }
            }
        });
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
