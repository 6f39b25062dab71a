/*
 * Overlays AI detection results on video: each result is drawn as a stroked box with a filled
 * label strip above it that reads the label followed by the confidence in brackets.
 * setSourceVideoResolution must run first. It sizes the view to the parent's width with the
 * source's aspect ratio and derives the x and y scale factors. Fed AiData is scaled into view
 * coordinates, queued, and drawn by onDraw. Data fed before both scale factors are nonzero is
 * dropped. Drawing only happens once surfaceCreated has enabled onDraw.
 */
package com.calredor.sampleapp.stream.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AiSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final TaggedLogger logger = new TaggedLogger("AiSurfaceView");
    Paint paintBoundingBox;
    Paint paintLabel;
    Paint lastFramePaint = new Paint();
    Paint paintLabelBackground;
    /**
     * A concurrent queue, so feeds and clears from any thread can run alongside the removal in
     * onDraw on the UI thread.
     */
    private Queue<AiData> data = new ConcurrentLinkedQueue<>();

    /**
     * Zero means the scale is unknown, and isScaleKnown rejects feeds until setScale has produced
     * nonzero values.
     */
    float scaleX = 0.0f;
    float scaleY = 0.0f;
    float strokeWidth = 3.0f;
    float padding = 15.0f;
    /**
     * These defaults hold only until setSourceVideoResolution replaces them.
     */
    private int sourceVideoWidth = 640, sourceVideoHeight = 480;
    private int destinationVideoWidth = 640, destinationVideoHeight = 480;

    public AiSurfaceView(Context context) {
        super(context);
        init();
    }

    public AiSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AiSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Takes every waiting item in each pass, so one invalidation draws all queued items.
        // An empty queue ends the pass without drawing anything.
        AiData result;
        while ((result = data.poll()) != null) {
            setDrawColor(result);
            canvas.drawRect(result.getMinX(), result.getMinY(), result.getMaxX(), result.getMaxY(), paintBoundingBox);

            // For example, the label person with confidence 87 gives the text "person [87%]".
            String label = result.getLabel() + " [" + result.getConfidence() + "%]";
            float textWidth = paintLabel.measureText(label, 0, label.length());
            Rect bounds = new Rect();
            paintLabel.getTextBounds(label, 0, label.length(), bounds);
            float textHeight = bounds.height();
            // Example: minX 100, minY 200, text width 80, text height 20 and padding 15 give a
            // background rectangle from (98, 165) to (195, 200), which sits directly above the top
            // edge of the box.
            canvas.drawRect(result.getMinX() - 2.0f, result.getMinY() - textHeight - padding, result.getMinX() + textWidth + padding, result.getMinY(), paintLabelBackground);
            // The baseline sits at minY minus 10.5 (half the padding plus the stroke width) and the
            // text starts at minX plus 7.5, so it stays inside the background strip.
            canvas.drawText(label, result.getMinX() + padding / 2, result.getMinY() - padding / 2 - strokeWidth, paintLabel);
        }
    }

    private void setDrawColor(AiData result) {

    }

    /**
     * The scale is applied once, here, so onDraw uses the coordinates as they are. Items fed while
     * the scale is unknown are discarded rather than buffered.
     */
    public void feedAiData(AiData aiData) {
        if (isScaleKnown()) {
            aiData.scale(scaleX, scaleY);
            data.add(aiData);
            invalidate();
        }
    }

    private boolean isScaleKnown() {
        // Both factors must be nonzero, and a zero destination width (a parent not yet measured)
        // keeps feeds blocked.
        return !(scaleX == 0.0f || scaleY == 0.0f);
    }

    private void init() {
        paintBoundingBox = new Paint();
        paintBoundingBox.setStyle(Paint.Style.STROKE);
        paintBoundingBox.setStrokeWidth(strokeWidth);

        paintLabel = new Paint();
        paintLabel.setStyle(Paint.Style.FILL);
        paintLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paintLabel.setTextAlign(Paint.Align.LEFT);
        paintLabel.setAntiAlias(true);

        paintLabelBackground = new Paint();
        paintLabelBackground.setStyle(Paint.Style.FILL);
        paintLabelBackground.setStrokeWidth(strokeWidth);
        // Registers this view as its own holder callback so that surfaceCreated can switch drawing
        // on.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // SurfaceView skips onDraw by default. Clearing the flag makes invalidate() actually reach
        // onDraw.
        setWillNotDraw(false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        logger.log("onMeasure >> " +
                        "widthMeasureSpec = " + widthMeasureSpec +
                        ", heightMeasureSpec = " + heightMeasureSpec
        );
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        logger.log("setLayoutParams >> " +
                        "params.width = " + params.width +
                        ", params.height = " + params.height
        );
    }

    /**
     * The order matters: the destination size depends on the new source ratio, fitToWidth applies
     * that size, and setScale divides it by the source size. If the parent has not been measured
     * yet, the width is 0, both scales are 0, and feeds stay dropped.
     */
    public void setSourceVideoResolution(int sourceVideoWidth, int sourceVideoHeight) {
        this.sourceVideoWidth = sourceVideoWidth;
        this.sourceVideoHeight = sourceVideoHeight;

        setDestinationResolution();
        fitToWidth();
        setScale();
    }

    private void setDestinationResolution() {
        float fillWidthAspectRatio = getFillWidthAspectRatio();

        logger.log("setDestinationResolution > fillWidthAspectRatio = " + fillWidthAspectRatio);

        // Prefers the parent's measured width when the parent is a View, and falls back to this
        // view's own measured width otherwise.
        destinationVideoWidth = getMeasuredWidth();
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            destinationVideoWidth = parentView.getMeasuredWidth();
        }
        // Example: a 1280x720 source gives a ratio of 0.5625, and a parent width of 1080 gives a
        // height of 607 (607.5 truncated).
        destinationVideoHeight = (int) (destinationVideoWidth * fillWidthAspectRatio);
    }

    private void setScale() {
        // Continuing the example, scaleX = 1080/1280 = 0.84375 and scaleY = 607/720 ≈ 0.843. A
        // zero source dimension would make these float divisions yield infinity or NaN rather than
        // throw.
        scaleX = destinationVideoWidth * 1.0f / (sourceVideoWidth * 1.0f);
        scaleY = destinationVideoHeight * 1.0f / (sourceVideoHeight * 1.0f);
        logger.log("setScale >> " +
                        "scaleX = " + scaleX +
                        ", scaleY = " + scaleY
        );
    }

    private void fitToWidth() {
        logger.log("setting layout params");

        // Edits the current params object in place, and then reapplies it so that a new layout is
        // requested.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = destinationVideoWidth;
        params.height = destinationVideoHeight;

        logger.log("scaleSurface >> " +
                        "params.width = " + params.width +
                        ", params.height = " + params.height
        );

        // Posted to the main looper because setLayoutParams touches the view hierarchy, while
        // setSourceVideoResolution may be called from a stream callback thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            setLayoutParams(params);
        });
    }

    private float getFillWidthAspectRatio() {
        // Height over width, for example 480/640 = 0.75.
        return  (sourceVideoHeight * 1.0f) / (sourceVideoWidth * 1.0f);
    }

    public void clearAiData() {
        // Invalidates only when something was actually removed, which avoids a redraw for an empty
        // queue.
        if(data.size() > 0) {
            data.clear();
            invalidate();
        }
    }

    /**
     * Batch form: it scales and queues the whole list, then requests a single redraw.
     */
    public void feedAiData(List<AiData> aiDataList) {
        if (isScaleKnown()) {
            for(AiData aiData : aiDataList) {
                aiData.scale(scaleX, scaleY);
                data.add(aiData);
            }
            invalidate();
        }
    }
}
