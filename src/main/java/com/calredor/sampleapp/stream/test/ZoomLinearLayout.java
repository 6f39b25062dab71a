/*
 * A linear layout that pinch-zooms and pans all of its children by setting their scale and
 * translation. Its touch listener tracks a mode (none, drag, zoom) from pointer actions and
 * forwards each event to a ScaleGestureDetector, whose onScale updates the scale. The listener
 * then clamps the translation so the scaled children cannot be shifted past their own edges, and
 * applies it. Scale stays between 1 and 4, and dragging only starts once zoomed in.
 */
package com.calredor.sampleapp.stream.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

import com.smarter.ai.toolbox.TaggedLogger;

public class ZoomLinearLayout extends LinearLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private final static TaggedLogger logger = new TaggedLogger(ZoomLinearLayout.class.getSimpleName());

    private Mode mode = Mode.NONE;
    /**
     * scale is the current zoom and lastScale the value before the latest onScale; dx/dy are the
     * current translation, prevDx/prevDy the translation saved at the last finger lift.
     */
    private float scale = 1.0f;
    private float lastScaleFactor = 0f;
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f;
    private float dy = 0f;
    private float prevDx = 0f;
    private float prevDy = 0f;
    private float lastScale = 0f;
    private static final float MAX_ZOOM = 4.0f;
    private static final float MIN_ZOOM = 1.0f;

    public ZoomLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);


        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                        // Dragging starts only when zoomed in; subtracting the previous offset
                        // makes the new drag continue from it, e.g. prevDx 50 and a touch at x 200
                        // give startX 150, so moving to 220 gives dx 70.
                        if(scale > MIN_ZOOM){
                            mode = Mode.DRAG;
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(mode == Mode.DRAG){
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.DRAG;
                        startX = event.getX(event.getActionIndex() == 0 ? 1 : 0) - dx;
                        startY = event.getY(event.getActionIndex() == 0 ? 1 : 0) - dy;
                        break;
                    // Saves the translation so the next drag starts from it.
                    case MotionEvent.ACTION_UP:
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                }
                // The detector runs after the mode switch and may call onScale, so the clamping
                // below uses the updated scale.
                scaleGestureDetector.onTouchEvent(event);

                for(int i = 0 ; i < getChildCount(); i++) {

                    if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                        // Stops the parent from intercepting the gesture while dragging or
                        // zooming.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Equals width*(scale-1)/2, so each scaled child's edges can move up to
                        // the layout's edges; e.g. width 1000 at scale 2 gives (1000-500)/2*2 =
                        // 500, while at scale 1 the limit is 0 and no panning is possible.
                        float maxDx = (child(i).getWidth() - (child(i).getWidth() / scale)) / 2 * scale;
                        float maxDy = (child(i).getHeight() - (child(i).getHeight() / scale)) / 2 * scale;
                        dx = Math.min(Math.max(dx, -maxDx), maxDx);
                        dy = Math.min(Math.max(dy, -maxDy), maxDy);

                        logger.log("mode = " + mode.name() + ", scale = " + scale + ", <dx,dy> = <" + dx + "," + dy + ">");
                        applyScale();
                        // When zooming out, the re-clamped smaller translation is applied at once
                        // so the children stay inside the new limits.
                        if (isScalingDown()) {
                            applyTransition();
                        }
                    }
                }
                if(mode == Mode.DRAG){
                    applyTransition();
                }
                return true;
            }
        });
    }


    private boolean isScalingDown(){
        return scale < lastScale;
    }

    private enum Mode{NONE, DRAG, ZOOM}

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // A factor is applied only when it has the same sign as the previous one or there is none;
        // otherwise lastScaleFactor resets to 0 so the next factor is accepted. The result is
        // clamped, e.g. 3.5 × 1.2 = 4.2 becomes 4.0.
        float scaleFactor = scaleGestureDetector.getScaleFactor();

        if(lastScaleFactor == 0 || Math.signum(scaleFactor) == Math.signum(lastScaleFactor)){
            lastScale = scale;
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        }else{
            lastScaleFactor = 0;
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }

    private void applyScale(){
        for(int i = 0 ; i < getChildCount(); i++) {

            child(i).setScaleX(scale);
            child(i).setScaleY(scale);
        }
    }

    private void applyTransition(){
        for(int i = 0 ; i < getChildCount(); i++) {

            child(i).setTranslationX(dx);
            child(i).setTranslationY(dy);
        }
    }


    private View child(int i){
        return getChildAt(i);
    }

}
