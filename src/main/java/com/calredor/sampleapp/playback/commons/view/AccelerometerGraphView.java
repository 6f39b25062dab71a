/*
 * Plots accelerometer readings in a view centered on its middle: a dot for the newest sample and a
 * trail of line segments through the recent ones. setCurrentAccelerometerData scales X and Y by g
 * for ACCELEROMETER readings, smooths them against the previous stored sample, appends them, trims
 * the oldest and invalidates. onDraw turns each stored X,Y into a point by clamping its magnitude
 * to half of g and scaling it to the view's half width and half height. Every method locks the
 * sample list itself, so writers and the drawing code never see the list mid-change.
 */
package com.calredor.sampleapp.playback.commons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calredor.anyconnectsdk.stream.sensor.SensorData;
import com.calredor.anyconnectsdk.stream.sensor.SensorType;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.event.timeline.ViewUtils;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * View responsible for drawing or graphical view for accelerometer values
 */
public class AccelerometerGraphView extends View {


    /**
     * After each append the list is trimmed once it exceeds this size, so it settles at 17
     * samples: one dot and 16 segments.
     */
    private static final int ACCELEROMETER_LINE_DRAW_THRESHOLD_POINTS = 17;
    /**
     * Only X and Y are read; any other entries in a reading, such as Z, are carried along but
     * never drawn.
     */
    private static final String KEY_X = "X";
    private static final String KEY_Y = "Y";
    /**
     * Ordered oldest first and newest last. Each entry keeps its numbers as strings and is parsed
     * again on every draw.
     */
    private final List<Map<String, String>> accelerometerValues = Collections.synchronizedList(new LinkedList<>());
    /**
     * Field initializers run after the View super constructor returns, so getContext() is already
     * usable here, and init() can use colorBlue.
     */
    private final int colorBlue = getContext().getColor(R.color.mediumBlue);
    private final float g = 9.8f; // 9.8 m/s2
    /**
     * Clamp radius: any reading with a magnitude of half_g or more is drawn on the ellipse that
     * touches the view's edges.
     */
    private final float half_g = g / 2.0f;
    private final float accelerometerCircleRadius = ViewUtils.dpTopx(getContext(), 5.0f);
    private Paint valuePointCirclePaint;
    private Paint drawLinePaint;
    private TaggedLogger logger = new TaggedLogger("AccelerometerGraphView");

    public AccelerometerGraphView(Context context) {
        super(context);
        init();
    }

    public AccelerometerGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccelerometerGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AccelerometerGraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        valuePointCirclePaint = new Paint();
        drawLinePaint = new Paint();
        valuePointCirclePaint.setStyle(Paint.Style.FILL);
        valuePointCirclePaint.setColor(colorBlue);
        drawLinePaint.setColor(colorBlue);
        drawLinePaint.setStrokeWidth(ViewUtils.dpTopx(getContext(), 1.5f));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view center, so normalized coordinates in the range -1 to 1,
        // multiplied by the half sizes, stay inside the view.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        drawCurrentValueCircle(canvas);
        drawLinesOnPreviousAccelerometerValues(canvas);
    }


    /**
     * Draw current value Circle by extracting current value from list which latest value will be last and plotting on phone's/devices LCS
     *
     * @param canvas Draw location
     */
    private void drawCurrentValueCircle(Canvas canvas) {
        synchronized (accelerometerValues) {
            final double _half_width_of_view = (double) getWidth() / 2.0;
            final double _half_height_of_view = (double) getHeight() / 2.0;

            Map<String, String> currentAccelerometerValue = null;

            if (accelerometerValues.size() > 0)
                currentAccelerometerValue = accelerometerValues.get(accelerometerValues.size() - 1);

            if (currentAccelerometerValue != null && currentAccelerometerValue.containsKey(KEY_X) && currentAccelerometerValue.containsKey(KEY_Y)) {

                double x_ = Double.parseDouble(Objects.requireNonNull(currentAccelerometerValue.get(KEY_X)));

                double y_ = Double.parseDouble(Objects.requireNonNull(currentAccelerometerValue.get(KEY_Y)));

                double r = Math.sqrt(x_ * x_ + y_ * y_);

                // X is negated before atan2, which mirrors the horizontal axis. For x=-4.9 and
                // y=0, theta is 0 and r is 4.9, so x_normalize is 1 and the dot sits on the right
                // edge. A positive y gives a positive cy, which on a Canvas is below the center.
                double theta = Math.atan2(y_, -x_);
                // For x=0 and y=9.8, r is clamped from 9.8 to 4.9, so y_normalize is 1 and the dot
                // lands on the bottom edge instead of off screen.
                if (r > half_g) r = half_g;

                double cos = Math.cos(theta);
                double sin = Math.sin(theta);

                double x_normalize = (cos * r) / half_g;
                double y_normalize = (sin * r) / half_g;

                float cx = (float) (x_normalize * _half_width_of_view);
                float cy = (float) (y_normalize * _half_height_of_view);
                canvas.drawCircle(cx, cy, accelerometerCircleRadius, valuePointCirclePaint);
            }
        }
    }

    /**
     * Joins each pair of neighbouring samples with a segment, using the same mapping as
     * drawCurrentValueCircle for both ends. With fewer than two samples nothing is drawn.
     */
    private void drawLinesOnPreviousAccelerometerValues(Canvas canvas) {
        synchronized (accelerometerValues) {

            final double _half_width_of_view = (double) getWidth() / 2.0;
            final double _half_height_of_view = (double) getHeight() / 2.0;
            for (int i = 1; i < accelerometerValues.size(); i++) {
                Map<String, String> currentMapValue = accelerometerValues.get(i);
                Map<String, String> previousMapValue = accelerometerValues.get(i - 1);
                if (currentMapValue != null && previousMapValue != null &&
                        currentMapValue.containsKey(KEY_X) && currentMapValue.containsKey(KEY_Y) && previousMapValue.containsKey(KEY_X) && previousMapValue.containsKey(KEY_Y)) {

                    double x_ = Double.parseDouble(Objects.requireNonNull(currentMapValue.get(KEY_X)));
                    double y_ = Double.parseDouble(Objects.requireNonNull(currentMapValue.get(KEY_Y)));

                    double r = Math.sqrt(x_ * x_ + y_ * y_);

                    double theta = Math.atan2(y_, -x_);
                    if (r > half_g) r = half_g;

                    double cos = Math.cos(theta);
                    double sin = Math.sin(theta);

                    double x_normalize = (cos * r) / half_g;
                    double y_normalize = (sin * r) / half_g;

                    float cx = (float) (x_normalize * _half_width_of_view);
                    float cy = (float) (y_normalize * _half_height_of_view);


                    double _x_ = Double.parseDouble(Objects.requireNonNull(previousMapValue.get(KEY_X)));

                    double _y_ = Double.parseDouble(Objects.requireNonNull(previousMapValue.get(KEY_Y)));

                    double _r = Math.sqrt(_x_ * _x_ + _y_ * _y_);

                    double _theta = Math.atan2(_y_, -_x_);
                    if (_r > half_g) _r = half_g;

                    double _cos = Math.cos(_theta);
                    double _sin = Math.sin(_theta);

                    double _x_normalize = (_cos * _r) / half_g;
                    double _y_normalize = (_sin * _r) / half_g;

                    float _cx = (float) (_x_normalize * _half_width_of_view);
                    float _cy = (float) (_y_normalize * _half_height_of_view);
                    canvas.drawLine(cx, cy, _cx, _cy, drawLinePaint);

                }
            }
        }
    }

    /**
     * Set accelerometer's current data appply lowpass filter and add into accelerometerValues
     *
     * @param sensorType Accelerometer Sensor type
     * @param sensorData Accelerometer X,Y,Z
     */
    public void setCurrentAccelerometerData(SensorType sensorType, SensorData sensorData) {
        synchronized (accelerometerValues) {
            try {
                // The copy keeps the scaling and filtering below from writing into the map inside
                // sensorData.
                Map<String, String> newMapValues = new HashMap<>(sensorData.getSensorValues());

                // Only ACCELEROMETER readings are multiplied by g; readings of any other type are
                // stored unscaled, but still filtered.
                if (sensorType == SensorType.ACCELEROMETER) {
                    float x = Float.parseFloat(Objects.requireNonNull(newMapValues.get("X"))) * g;
                    float y = Float.parseFloat(Objects.requireNonNull(newMapValues.get("Y"))) * g;
                    newMapValues.put("X", String.valueOf(x));
                    newMapValues.put("Y", String.valueOf(y));
                }


                applyLowPassAndAddValue(newMapValues);


                // One removal is enough because each call appends exactly one sample.
                if (accelerometerValues.size() > ACCELEROMETER_LINE_DRAW_THRESHOLD_POINTS) {
                    accelerometerValues.remove(0);//filtered value discarded after processed
                }

                invalidate();
            } catch (Exception e) {
                logger.error("Error parsing accelerometer data >> " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Exponential low-pass with factor 0.1: stored = last + 0.1 × (raw − last). With last X=0 and
     * raw 9.8, the stored value is 0.98; the same raw value again gives 1.862. The first sample in
     * an empty list is stored unfiltered. The map passed in is changed in place and then added to
     * the list.
     */
    public void applyLowPassAndAddValue(Map<String, String> newAccelerometerValue) {
        synchronized (accelerometerValues) {
            if (accelerometerValues.size() > 0) {
                Map<String, String> lastValueInList = accelerometerValues.get(accelerometerValues.size() - 1);
                float value = 0.1f;
                float x = Float.parseFloat(Objects.requireNonNull(newAccelerometerValue.get(KEY_X)));
                float y = Float.parseFloat(Objects.requireNonNull(newAccelerometerValue.get(KEY_Y)));

                float _x_ = Float.parseFloat(Objects.requireNonNull(lastValueInList.get(KEY_X)));
                float _y_ = Float.parseFloat(Objects.requireNonNull(lastValueInList.get(KEY_Y)));

                x =  _x_ + ((x - _x_) * value);
                y =  _y_ + ((y - _y_) * value);

                newAccelerometerValue.put(KEY_X, String.valueOf(x));
                newAccelerometerValue.put(KEY_Y, String.valueOf(y));
            }
            accelerometerValues.add(newAccelerometerValue);
        }
    }

    /**
     * Returns the newest smoothed X, or 0 when the list is empty. A newest entry without X throws.
     */
    public float getFilteredX() {
        synchronized (accelerometerValues) {
            Map<String, String> currentAccelerometerValue = null;
            if (accelerometerValues.size() > 0)
                currentAccelerometerValue = accelerometerValues.get(accelerometerValues.size() - 1);

            if (currentAccelerometerValue != null)
                return Float.parseFloat(Objects.requireNonNull(currentAccelerometerValue.get(KEY_X)));

            return 0;
        }
    }

    /**
     * Same as getFilteredX, but for Y.
     */
    public float getFilteredY() {
        synchronized (accelerometerValues) {
            Map<String, String> currentAccelerometerValue = null;
            if (accelerometerValues.size() > 0)
                currentAccelerometerValue = accelerometerValues.get(accelerometerValues.size() - 1);

            if (currentAccelerometerValue != null)
                return Float.parseFloat(Objects.requireNonNull(currentAccelerometerValue.get(KEY_Y)));

            return 0;
        }
    }


    /**
     * Drops all history and redraws, so the view shows nothing until the next reading arrives.
     */
    public void clear() {
        synchronized (accelerometerValues) {
            accelerometerValues.clear();
            invalidate();
        }
    }
}
