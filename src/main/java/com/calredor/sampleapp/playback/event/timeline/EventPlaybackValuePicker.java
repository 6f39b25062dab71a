/*
 * Hosts the scrollable event timeline and converts its horizontal scroll offset into a time in
 * milliseconds. A horizontal scroll view holds a row made of two half-width spacers around a stack
 * of the tick ruler, progress bar and time labels, and a fixed notch is drawn at the centre.
 * ObservableHorizontalScrollView reports scrolling: onScrollingTime fires while it moves and
 * onTimePicked fires once it pauses, while selectValue scrolls programmatically. Pinch gestures
 * step a shared zoom level that is pushed to all three children, so their widths stay equal and
 * the time conversion stays valid.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class EventPlaybackValuePicker extends FrameLayout implements ObservableHorizontalScrollView.ScrollChangedListener {
    private ObservableHorizontalScrollView horizontalScrollView;
    private EventPlaybackView eventPlaybackView;
    private EventPlaybackProgressView eventPlaybackProgressView;
    private EventPlaybackTimeView eventPlaybackTimeView;
    private View leftSpacer;
    private View rightSpacer;

    /**
     * Set from the first scroll change until the stop callback. While it is set, selectValue does
     * nothing, so outside position updates don't pull the timeline away from a drag.
     */
    private volatile boolean isScrolling;
    /**
     * Marks the next scroll change as caused by selectValue, so onScrollChanged can suppress
     * onTimePicked for it.
     */
    private volatile boolean isScrolledBySelectValue;

    private EventPlaybackValuePickerListener listener;

    private Paint notchPaint;
    private Paint notchCirclePaint;

    /**
     * Local copy used by the scroll-to-time conversion; setFps keeps it in step with the children.
     */
    private int fps = DEFAULT_FPS;

    public static final int DEFAULT_FPS = 15;
    public static final long DEFAULT_DURATION = 10000; // 10 sec

    private final int notchColor = Color.WHITE;
    private final int notchTopMargin = ViewUtils.dpTopx(getContext(),8);
    /**
     * Time of the last accepted pinch step; steps closer together than 200 ms are ignored.
     */
    private long lastScaleTime;

    private final float notchCircleRadius = ViewUtils.dpTopx(getContext(),5);

    /**
     * currentPinch runs from 1 (most zoomed in) to MAX_PINCH_SCALE (fully zoomed out). zoomScale
     * is its inverse and starts at 1 to match the children's default. MAX_PINCH_SCALE is a
     * compile-time constant, so it already holds 6 here even though it is declared below.
     */
    private int currentPinch = EventPlaybackValuePicker.MAX_PINCH_SCALE;
    private int zoomScale =  EventPlaybackValuePicker.MAX_PINCH_SCALE - currentPinch + 1;


    public static final int MAX_PINCH_SCALE = 6;

    public EventPlaybackValuePicker(final Context context) {
        super(context);
        init(null);
    }

    public EventPlaybackValuePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EventPlaybackValuePicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EventPlaybackValuePicker(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {


        // The children must exist before addPinchZoomListener runs, because it attaches to the
        // scroll view created here.
        addChildViews();
        addPinchZoomListener();

        notchPaint = new Paint();
        notchPaint.setColor(notchColor);
        notchPaint.setStrokeWidth(ViewUtils.dpTopx(getContext(),2));
        notchPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        notchCirclePaint = new Paint();
        notchCirclePaint.setStyle(Paint.Style.FILL);
        notchCirclePaint.setColor(Color.WHITE);
    }


    private void addPinchZoomListener() {

        horizontalScrollView.requestDisallowInterceptTouchEvent(true);
        ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                // Allows at most one zoom step per 200 ms, so a continuous pinch changes the level
                // gradually instead of jumping to an end.
                if(System.currentTimeMillis() - lastScaleTime > 200) {
                    lastScaleTime = System.currentTimeMillis();

                    // A factor above 1 (fingers spreading) lowers currentPinch and raises
                    // zoomScale; at currentPinch 1 nothing more happens. Example: pinch 6 → 5
                    // moves zoom 1 → 2, which doubles every child's width.
                    if (scaleGestureDetector.getScaleFactor() > 1 && currentPinch > 1) { // Zoom In
                        currentPinch--;
                        zoomScale = MAX_PINCH_SCALE - currentPinch + 1;
                        if (listener != null) {
                            listener.onPinchChanged(currentPinch);
                        }

                        // All three children must receive the same level, or their widths and tick
                        // positions diverge.
                        eventPlaybackView.setPinchScale(currentPinch);
                        eventPlaybackProgressView.setPinchScale(currentPinch);
                        eventPlaybackTimeView.setPinchScale(currentPinch);

                    } else if (scaleGestureDetector.getScaleFactor() <= 1 && currentPinch < MAX_PINCH_SCALE) { // Zoom out
                        // A factor of 1 or less steps back toward MAX_PINCH_SCALE and stops there.
                        currentPinch++;
                        zoomScale = MAX_PINCH_SCALE - currentPinch + 1;

                        if (listener != null) {
                            listener.onPinchChanged(currentPinch);
                        }

                        eventPlaybackView.setPinchScale(currentPinch);
                        eventPlaybackProgressView.setPinchScale(currentPinch);
                        eventPlaybackTimeView.setPinchScale(currentPinch);
                    }
                }
                // Returning false reports the event as not handled, so the detector keeps
                // accumulating from the earlier span until a step is taken.
                return false;
            }
        });

        horizontalScrollView.setOnTouchListener((v, event) -> {
            // Let the ScaleGestureDetector inspect all events.
            mScaleDetector.onTouchEvent(event);
            // Returning false lets the scroll view still handle the same events as ordinary
            // horizontal scrolling.
            return false;
        });
    }


    private void addChildViews() {
        // Registers this picker as the scroll view's change and stop listener.
        horizontalScrollView = new ObservableHorizontalScrollView(getContext(), this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout layout = new LinearLayout(getContext());

        leftSpacer = new View(getContext());
        layout.addView(leftSpacer);

        FrameLayout layout1 = new FrameLayout(getContext());

        eventPlaybackView = new EventPlaybackView(getContext());

        eventPlaybackProgressView = new EventPlaybackProgressView(getContext());

        eventPlaybackTimeView = new EventPlaybackTimeView(getContext());

        //Order is important
        layout1.addView(eventPlaybackView);
        layout1.addView(eventPlaybackProgressView);
        layout1.addView(eventPlaybackTimeView);

        layout.addView(layout1);

        rightSpacer = new View(getContext());
        layout.addView(rightSpacer);

        horizontalScrollView.removeAllViews();
        horizontalScrollView.addView(layout);
        removeAllViews();
        addView(horizontalScrollView);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        // The notch stays at the picker's horizontal centre whatever the scroll. Because of the
        // half-width spacers, scroll offset 0 puts the timeline start under it.
        canvas.drawCircle(getWidth() / 2f, notchTopMargin, notchCircleRadius, notchCirclePaint);
        // The line runs from 8 dp at the top down to 10 dp below the vertical centre.
        canvas.drawLine(getWidth() / 2f, ViewUtils.dpTopx(getContext(),8) , getWidth() / 2f, getHeight()/2f + ViewUtils.dpTopx(getContext(),10), notchPaint);
     }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the full size from the width spec, not the measured width.
        handleLeftAndRightPadding(width);
    }

    private void handleLeftAndRightPadding(final int layoutWidth) {
        ViewGroup.LayoutParams left = leftSpacer.getLayoutParams();
        ViewGroup.LayoutParams right = rightSpacer.getLayoutParams();
        // Half the picker width on each side lets both the first and the last timeline point
        // scroll under the centre notch. Example: a 1080 px picker gets two 540 px spacers.
        left.width = layoutWidth / 2;
        right.width = layoutWidth / 2;
        leftSpacer.setLayoutParams(left);
        rightSpacer.setLayoutParams(right);
    }

    public void selectValue(final long value) {
        if (isScrolling) {
            return;
        }

        // Posted so the scroll runs after pending layout, for example after a state restore, when
        // child widths may not be measured yet.
        horizontalScrollView.post(() -> {
            // Converts time to pixels as seconds × interval × zoom × fps. Example: 2000 ms with a
            // 6 px interval, zoom 1 and 15 fps gives 2 × 6 × 15 = 180 px.
            final float scrollX = ((value / 1000f) * eventPlaybackView.getIndicatorIntervalWidth()) * zoomScale * fps;
            isScrolledBySelectValue = true;
            horizontalScrollView.scrollTo((int) scrollX, 0);
        });
    }

    public long getCurrentValue() {
        // Inverse of selectValue: 180 px / (6 × 1 × 15) × 1000 = 2000 ms, truncated to whole
        // milliseconds.
        return (long) (((double) horizontalScrollView.getScrollX() / (double) (eventPlaybackView.getIndicatorIntervalWidth() * zoomScale * fps)) * 1000);
    } // unit is milliseconds

    @Override
    public void onScrollChanged() {
        // Marks a scroll as in progress; the scroll view restarted its stop timer just before
        // calling this.
        isScrolling = true;
        final long value = getCurrentValue();

        // For a scroll caused by selectValue, cancelling the freshly started stop timer prevents
        // onTimePicked; onScrollingTime below is still reported.
        if(isScrolledBySelectValue) {
            isScrolledBySelectValue = false;
            isScrolling = false;
            horizontalScrollView.cancelScrollStopTimer();
        }

        if (listener != null) {
            listener.onScrollingTime(value);
        }

        if(eventPlaybackProgressView != null) {
            // Inside the timeline stack, the point under the notch is at x = scrollX. Passing the
            // scroll offset (less 1 dp) therefore keeps the progress split under the notch.
            eventPlaybackProgressView.setPlaybackProgressMillis(horizontalScrollView.getScrollX() -
                                                                ViewUtils.dpTopx(getContext(),1));
        }
    }

    @Override
    public void onScrollStopped() {
        // Runs after 200 ms with no further scroll change and clears isScrolling, so selectValue
        // works again.
        final long value = getCurrentValue();
        if (listener != null) {
            listener.onTimePicked(value);
        }
        isScrolling = false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(parcelable);
        // Only the current time is saved; zoom level and fps are not.
        savedState.value = getCurrentValue();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above.
        final SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // selectValue posts the scroll, so it runs after the restored layout; it is skipped if a
        // scroll is in progress.
        selectValue(savedState.value);
    }


    public void setEventPlaybackValuePickerListener(final EventPlaybackValuePickerListener listener) {
        this.listener = listener;
    }

    public void setDurationMillis(long durationMillis) {
        // Duration is not kept here because the time conversion doesn't use it; it only sets the
        // children's widths.
        eventPlaybackView.setDuration(durationMillis);
        eventPlaybackTimeView.setDuration(durationMillis);
        eventPlaybackProgressView.setDurationMillis(durationMillis);
    }

    public void setFps(int fps) {
        this.fps = fps;
        eventPlaybackView.setFps(fps);
        eventPlaybackProgressView.setFps(fps);
        eventPlaybackTimeView.setFps(fps);
    }

    /**
     * Parcelable state that holds the picked time in milliseconds. The Parcel constructor must
     * read the value in the same order writeToParcel writes it, after the super state.
     */
    public static class SavedState extends BaseSavedState {
        private long value = 0;

        private SavedState(final Parcel in) {
            super(in);
            value = in.readLong();
        }

        SavedState(final Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(value);
        }

        /**
         * Parcelable requires this creator to rebuild the saved state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
