/*
 * Zoomable image view. Every touch feeds the scale detector first; the tap detector sees it only
 * while no pinch runs, so pinch fingers are not also read as drags or taps. When the gesture ends
 * the touch state is reset, and a view zoomed below its fitted size eases back to scale 1.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Adds touch to ImageViewTouchBase: double tap, drag and fling through ImageGestureListener, and
 * pinch through the scale detector in gestureDetector.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    GestureDetectorBase gestureDetector;
    private GestureDetector tapDetector;
    // The scale a pinch multiplies; a double tap sets it to its target.
    float scaleTarget = 1.0f;
    // True while a pinch runs, so a long press is not taken.
    boolean scaling = false;
    /**
     * Cleared to 0 whenever a gesture ends.
     */
    int touchState = 0;
    // The scale last reported to onScaleChanged.
    float currentScale = 1.0f;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new ImageGestureListener(this));
        // The platform's scale detector exists from SDK 8 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            gestureDetector = new ScaleGestureDetectorWrapper(context);
        } else {
            gestureDetector = new ScaleGestureDetector2Wrapper(context);
        }
        // ScaleListener2 reads this listener on every pinch step and throws if it is unset, so it
        // is set here before any touch can arrive.
        gestureDetector.listener = new ImageScaleListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (!gestureDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            touchState = 0;
            if (getScale() < 1.0f) {
                scaleTarget = 1.0f;
                zoomTo(1.0f, 50.0f);
            }
        }
        // Taking every event keeps the following moves and the lift coming to this view.
        return true;
    }

    @Override
    protected void onScaleChanged(float scale) {
        currentScale = scale;
    }

    /**
     * The next double-tap target: from the fitted size it zooms in, from a zoom it goes back to 1.
     */
    final float doubleTapTarget(float scale, float maxScale) {
        // Example: with doubleTapScale 3 and maxScale 2, scale 1 gives min(3, 2) = 2, and a second
        // double tap at 2 gives 1.
        return scale > 1.0f ? 1.0f : Math.min(scale * doubleTapScale, maxScale);
    }
}
