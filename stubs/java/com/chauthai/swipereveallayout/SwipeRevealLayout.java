// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout: the second child slides left to reveal the first at the right edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean opened;

    /**
     * This stub reads none of the library's own XML attributes, such as drag edge, mode or fling
     * velocity, while the library styles the row from them.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == getChildAt(1);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getChildAt(0).getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(leftWhen(true), Math.min(leftWhen(false), left));
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                if (swipeListener != null && getChildAt(0).getWidth() > 0) {
                    swipeListener.onSlide(SwipeRevealLayout.this, (leftWhen(false) - left) / (float) getChildAt(0).getWidth());
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward velocity opens the row here, while the library counts a release as
                // a fling only past its minimum fling velocity and otherwise goes by position.
                boolean open = xvel < 0 || (xvel == 0 && leftWhen(false) - releasedChild.getLeft() > getChildAt(0).getWidth() / 2);
                dragHelper.settleCapturedViewAt(leftWhen(open), releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
                setOpened(open);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private void moveTo(boolean open, boolean animation) {
        View main = getChildAt(1);
        if (animation && dragHelper.smoothSlideViewTo(main, leftWhen(open), main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(leftWhen(open) - main.getLeft());
        }
        setOpened(open);
    }

    private int leftWhen(boolean open) {
        return getPaddingLeft() - (open ? getChildAt(0).getWidth() : 0);
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = getChildAt(0);
        secondary.offsetLeftAndRight(getWidth() - getPaddingRight() - secondary.getRight());
        getChildAt(1).offsetLeftAndRight(leftWhen(opened) - getChildAt(1).getLeft());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
