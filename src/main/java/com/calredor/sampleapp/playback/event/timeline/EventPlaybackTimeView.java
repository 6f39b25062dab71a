/*
 * Draws a white dot and an mm:ss label at every whole second along the timeline, using the same
 * width formula and tick spacing as the ruler, so each dot sits under a long tick. Tick index i is
 * placed at x = interval × zoom × i, and i / fps gives the second shown. The picker pushes in
 * duration, fps and pinch level, and each change triggers a relayout.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

final class EventPlaybackTimeView extends View {

    private Paint textPaint;
    private int textSize;
    private Paint circlePaint;

    private long durationMillis = 10000;
    private int fps = 15;
    private int zoomScale = 1;

    private final int textColor = Color.WHITE;

    private int indicatorInterval;

    private final int topMargin = ViewUtils.dpTopx(getContext(), 3);
    private final float circleRadius = ViewUtils.dpTopx(getContext(),2);

    /**
     * Labels sit 20 dp below the vertical centre, under the dots, which are drawn 3 dp below it.
     */
    private final int textBottomMargin = ViewUtils.dpTopx(getContext(),20);

    public EventPlaybackTimeView(final Context context) {
        super(context);
        initialize();
    }

    public EventPlaybackTimeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EventPlaybackTimeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public EventPlaybackTimeView(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {

        indicatorInterval = ViewUtils.dpTopx(getContext(), 3);
        textSize = ViewUtils.dpTopx(getContext(), 8);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Number of frame ticks. Example: 10000 ms at 15 fps gives 150.
        int size = (int) ((durationMillis/1000f)* fps);


        // Starts at 1 and stops before size, so neither 0 s nor the end point gets a mark. With
        // 150 ticks at 15 fps, dots fall at 15, 30, … 135.
        for (int i = 1; i < size; i++) {
            if (i % fps == 0) {
                canvas.drawCircle(indicatorInterval * zoomScale * i, ((getHeight()/2f) + topMargin), circleRadius, circlePaint);
                // A label is drawn only when at least 5 ticks remain before the end. With 150
                // ticks, i = 135 leaves 15 and is labelled.
                if (size - i >= 5) {
                    drawValueText(canvas, i);
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must match EventPlaybackView's width formula so the labels line up with the ticks.
        setMeasuredDimension((int)(((durationMillis/1000f)* fps) * indicatorInterval * zoomScale), MeasureSpec.getSize(heightMeasureSpec));
    }

    private void drawValueText(final Canvas canvas, final int value) {
        // Uses integer division. At 15 fps, tick 90 is second 6 and prints 00:06, and tick 975 is
        // second 65 and prints 01:05. Minutes are not wrapped at 60.
        final int secondsAll = value / fps;
        final int minutes = secondsAll / 60;
        final int seconds = secondsAll % 60;
        canvas.drawText(String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds),
                        indicatorInterval * zoomScale * value,
                        getHeight()/2f   + textBottomMargin,
                        textPaint);
    }

    public void setDuration(long durationMillis) {
        this.durationMillis = durationMillis;
        requestLayout();
    }

    public void setFps(int fps) {
        this.fps = fps;
        requestLayout();
    }

    public void setPinchScale(int pinchScale) {
        // Uses the same inversion as the other children: pinch 6 gives zoom 1, and pinch 1 gives
        // zoom 6.
        this.zoomScale =  EventPlaybackValuePicker.MAX_PINCH_SCALE - pinchScale + 1;
        requestLayout();
    }
}
