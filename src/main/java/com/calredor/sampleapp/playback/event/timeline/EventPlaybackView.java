/*
 * Draws the timeline's tick ruler: one tick per frame at a fixed pixel spacing, with a taller tick
 * every fps ticks so each whole second stands out. Its width is seconds × fps × spacing × zoom,
 * the same as the progress and label views stacked on it. The picker reads its spacing to convert
 * scroll offset into time. Duration, fps and pinch level are set by the picker, and each change
 * triggers a relayout.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

final class EventPlaybackView extends View {

    private int longIndicatorHeight;
    private int shortIndicatorHeight;
    private int indicatorInterval;

    private Paint indicatorPaint;
    private float indicatorWidthPx;
    private long durationMillis = 10000;
    private int fps = 15;
    private int zoomScale = 1;

    private final int indicatorColor = Color.WHITE;

    public EventPlaybackView(final Context context) {
        super(context);
        initialize();
    }

    public EventPlaybackView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EventPlaybackView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public EventPlaybackView(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // All sizes are converted from dp once, at construction.
        indicatorWidthPx = ViewUtils.dpTopx(getContext(), 1);
        indicatorInterval = ViewUtils.dpTopx(getContext(),3);
        longIndicatorHeight = ViewUtils.dpTopx(getContext(), 12);
        shortIndicatorHeight = ViewUtils.dpTopx(getContext(), 6);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorWidthPx);
        indicatorPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onDraw(final Canvas canvas) {

        // Example: 10000 ms at 15 fps gives 150 ticks, drawn for i = 1 to 149, so neither end gets
        // one.
        int numberIndicators = (int) ((durationMillis/1000f)* fps);
        for (int i = 1; i < numberIndicators; i++) {
            // Every fps-th tick (a whole second) is long and the rest are short; at 15 fps, ticks
            // 15, 30, … are long.
            if (i % fps == 0) {
                drawLongIndicator(canvas, i);
            } else {
                drawSmallIndicator(canvas, i);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This width formula is shared by the progress and label views; all three must agree.
        setMeasuredDimension((int)(((durationMillis/1000f)* fps) * indicatorInterval * zoomScale), MeasureSpec.getSize(heightMeasureSpec));
    }

    private void drawSmallIndicator(final Canvas canvas, final int number) {
        // Ticks rise upward from the vertical centre at x = interval × zoom × index, for example 6
        // px × 2 × 10 = 120 px.
        canvas.drawLine(indicatorInterval * zoomScale * number,
                        getHeight() / 2,
                        indicatorInterval * zoomScale * number,
                        getHeight() / 2 - shortIndicatorHeight,
                        indicatorPaint);
    }

    private void drawLongIndicator(final Canvas canvas, final int number) {
        canvas.drawLine(indicatorInterval * zoomScale *number,
                        getHeight() / 2,
                        indicatorInterval * zoomScale *number,
                        getHeight() / 2 - longIndicatorHeight,
                        indicatorPaint);
    }

    public void setDuration(long durationMillis) {
        this.durationMillis = durationMillis;
        requestLayout();
    }

    public void setFps(int fps) {
        this.fps = fps;
        requestLayout();
    }

    /**
     * Returns the unzoomed spacing; callers must multiply by zoom themselves, as the picker does.
     */
    int getIndicatorIntervalWidth() {
        return indicatorInterval;
    }

    public void setPinchScale(int pinchScale) {
        // Pinch 6 gives zoom 1 and pinch 1 gives zoom 6.
        this.zoomScale = EventPlaybackValuePicker.MAX_PINCH_SCALE - pinchScale + 1;
        requestLayout();
    }
}
