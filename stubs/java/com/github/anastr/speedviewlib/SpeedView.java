// Stand-in for the speed gauge library's SpeedView (com.github.anastr.speedviewlib): an arc gauge with a needle and its value.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;
import com.github.anastr.speedviewlib.components.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SpeedView extends View {

    /**
     * The range is fixed at 0 to 100 in this stub, while the library's gauge starts with those
     * bounds but lets them be changed.
     */
    private static final float MAX_SPEED = 100;
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final List<Section> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final Random random = new Random();
    private ValueAnimator animator;
    private float speed;
    private float trembleDegree = 4;
    private int trembleSpeed = 1000;

    /**
     * No gauge attributes are read from the layout here, unlike the library, which styles the
     * gauge from its XML attributes.
     */
    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the needle to speed, kept within 0 to 100, over moveDuration milliseconds. */
    public void speedTo(float speed, long moveDuration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.speed, Math.max(0, Math.min(MAX_SPEED, speed)));
        animator.setDuration(moveDuration);
        animator.addUpdateListener(a -> {
            this.speed = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Replaces the sections with count equal parts of the arc. */
    public void makeSections(int count, int color, Style style) {
        sections.clear();
        for (int i = 0; i < count; i++) {
            sections.add(new Section(i / (float) count, (i + 1) / (float) count, color, dpTOpx(30), style));
        }
        invalidate();
    }

    public List<Section> getSections() {
        return sections;
    }

    public float dpTOpx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** The needle shakes by up to degree around the speed, redrawn every speed milliseconds; 0 stops it. */
    public void setTrembleData(float degree, int speed) {
        trembleDegree = degree;
        trembleSpeed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = 0;
        for (Section section : sections) {
            width = Math.max(width, section.getWidth());
        }
        float inset = width / 2 + getPaddingLeft();
        arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        for (Section section : sections) {
            paint.setColor(section.color);
            paint.setStrokeWidth(section.getWidth());
            paint.setStrokeCap(section.style.cap);
            canvas.drawArc(arc, START_ANGLE + SWEEP_ANGLE * section.startOffset, SWEEP_ANGLE * (section.endOffset - section.startOffset), false, paint);
        }
        float shown = speed;
        if (trembleDegree > 0) {
            shown = Math.max(0, Math.min(MAX_SPEED, speed + (random.nextFloat() * 2 - 1) * trembleDegree));
            postInvalidateDelayed(trembleSpeed);
        }
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * shown / MAX_SPEED);
        float radius = arc.width() / 2 - width;
        paint.setColor(0xff2196f3);
        paint.setStrokeWidth(dpTOpx(3));
        canvas.drawLine(arc.centerX(), arc.centerY(), arc.centerX() + (float) (radius * Math.cos(angle)), arc.centerY() + (float) (radius * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dpTOpx(16));
        // Only the rounded number is drawn here, without the unit text the library shows beside
        // the speed.
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", speed), arc.centerX(), arc.bottom - inset, paint);
    }
}
