/*
 * Draws a thin horizontal progress bar a little below the vertical centre. A blue segment runs
 * from the left edge to the playback position, and a translucent white segment runs from there to
 * the right edge. Its width uses the same seconds × fps × tick spacing × zoom formula as the tick
 * ruler and the time labels, so the three stacked views line up. The picker pushes duration, fps,
 * pinch level and position into it.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calredor.sampleapp.R;

public class EventPlaybackProgressView extends View {

    /**
     * These defaults match the picker's DEFAULT_FPS and DEFAULT_DURATION, so the width is
     * consistent before any setter runs.
     */
    private int fps = 15;
    private long durationMillis = 10000;
    private int zoomScale = 1;

    /**
     * Field initialisers run after the View super constructor, so getContext() is already
     * available here.
     */
    private int colorBlue = getContext().getColor(R.color.mediumBlue);
    private int colorWhite = getContext().getColor(R.color.transparent_white_33);

    private int topMargin = ViewUtils.dpTopx(getContext(), 2);
    private int rectangleSize = ViewUtils.dpTopx(getContext(), 2);
    /**
     * Uses the same 3 dp spacing as EventPlaybackView.getIndicatorIntervalWidth, which the picker
     * uses to turn scroll pixels into time.
     */
    private int indicatorInterval;

    private Paint playedProgressRectanglePaint;
    private Paint remainingPlaybackRectanglePaint;
    private long playbackProgressMillis;

    public EventPlaybackProgressView(Context context) {
        super(context);
        init();
    }

    public EventPlaybackProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventPlaybackProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EventPlaybackProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        playedProgressRectanglePaint = new Paint();
        playedProgressRectanglePaint.setStyle(Paint.Style.FILL);
        playedProgressRectanglePaint.setColor(colorBlue);

        remainingPlaybackRectanglePaint = new Paint();
        remainingPlaybackRectanglePaint.setStyle(Paint.Style.FILL);
        remainingPlaybackRectanglePaint.setColor(colorWhite);

        indicatorInterval = ViewUtils.dpTopx(getContext(), 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // percent × durationMillis reduces back to playbackProgressMillis, so the split point
        // lands at that many pixels. The picker passes its scroll offset here, which keeps the
        // split under the centre notch. Example: progress 180 with duration 10000 gives percent
        // 0.018 and x = 180.
        double percent = playbackProgressMillis / (double) durationMillis;
        canvas.drawRect(0, (getHeight()/2f) + topMargin, (int)(durationMillis * percent), (getHeight()/2f)+ topMargin +rectangleSize, playedProgressRectanglePaint);
        canvas.drawRect((int) (percent * durationMillis), (getHeight()/2f) + topMargin, getWidth(), (getHeight()/2f)+ topMargin + rectangleSize, remainingPlaybackRectanglePaint);
    }

    public void setFps(int fps) {
        this.fps = fps;
        // The width depends on fps and duration, so a full layout pass is requested rather than
        // only a redraw.
        requestLayout();
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
        requestLayout();
    }

    public void setPlaybackProgressMillis(long playbackProgressMillis) {
        this.playbackProgressMillis = playbackProgressMillis;
        // Only the split point moves and the width stays the same, so a redraw is enough.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content width is fixed and the parent's width spec is ignored. Example: 10000 ms at
        // 15 fps with a 6 px interval and zoom 1 gives 10 × 15 × 6 = 900 px.
        setMeasuredDimension((int)(((durationMillis/1000f)* fps) * indicatorInterval*zoomScale), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setPinchScale(int pinchScale) {
        // Inverts the pinch level: pinch 6 (MAX_PINCH_SCALE) gives zoom 1, and pinch 1 gives zoom
        // 6.
        this.zoomScale = EventPlaybackValuePicker.MAX_PINCH_SCALE - pinchScale + 1;
        requestLayout();
    }

}
