/*
 * Draws a horizontal minute-scale timeline where each minute between minValue and maxValue
 * occupies indicatorInterval pixels, with time zero at the left edge. onDraw places a tick for
 * every whole minute; ticks on a minute divisible by five are drawn taller and get a dot and an
 * HH:mm label. Below the ticks, a thin bar changes colour at currentTimeStamp, and VIDEO
 * recordings are overlaid as thicker rectangles. Callers set the range with setValueRange and then
 * trigger a re-measure, because width and height are only fixed in onMeasure. setCurrentTimeStamp
 * and setRecordingList request a layout or a redraw themselves, and the DrawEventListener hears
 * about each finished draw.
 */
package com.calredor.sampleapp.playback.live.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.event.timeline.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class StreamTimelineView extends View {

    /**
     * Scale of the whole view: a timestamp t maps to x = (t - minValue) / ONE_MIN_IN_MILLIS *
     * indicatorInterval.
     */
    private static final long ONE_MIN_IN_MILLIS = 60 * 1000L;
    private final int textColor = Color.WHITE;
    private final int indicatorColor = Color.WHITE;
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    private final int upcomingRecordRectangleColor = ContextCompat.getColor(getContext(), R.color.upcomingRecordRectangleColor);
    private final int availableRecordRectangleColor = ContextCompat.getColor(getContext(), R.color.availableRecordRectangleColor);
    private final int sdCardRecordTimeLineColor = ContextCompat.getColor(getContext(), R.color.sdcard_record_timeline_color);
    private final int futureSdCardRecordTimeLineColor = ContextCompat.getColor(getContext(), R.color.future_sdcard_record_timeline_color);
    private final float timeCircleRadius = ViewUtils.dpTopx(getContext(), 2);
    private final float timeTextTopMargin = ViewUtils.dpTopx(getContext(), 18);
    private final float timeLineLength = ViewUtils.dpTopx(getContext(), 2);
    /**
     * Yields the minute-of-hour in the default time zone, which onDraw uses to choose long ticks;
     * for example a tick at 10:35 formats as "35", and 35 % 5 == 0 makes it long.
     */
    private final SimpleDateFormat minuteParserFormat = new SimpleDateFormat("mm", Locale.getDefault());
    private final SimpleDateFormat timeTextFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Epoch-millisecond bounds of the visible range, assigned only through setValueRange.
     */
    private long minValue;
    private long maxValue;
    private int indicatorInterval;
    private int longIndicatorHeight;
    private int shortIndicatorHeight;
    private float indicatorWidthPx;
    private Paint indicatorPaint;
    private Paint textPaint;
    private int textSize;
    private Paint upcomingRecordRectanglePaint;
    private Paint availableRecordRectanglePaint;
    /**
     * After setRecordingList has run, holds only recordings whose type is VIDEO, ignoring case.
     */
    private List<SdCardRecording> recordingList = new ArrayList<>();
    private Paint timeCirclePaint;
    private Paint availableSdCardRecordTimeLinePaint;
    private Paint futureSdCardRecordTimeLinePaint;
    private int viewHeight;
    private DrawEventListener drawEventListener;

    /**
     * Timestamp at which the bottom bar switches from the past colour to the future colour.
     */
    private long currentTimeStamp;

    public StreamTimelineView(final Context context) {
        super(context);
        initialize();
    }

    public StreamTimelineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StreamTimelineView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    public StreamTimelineView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Keeps drawing enabled so that onDraw is called for this view.
        setWillNotDraw(false);
        indicatorWidthPx = StreamTimelineViewUtil.dpTopx(getContext(), 2);
        indicatorInterval = StreamTimelineViewUtil.dpTopx(getContext(), 10);
        textSize = StreamTimelineViewUtil.dpTopx(getContext(), 8);
        longIndicatorHeight = StreamTimelineViewUtil.dpTopx(getContext(), 13);
        shortIndicatorHeight = StreamTimelineViewUtil.dpTopx(getContext(), 6);
        // Must run after the sizes above, because the paints copy indicatorWidthPx and textSize
        // when they are created.
        refreshPaint();
    }

    private void refreshPaint() {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorWidthPx);
        indicatorPaint.setStyle(Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Align.CENTER);

        upcomingRecordRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        upcomingRecordRectanglePaint.setColor(upcomingRecordRectangleColor);
        upcomingRecordRectanglePaint.setStyle(Style.FILL);

        availableRecordRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        availableRecordRectanglePaint.setColor(availableRecordRectangleColor);
        availableRecordRectanglePaint.setStyle(Style.FILL);

        timeCirclePaint = new Paint();
        timeCirclePaint.setStyle(Style.FILL);
        timeCirclePaint.setColor(Color.WHITE);

        availableSdCardRecordTimeLinePaint = new Paint();
        availableSdCardRecordTimeLinePaint.setColor(sdCardRecordTimeLineColor);
        availableSdCardRecordTimeLinePaint.setStyle(Style.FILL);

        futureSdCardRecordTimeLinePaint = new Paint();
        futureSdCardRecordTimeLinePaint.setColor(futureSdCardRecordTimeLineColor);
        futureSdCardRecordTimeLinePaint.setStyle(Style.FILL);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Whole minutes in the range, rounded down; a 10:00 to 10:30 range gives 30, with ticks at
        // x = 1..30 intervals, so no tick is drawn at minValue itself.
        final int indicatorsNumber = (int) ((maxValue - minValue) / ONE_MIN_IN_MILLIS);
        int minutesPassed;
        for (int i = 1; i <= indicatorsNumber; i++) {
            // Parses the minute of tick i's own time, not i, so long ticks follow the clock even
            // when minValue is not on a five-minute mark.
            minutesPassed = Integer.parseInt(minuteParserFormat.format(minValue + (long) i * ONE_MIN_IN_MILLIS));
            if (minutesPassed % 5 == 0) {
                drawLongIndicator(canvas, i);
                drawTimeCircle(canvas, i);
                drawValueText(canvas, i);
            } else {
                drawSmallIndicator(canvas, i);
            }
        }
        // Recording rectangles are drawn after the bottom lines so they paint over them.
        drawBottomLines(canvas);
        drawRecordProgress(canvas);
        // The listener is skipped when the range is shorter than one minute and nothing was
        // ticked.
        if (indicatorsNumber != 0 && drawEventListener != null) {
            drawEventListener.onDrawCompleted();
        }
    }

    private void drawBottomLines(final Canvas canvas) {
        // Converts to double before subtracting so the scaling is done in floating point; with
        // minValue 10:00 and currentTimeStamp 10:12:30 the bar ends at 12.5 intervals.
        final float progressBar = (float) ((double) currentTimeStamp - minValue) * indicatorInterval / ONE_MIN_IN_MILLIS;

        // The bar sits half a dot radius below the centre line and is timeLineLength tall.
        float top = viewHeight / 2f + timeCircleRadius / 2;
        canvas.drawRect(0, top, progressBar, top + timeLineLength, availableSdCardRecordTimeLinePaint);

        float rectRightPos = (float) ((double) maxValue - currentTimeStamp + minValue) * indicatorInterval / ONE_MIN_IN_MILLIS;
        // Equals progressBar, so the future segment starts exactly where the past segment ends.
        float rectLeftPos = (float) ((double) currentTimeStamp - minValue) * indicatorInterval / ONE_MIN_IN_MILLIS;

        top = viewHeight / 2f + timeCircleRadius / 2;
        canvas.drawRect(rectLeftPos, top, rectRightPos, top + timeLineLength, futureSdCardRecordTimeLinePaint);
    }


    private void drawTimeCircle(final Canvas canvas, final int i) {
        float cx = (float) (i * indicatorInterval);
        float cy = viewHeight / 2F;
        // The dot's centre is moved down one radius, so its top edge touches the tick baseline at
        // the vertical centre.
        canvas.drawCircle(cx, cy + timeCircleRadius, timeCircleRadius, timeCirclePaint);
    }

    private void drawRecordProgress(final Canvas canvas) {
        for (int i = 0; i < recordingList.size(); ++i) {
            final SdCardRecording record = recordingList.get(i);
            // Uses the same minute-to-pixel mapping as the ticks; a recording starting at 10:05
            // with minValue 10:00 begins 5 intervals in.
            float rectLeftPos = (record.getStartTimestamp() - minValue) / (float) ONE_MIN_IN_MILLIS * (float) indicatorInterval;
            // Starts a quarter radius below centre and is twice the bar height, so it covers the
            // bottom lines at the same x positions.
            float top = viewHeight / 2f + timeCircleRadius / 4;
            float bottom = top + 2 * timeLineLength;
            float rectRightPos = (record.getEndTimestamp() - minValue) / (float) ONE_MIN_IN_MILLIS * (float) indicatorInterval;

            // A recording without a URL is drawn in the upcoming colour; one with a URL uses the
            // available colour.
            if (TextUtils.isEmpty(record.getUrl())) {
                canvas.drawRect(rectLeftPos, top, rectRightPos, bottom, upcomingRecordRectanglePaint);
            } else {
                canvas.drawRect(rectLeftPos, top, rectRightPos, bottom, availableRecordRectanglePaint);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is ignored; width comes only from the range, for example 30 minutes gives
        // 30 intervals.
        final int indicatorsNumber = (int) ((maxValue - minValue) / ONE_MIN_IN_MILLIS);
        // Stored for onDraw, which positions everything relative to viewHeight / 2.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        /*
          Views's must be able to draw themselves
          fully inside their respective height and width measures, similarly, ViewGroup's must
          host children fully inside their respective measures. As an end result, setMeasuredDimension
          must be called before a view's onMeasure() method returns. Otherwise,
          an IllegalStateException will be thrown at runtime.
         */
        setMeasuredDimension((int) ((long) indicatorsNumber * indicatorInterval), viewHeight);
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        // Requests a layout instead of only invalidating, so onMeasure runs again before the next
        // draw.
        requestLayout();
    }

    /**
     * Negative y is upward on the canvas, so the tick rises shortIndicatorHeight above the centre
     * line at x = i intervals.
     */
    private void drawSmallIndicator(final Canvas canvas, final int i) {
        canvas.drawLine(
                i * indicatorInterval,
                viewHeight / 2F,
                i * indicatorInterval,
                viewHeight / 2F - shortIndicatorHeight,
                indicatorPaint);
    }

    private void drawLongIndicator(final Canvas canvas, final int i) {
        canvas.drawLine(
                i * indicatorInterval,
                viewHeight / 2F,
                i * indicatorInterval,
                viewHeight / 2F - longIndicatorHeight,
                indicatorPaint);
    }

    /**
     * The label text is centred on tick i by textPaint's CENTER alignment, with its baseline
     * timeTextTopMargin below centre.
     */
    private void drawValueText(final Canvas canvas, final int i) {
        canvas.drawText(
                timeTextFormat.format(minValue + (long) i * ONE_MIN_IN_MILLIS),
                i * indicatorInterval,
                viewHeight / 2F + timeTextTopMargin,
                textPaint);
    }

    long getMinValue() {
        return minValue;
    }

    long getMaxValue() {
        return maxValue;
    }

    /**
     * Neither re-measures nor redraws; the caller must trigger layout so that width and tick
     * positions follow the new range.
     */
    void setValueRange(final long minTime, final long maxTime) {
        this.minValue = minTime;
        this.maxValue = maxTime;
    }

    /**
     * Builds a new list rather than changing the one onDraw may be iterating, keeps only entries
     * whose type equals VIDEO ignoring case, then schedules a redraw.
     */
    public synchronized void setRecordingList(List<SdCardRecording> recordingList) {
        this.recordingList = new ArrayList<>();
        for (int i = 0; i < recordingList.size(); i++) {
            if (recordingList.get(i).getType().equalsIgnoreCase("VIDEO")) {
                this.recordingList.add(recordingList.get(i));
            }
        }
        invalidate();
    }

    /**
     * Pixel width of one minute, which callers can use to turn a pixel offset into time.
     */
    int getIndicatorIntervalWidth() {
        return indicatorInterval;
    }

    /**
     * The listener set here is called at the end of every onDraw whose range spans at least one
     * minute.
     */
    public void setDrawEventListener(DrawEventListener li) {
        drawEventListener = li;
    }

}
