/*
 * An image view that paints detection results over a video frame, drawing each box as a dashed
 * outline with a translucent inner grid and a filled label tag joined to the box by a leader line.
 * Callers first give the video size through setOriginalVideoParams, then push box lists through
 * updateDrawData, which merges or replaces the stored list by timestamp and requests a redraw.
 * Every update restarts a one-second timer that clears the boxes if no newer data arrives. An
 * optional transform matrix maps box coordinates onto the canvas before anything is drawn.
 */
package com.calredor.sampleapp.playback.commons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.event.timeline.ViewUtils;
import com.calredor.sampleapp.stream.drawbox.DrawData;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DrawView extends AppCompatImageView {

    private final TaggedLogger logger = new TaggedLogger("DrawView");
    /**
     * Delay after the most recent updateDrawData call before the scheduled task empties the box
     * list.
     */
    private static final long BBOX_CLEAR_THRESHOLD_MILLIS = 1000;
    /**
     * A box wider than this, or taller than MAX_VIDEO_HEIGHT, is skipped in onDraw rather than
     * drawn.
     */
    private static final int MAX_VIDEO_WIDTH = 3840;
    private static final int MAX_VIDEO_HEIGHT = 2160;

    /**
     * Read during field initialization, so Supplier must be able to return resources before any
     * DrawView is constructed.
     */
    private final int[] bBoxColorHex = Supplier.getResources().getIntArray(R.array.drawBoxColors);
    private Paint paintDrawBox;
    private Paint paintDrawBoxLine;
    private Paint paintLabelRect;
    private Paint paintLabelLines;
    private TextPaint paintLabelText;
    /**
     * Boxes currently shown, drawn in list order; only updateDrawData, clear and clearAiData
     * change it.
     */
    private final List<DrawData> drawDataList = new ArrayList<>();
    /**
     * Shuffled copy of the palette, so the order in which colors are handed out differs between
     * view instances.
     */
    private List<Integer> bBoxColorList;
    private Timer emptyBoundingBoxDispatchTimer;
    private Matrix transformMatrix;
    /**
     * Becomes true only in setOriginalVideoParams; until then onDraw draws the image but no boxes.
     */
    boolean isVideoParamsReceived = false;
    //stroke width and inside lines width of draw box
    private final float bBoxRectangleStrokeWidth = ViewUtils.dpTopx(getContext(), 1.0f);
    private final float bBoxInsideLinesStrokeWidth = ViewUtils.dpTopx(getContext(), 1.0f);
    //numbers of vertical and horizontal lines inside bounding box.
    private final int bBoxVerticalLines = 10;
    private final int bBoxHorizontalLines = 10;
    //text label margin to BBox -> margin to left/right; margin to top
    private final int labelLeftOrRightMargin = ViewUtils
            .dpTopx(getContext(), 22f);
    private final int labelTopMargin = ViewUtils.dpTopx(getContext(), 18f);
    private float originalVideoWidth = 0;
    private float originalVideoHeight = 0;

    public DrawView(Context context) {
        super(context);
        init();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        logger.log("object created >> " + this.hashCode());
        paintDrawBox = new Paint();
        paintDrawBox.setStyle(Paint.Style.STROKE);
        paintDrawBox.setStrokeWidth(bBoxRectangleStrokeWidth);
        // Dash pattern of 4 px drawn and then 4 px gap, starting at phase 0.
        paintDrawBox.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        paintDrawBoxLine = new Paint();
        paintDrawBoxLine.setStrokeWidth(bBoxInsideLinesStrokeWidth);

        paintLabelLines = new Paint();
        paintLabelLines.setStrokeWidth(bBoxInsideLinesStrokeWidth);

        paintLabelText = new TextPaint();
        paintLabelText.setColor(Color.WHITE);
        paintLabelText.setTextSize(ViewUtils.dpTopx(getContext(), 8f));

        paintLabelRect = new Paint();
        paintLabelRect.setStyle(Paint.Style.FILL);

        bBoxColorList = new ArrayList<>();
        for (int hexColor : bBoxColorHex) {
            bBoxColorList.add(hexColor);
        }
        // Shuffling happens once per instance, so a given box position keeps the same color for
        // the lifetime of this view.
        Collections.shuffle(bBoxColorList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set before the boxes are drawn, so box coordinates are taken in the matrix's source
        // space, not in view pixels.
        if (transformMatrix != null) {
            canvas.setMatrix(transformMatrix);
        }

        if (!isVideoParamsReceived) {
            return;
        }

        // Counts only the boxes actually drawn, so a skipped oversized box does not use up a
        // palette color.
        int drawBoxPosition = 0;
        for (DrawData data : drawDataList) {
            if (Math.abs(data.getMaxX() - data.getMinX()) > MAX_VIDEO_WIDTH) {
                continue;
            }
            if (Math.abs(data.getMaxY() - data.getMinY()) > MAX_VIDEO_HEIGHT) {
                continue;
            }
            setDrawColor(drawBoxPosition);
            drawBoundingBox(canvas, data);
            drawLabels(canvas, data);
            drawBoxPosition++;
        }
    }

    private void drawBoundingBox(final Canvas canvas, final DrawData data) {
        final float minX = data.getMinX();
        final float maxX = data.getMaxX();
        final float minY = data.getMinY();
        final float maxY = data.getMaxY();
        canvas.drawRect(minX, minY, maxX, maxY, paintDrawBox);

        float bBoxHeight = maxY - minY;
        // The gaps are truncated to whole pixels; for example a 105 px wide box gives 105 / 10 =
        // 10.5, which becomes 10.
        int verticalLineGap = (int) ((maxX - minX) / bBoxVerticalLines);
        int horizontalLineGap = (int) (bBoxHeight / bBoxHorizontalLines);

        // The grid is skipped when a gap is not more than three stroke widths; with a 2 px stroke,
        // a box under 70 px wide gives a gap of 6 or less and gets no grid. For a positive stroke
        // width this also keeps both gaps above zero, so the loops below always advance.
        if (bBoxInsideLinesStrokeWidth * 3 >= verticalLineGap || bBoxInsideLinesStrokeWidth * 3 >= horizontalLineGap) {
            return;
        }

        // Grid lines start and end one stroke width inside the outline so they do not overdraw the
        // dashed border.
        float currentX = minX + bBoxRectangleStrokeWidth;
        while (currentX < maxX - bBoxRectangleStrokeWidth) {
            // vertical lines
            canvas.drawLine(currentX, minY + bBoxRectangleStrokeWidth,
                    currentX, maxY - bBoxRectangleStrokeWidth, paintDrawBoxLine);
            currentX += verticalLineGap;
        }

        float currentY = minY + bBoxRectangleStrokeWidth;
        while (currentY < maxY - bBoxRectangleStrokeWidth) {
            // horizontal lines
            canvas.drawLine(minX + bBoxRectangleStrokeWidth, currentY,
                    maxX - bBoxRectangleStrokeWidth, currentY, paintDrawBoxLine);
            currentY += horizontalLineGap;
        }
    }


    private void drawLabels(final Canvas canvas, final DrawData data) {
        if (TextUtils.isEmpty(data.getLabel())) {
            return;
        }
        // The translate calls below move the canvas origin; the matching restore at the end undoes
        // them so the next box is drawn in untranslated coordinates.
        canvas.save();

        final String text = data.getLabel().trim();
        final int textLength = data.getLabel().trim().length();
        // The wrap width comes from measuring getMaxLengthDetectionText, not the label itself, so
        // the label is laid out to the width of that text.
        final int boxWidth = (int) Math
                .ceil(paintLabelText.measureText(data.getMaxLengthDetectionText()));

        StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0,
                textLength, paintLabelText, boxWidth)
                .setLineSpacing(3f, 1f)
                .build();

        float backgroundViewPadding = ViewUtils.dpTopx(getContext(), 6f);

        /* when the box collapses to a single point (min and max coincide),
         * the label is drawn at the top-left corner of the canvas.
         * */
        if (data.getMinX() == data.getMaxX() && data.getMinY() == data.getMaxY()) {
            // The background covers the text plus padding on every side, and the following
            // translate insets the text by the padding.
            canvas.drawRect(0, 0,
                    textLayout.getWidth() + (backgroundViewPadding * 2),
                    textLayout.getHeight() + (backgroundViewPadding * 2), // top & bottom
                    paintLabelRect);
            canvas.translate(backgroundViewPadding, backgroundViewPadding); // bottom & top

        } else {
            float originX;
            boolean drawRight = true;
            // The label is first placed to the left of the box; for example with minX 30, a 44 px
            // margin and a 60 px layout, originX is -74, so the label moves to maxX + 44 on the
            // right side instead.
            originX = data.getMinX() - labelLeftOrRightMargin - textLayout.getWidth();

            // Calculate Layout X depending upon minX and maxX
            if (originX < 0) {
                drawRight = false;
                originX = data.getMaxX() + labelLeftOrRightMargin;
            }

            // The top of the text sits labelTopMargin below the top edge of the box on either
            // side.
            float originY = data.getMinY() + labelTopMargin;
            float middlePartWidth = ViewUtils.dpTopx(getContext(), 5f);

            // drawRight true means the label stays on the left of the box. The leader is two
            // segments: a short slanted one from the label's top corner, then a horizontal one to
            // the box edge at one third of labelTopMargin below the box top.
            if (drawRight) {
                float sX1 = data.getMinX() - labelLeftOrRightMargin + backgroundViewPadding; // right end top
                float sY1 = data.getMinY() + labelTopMargin - backgroundViewPadding; //right end top
                float eX1 = data.getMinX() - labelLeftOrRightMargin + backgroundViewPadding + middlePartWidth; // right end bottom
                float eY1 = data.getMinY() + (labelTopMargin / 3f);
                canvas.drawLine(sX1, sY1, eX1, eY1, paintLabelLines);

                float sX2 = data.getMinX() - labelLeftOrRightMargin + backgroundViewPadding + middlePartWidth; // right end bottom
                float sY2 = data.getMinY() + (labelTopMargin / 3f); // right end bottom
                float eX2 = data.getMinX(); // right bottom
                float eY2 = data.getMinY() + (labelTopMargin / 3f); // right bottom
                canvas.drawLine(sX2, sY2, eX2, eY2, paintLabelLines);
            } else {
                float sX1 = data.getMaxX() + labelLeftOrRightMargin - backgroundViewPadding; // left-end top
                float sY1 = data.getMinY() + labelTopMargin - backgroundViewPadding; // left end top
                float eX1 = data.getMaxX() + labelLeftOrRightMargin - backgroundViewPadding - middlePartWidth; // left-end top
                float eY1 = data.getMinY() + (labelTopMargin / 3f); // left-end
                canvas.drawLine(sX1, sY1, eX1, eY1, paintLabelLines);

                float sX2 = data.getMaxX() + labelLeftOrRightMargin - backgroundViewPadding - middlePartWidth; // left-end bottom
                float sY2 = data.getMinY() + (labelTopMargin / 3f); // left-end bottom
                float eX2 = data.getMaxX();//left end bottom
                float eY2 = data.getMinY() + (labelTopMargin / 3f);//left end bottom
                canvas.drawLine(sX2, sY2, eX2, eY2, paintLabelLines);
            }
            // After this translate the text layout and its background are drawn relative to the
            // label's top-left corner.
            canvas.translate(originX, originY);

            // The background reaches backgroundViewPadding beyond the text on every side in the
            // translated coordinates.
            canvas.drawRect(-backgroundViewPadding, -backgroundViewPadding,
                    textLayout.getWidth() + backgroundViewPadding, // right and only right
                    textLayout.getHeight() + backgroundViewPadding, // top and bottom
                    paintLabelRect);
        }
        textLayout.draw(canvas);
        canvas.restore();
    }


    private void setDrawColor(int drawBoxPosition) {
        final int color = bBoxColorList
                .get(drawBoxPosition % bBoxColorHex.length);
        paintDrawBox.setColor(color);
        paintDrawBoxLine.setColor(color);
        paintLabelRect.setColor(color);
        paintLabelLines.setColor(color);
        // The alpha is set after setColor because setColor also replaces alpha; the label fill and
        // grid lines become translucent at 50 of 255, while the outline and leader lines keep the
        // palette color's own alpha.
        paintLabelRect.setAlpha(50);
        paintDrawBoxLine.setAlpha(50);
    }


    /**
     * Update AIdata. New data for the same timestamp (VideoTimeStamp) as the current data is merged in,
     * data for a new timestamp replaces the whole List.
     *
     * @param newData new AIData
     */
    public synchronized void updateDrawData(final List<DrawData> newData) {
        // The clear timer restarts on every call, including empty lists and calls made before the
        // video size is known.
        startEmptyBoundingBoxDispatchTimer();
        // Without a positive video size the incoming boxes are dropped and only a redraw is
        // requested.
        if (originalVideoWidth <= 0 || originalVideoHeight <= 0) {
            // original video size not known yet
            invalidate();
            return;
        }
        // With nothing stored yet, the new list is taken as it is.
        if (drawDataList.size() == 0) {
            drawDataList.addAll(newData);
        } else {
            // An empty update clears everything; clearAiData relies on this path.
            if (newData.size() == 0) {
                drawDataList.clear();
            } else if (drawDataList.get(0).getTimestamp() == newData.get(0).getTimestamp()) {
                for (DrawData source : newData) {
                    final boolean hasData = drawDataList.contains(source);
                    if (!hasData) {
                        drawDataList.add(source);
                    }
                }
            } else {
                // A different timestamp means a new frame, so the old boxes are replaced entirely.
                drawDataList.clear();
                drawDataList.addAll(newData);
            }

        }
        invalidate();
    }

    private synchronized void startEmptyBoundingBoxDispatchTimer() {
        // Cancelling first leaves at most one pending clear, so only a one-second pause without
        // updates clears the boxes.
        stopEmptyBoundingBoxDispatchTimer();
        emptyBoundingBoxDispatchTimer = new Timer();
        // The task runs on the Timer's own background thread, so the clear is posted to the UI
        // thread.
        emptyBoundingBoxDispatchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(DrawView.this::clearAiData);
            }
        }, BBOX_CLEAR_THRESHOLD_MILLIS);
    }

    private synchronized void stopEmptyBoundingBoxDispatchTimer() {
        if (emptyBoundingBoxDispatchTimer != null) {
            emptyBoundingBoxDispatchTimer.cancel();
            emptyBoundingBoxDispatchTimer = null;
        }
    }

    /**
     * Empties the list immediately without touching the pending clear timer.
     */
    public void clear() {
        DrawView.this.drawDataList.clear();
        invalidate();
    }

    /**
     * The size values are only checked for being positive in updateDrawData; setting them also
     * unblocks drawing in onDraw.
     */
    public void setOriginalVideoParams(final float width, final float height) {
        originalVideoWidth = width;
        originalVideoHeight = height;
        isVideoParamsReceived = true;
        invalidate();
    }

    public void updateTransformMatrix(Matrix matrix) {
        // The values are copied into a new Matrix, so later changes to the caller's matrix do not
        // affect this view.
        transformMatrix = new Matrix();
        float[] values = new float[9];
        matrix.getValues(values);
        transformMatrix.setValues(values);
        invalidate();
    }

    public void clearAiData() {
        // Clearing through updateDrawData also restarts the timer, so after a clear another one is
        // scheduled one second later.
        updateDrawData(new ArrayList<>());
        invalidate();
    }
}
