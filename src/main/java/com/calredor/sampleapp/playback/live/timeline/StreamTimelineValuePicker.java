/*
 * Scrollable timeline picker that maps the horizontal scroll offset to a timestamp, with a fixed
 * notch at the view's center marking the selected time. A CountDownTimer ticks every three seconds
 * to refresh the current time and extend the range a few minutes ahead. While following live, each
 * tick also scrolls back to now. A user scroll more than five seconds behind now leaves live mode
 * and streams interim times to the listener. When the scroll stops, the picker reports either a
 * picked time or a return to live.
 */
package com.calredor.sampleapp.playback.live.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.sampleapp.playback.event.timeline.ViewUtils;
import com.smarter.ai.toolbox.TaggedLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class StreamTimelineValuePicker
	extends FrameLayout
	implements ObservableHorizontalScrollView.ScrollChangedListener {

    private static final long STREAM_TIMELINE_UPDATE_TIME = 3000;
    /**
     * Tolerance in seconds: a position within this of the current time counts as live, and one
     * further behind leaves live mode.
     */
    private static final long LIVE_BIAS_TIME_SECOND = 5;

    private StreamTimelineView streamTimelineView;
    private ObservableHorizontalScrollView horizontalScrollView;

    private Paint notchPaint;
    private Paint notchCirclePaint;

    private final int notchColor = Color.WHITE;
    private final int notchTopMargin = ViewUtils.dpTopx(getContext(), 8);
    private final float notchCircleRadius = ViewUtils.dpTopx(getContext(), 5);

    private View leftSpacer;
    private View rightSpacer;

    private static final double ONE_MINUTE_IN_MILLIS = 60000D;

    private long currentTimeMillis;
    private StreamTimelineValuePickerListener listener;

    /**
     * Set from a scroll event until the stop callback; while set, selectValue ignores requests so
     * programmatic scrolls do not fight a drag.
     */
    private volatile boolean isScrolling;

    /**
     * True while following live: ticks then re-select now and the draw listener scrolls to live.
     */
    private volatile boolean isIndicatingFutureTime = true;

    /**
     * Marks a scroll started by selectValue so the next onScrollChanged swallows it instead of
     * reporting it.
     */
    private volatile boolean isScrolledBySelectValue;

    private final TaggedLogger logger = new TaggedLogger("StreamTimeLineValuePicker");
    /**
     * Range start, a week before the first visible tick and truncated to the minute; 0 means not
     * computed yet.
     */
    private long lowerRangeSecondDeductedMillis = 0;
    private final SimpleDateFormat secondDeductedDateFormat = new SimpleDateFormat(
            "dd MM yyyy HH mm", Locale.getDefault());

    /**
     * With Long.MAX_VALUE as duration this keeps ticking until onDestroy cancels it; onTick posts
     * the update to the view's queue.
     */
    private final CountDownTimer currentTimeSetterTimer = new CountDownTimer(Long.MAX_VALUE,
            STREAM_TIMELINE_UPDATE_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            StreamTimelineValuePicker.this.post(() -> setCurrentTime(System.currentTimeMillis()));
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * onDestroy on the scroll view cancels its stop timer so no stop callback arrives after
     * teardown.
     */
    private void removeChildViews() {
        removeAllViews();
        horizontalScrollView.removeAllViews();
        horizontalScrollView.onDestroy();
    }

    /**
     * Builds the hierarchy scroll view, then LinearLayout, then left spacer, timeline and right
     * spacer; the spacers are kept in fields so handleLeftAndRightPadding can resize them.
     */
    private void addChildViews() {
        horizontalScrollView = new ObservableHorizontalScrollView(getContext(), this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout = new LinearLayout(getContext());
        {
            linearLayout.addView(leftSpacer = new View(getContext()));
            streamTimelineView = new StreamTimelineView(getContext());
            // timelineDrawEventListener is declared further down, but all field initializers run
            // before the constructor calls init, so it is set here.
            streamTimelineView.setDrawEventListener(timelineDrawEventListener);
            linearLayout.addView(streamTimelineView);
            linearLayout.addView(rightSpacer = new View(getContext()));
        }
        horizontalScrollView.removeAllViews();
        horizontalScrollView.addView(linearLayout);
        removeAllViews();
        addView(horizontalScrollView);
    }

	public StreamTimelineValuePicker(final Context context) {

		super(context);
        init(null); // creates the functional components
	}

	public StreamTimelineValuePicker(final Context context, final AttributeSet attrs) {

		super(context, attrs);
        init(attrs);
	}

	public StreamTimelineValuePicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {

		super(context, attrs, defStyleAttr);
        init(attrs);
	}

	@SuppressWarnings("unused")
	public StreamTimelineValuePicker(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

		super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
	}
    private void init(AttributeSet attrs) {

        // ViewGroups skip onDraw by default, and the spacers are sized in onDraw.
        setWillNotDraw(false);

        addChildViews();

        notchPaint = new Paint();
        notchPaint.setColor(notchColor);
        notchPaint.setStrokeWidth(ViewUtils.dpTopx(getContext(), 2));
        notchPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        notchCirclePaint = new Paint();
        notchCirclePaint.setStyle(Paint.Style.FILL);
        notchCirclePaint.setColor(notchColor);
    }

    @Override
    protected void onDraw(final Canvas canvas) {

		super.onDraw(canvas);

		// Recomputed on every draw because currentTimeMillis and the value range change with each
		// tick.
		handleLeftAndRightPadding();
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);

        // draw the circle indicator
		canvas.drawCircle(getWidth() / 2f, notchTopMargin, notchCircleRadius, notchCirclePaint);

		// draw the notch
		canvas.drawLine(getWidth() / 2f, ViewUtils.dpTopx(getContext(), 8),
			getWidth() / 2f, getHeight() / 2f, notchPaint);
	}

	// the timeline must not be scrollable past currentTime + 1 minute,
	// so the right spacer is shrunk by the width of the timeline beyond that point
    private void handleLeftAndRightPadding() {

        // time in millis from minValue to currentTime+1minute
        double remainingTimelineTimeMillis = (currentTimeMillis + ONE_MINUTE_IN_MILLIS - streamTimelineView.getMinValue());
        // time in millis from currentTime+1minute to maxValue
        double indicatorShownTimelineTimeMillis = streamTimelineView.getMaxValue() - streamTimelineView.getMinValue() - remainingTimelineTimeMillis;
        // time in px from currentTime+1minute to maxValue
        double spaceNeededToIncrease = (indicatorShownTimelineTimeMillis) / ONE_MINUTE_IN_MILLIS * streamTimelineView.getIndicatorIntervalWidth();
        int viewPortWidth = getWidth();

        ViewGroup.LayoutParams leftParams = leftSpacer.getLayoutParams();
        // Half the viewport on the left puts the minimum value under the center notch at scrollX
        // 0, so each scroll offset maps straight to the time under the notch.
        int leftSpacerNewWidth = viewPortWidth / 2;
        ViewGroup.LayoutParams rightParams = rightSpacer.getLayoutParams();
        // Example: min 0, current 10 min, max 15 min, 100 px per minute, 1000 px wide: remaining
        // 11 min, 4 min beyond it, 400 px, so the right spacer is 500 - 400 = 100 px.
        int rightSpacerNewWidth = (int) ((double) viewPortWidth / 2 - spaceNeededToIncrease);
        if (leftSpacerNewWidth != leftParams.width || rightSpacerNewWidth != rightParams.width) {
            leftParams.width = leftSpacerNewWidth;
            rightParams.width = rightSpacerNewWidth;
            leftSpacer.setLayoutParams(leftParams);
            rightSpacer.setLayoutParams(rightParams);
        }
    }

    public void onCreate() {
        currentTimeSetterTimer.start();
    }

    /**
     * Cancels the scroll-stop timer, through removeChildViews, and the current-time timer.
     */
    public void onDestroy() {
        removeChildViews();
        currentTimeSetterTimer.cancel();
    }

    public void onResume() {
    }

    /**
     * Scrolls so the value sits under the notch, clamped to the range; ignored while a scroll is
     * in progress.
     */
    public void selectValue(final long value) {

        Log.d("playRecording", "selectValue: isScrolling = " + isScrolling);
        if (isScrolling) {
            return;
        }

        this.post(this::invalidate);
        // Min, max and width are read when the posted task runs. Values below the range map to
        // offset 0, values above it to the full span. Example: min + 90 s at 100 px per minute
        // gives scrollTo(150).
        horizontalScrollView.post(() -> {
                    double millisParam = value;
                    if (value < streamTimelineView.getMinValue()) {
                        millisParam = 0D;
                    } else if (value > streamTimelineView.getMaxValue()) {
                        millisParam = streamTimelineView.getMaxValue() - streamTimelineView.getMinValue();
                    } else {
                        millisParam -= streamTimelineView.getMinValue();
                    }
                    // Set before scrollTo so the onScrollChanged it triggers is treated as
                    // programmatic.
                    isScrolledBySelectValue = true;
                    horizontalScrollView.scrollTo((int)(millisParam * streamTimelineView.getIndicatorIntervalWidth() / ONE_MINUTE_IN_MILLIS), 0);
                }
            );
    }

    public void setRecordingList(List<SdCardRecording> recordingList) {
        streamTimelineView.setRecordingList(recordingList);
    }

    /**
     * Inverse of selectValue. Example: scrollX 300 at 100 px per minute is min + 180000 ms; the
     * result is then clamped into the range.
     */
    public long getCurrentValue() {
        double millisParam = horizontalScrollView.getScrollX() / (double) streamTimelineView.getIndicatorIntervalWidth();
        long timeMillis = streamTimelineView.getMinValue() + (long)(millisParam * ONE_MINUTE_IN_MILLIS);
        if (timeMillis > streamTimelineView.getMaxValue()) {
            timeMillis = streamTimelineView.getMaxValue();
        } else if (timeMillis < streamTimelineView.getMinValue()) {
            timeMillis = streamTimelineView.getMinValue();
        }
        return timeMillis;
    }

    @Override
    public void onScrollChanged() {

        isScrolling = true;
        long currentValue = getCurrentValue();
        // Leaves live mode past 5000 ms behind; only onScrollStopped or setVisibility restore it.
        if (currentTimeMillis - currentValue > LIVE_BIAS_TIME_SECOND * 1000 && isIndicatingFutureTime) {
            isIndicatingFutureTime = false;
        }

        // A selectValue scroll is consumed here: clearing the flag and cancelling the stop timer
        // keeps it from reaching onScrollingTime or onScrollStopped.
        if (isScrolledBySelectValue) {
            isScrolling = false;
            isScrolledBySelectValue = false;
            horizontalScrollView.cancelScrollStopTimer();
        } else if (listener != null && !isIndicatingFutureTime) {
            listener.onScrollingTime(currentValue);
        }
        invalidate();
    }

    @Override
    public void onScrollStopped() {

        isScrolling = false;
        long currentValue = getCurrentValue();
        if (listener == null) {
            return;
        }

        // Also true when the position is ahead of now; the return to live is reported once, on the
        // transition.
        if (currentTimeMillis - currentValue < LIVE_BIAS_TIME_SECOND * 1000) {
            if (!isIndicatingFutureTime) {
                isIndicatingFutureTime = true;
				invalidate();
                listener.onLiveSelected();
            }
        } else {
            listener.onTimePicked(currentValue);
        }
    }

	@Override
    public Parcelable onSaveInstanceState() {

		Parcelable superState = super.onSaveInstanceState();
		SavedState state = new SavedState(superState);
		state.value = getCurrentValue();

		return state;
	}

	@Override
    public void onRestoreInstanceState(final Parcelable state) {

		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Goes through selectValue, so it is dropped during a scroll and clamped to the range when
		// it runs.
		selectValue(savedState.value);
	}

	/**
     * save instance state
     */
	public static class SavedState
            extends BaseSavedState {

		/**
         * save instance state creator
         */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

			@Override
            public SavedState createFromParcel(final Parcel in) {

				return new SavedState(in);
			}

			@Override
            public SavedState[] newArray(final int size) {

				return new SavedState[size];
			}
		};

		/**
		 * Written after the superclass state and read back in the same order by the Parcel
		 * constructor; the two orders must match.
		 */
		private long value = 0;

		private SavedState(final Parcel in) {

			super(in);
			value = in.readLong();
		}

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(value);
        }
	}

    /**
     * @param minimumValue minimum value of shown timeline
     * @param maximumValue maximum value of shown timeline
     */
    public void setMinMaxValue(final long minimumValue, final long maximumValue) {
        streamTimelineView.setValueRange(minimumValue, maximumValue);
    }

    /**
     * Runs on the view thread from each tick; while the view is not VISIBLE, the range and live
     * position freeze.
     */
    private void setCurrentTime(long timeMillis) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        currentTimeMillis = timeMillis;
        // Example: 1000 px wide at 100 px per minute gives 5 minutes, so the range ends 300000 ms
        // past now, filling the right half.
        long futureMinutes = calculateFutureMinutes() * 60 * 1000L;

        // Fixed once, so the range start stays put while the end advances.
        if (lowerRangeSecondDeductedMillis == 0)
            lowerRangeSecondDeductedMillis = getSecondDeductedTimeFromMillis(currentTimeMillis - 1000L * 60 * 60 * 24 * 7); // minus 1 week

        long upperRangeSecondDeductedMillis = getSecondDeductedTimeFromMillis(timeMillis + futureMinutes);
        setMinMaxValue(lowerRangeSecondDeductedMillis, upperRangeSecondDeductedMillis);
        streamTimelineView.setCurrentTimeStamp(timeMillis);
        invalidate();

        if (isIndicatingFutureTime) {
            selectValue(timeMillis);
        }
    }

    private int calculateFutureMinutes() {
        // number of minute indicators that fit in half of the view
        int currentIndicatorPos = (getWidth() / 2) / streamTimelineView.getIndicatorIntervalWidth();
        return currentIndicatorPos;
    }

    /**
     * A format-and-parse round trip through a pattern without seconds truncates to the minute in
     * the default zone, e.g. 12:34:56.789 becomes 12:34:00.000; a parse failure yields 0.
     */
    private long getSecondDeductedTimeFromMillis(long millis) {
        String minusWeek = secondDeductedDateFormat.format(millis);
        try {
            return Objects.requireNonNull(secondDeductedDateFormat.parse(minusWeek)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public void setStreamTimelineValuePickerListener(StreamTimelineValuePickerListener streamTimelineValuePickerListener) {
        listener = streamTimelineValuePickerListener;
    }

    private volatile boolean isTimelineDrawingFirstTime = true;
    /**
     * Scrolls to live after the first completed timeline draw and after every later draw in live
     * mode, so the notch tracks now as the timeline redraws.
     */
    private final DrawEventListener timelineDrawEventListener = () -> {
        if (isTimelineDrawingFirstTime || StreamTimelineValuePicker.this.isIndicatingFutureTime) {
            this.post(this::scrollToLive);
            isTimelineDrawingFirstTime = false;
        }
    };

    /**
     * Unlike selectValue it does not clamp and it clears the programmatic flag, so the resulting
     * scroll takes the normal onScrollChanged path and starts the stop timer.
     */
    public void scrollToLive() {
        isScrolledBySelectValue = false;
        double millisParam = currentTimeMillis - streamTimelineView.getMinValue();
        horizontalScrollView.scrollTo((int)(millisParam * streamTimelineView.getIndicatorIntervalWidth() / ONE_MINUTE_IN_MILLIS), 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility change resets to live mode, so a re-shown picker follows current time.
        isIndicatingFutureTime = true;
    }
}
