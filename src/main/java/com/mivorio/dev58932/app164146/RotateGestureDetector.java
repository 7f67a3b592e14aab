package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Forwards touches to ScaleGestureDetector2. Each pinch step reaches listener through
 * RotateGestureListener.
 */
final class RotateGestureDetector extends GestureDetectorBase {
    private ScaleGestureDetector2 gestureDetector;

    public RotateGestureDetector(Context context) {
        gestureDetector = new ScaleGestureDetector2(context, new RotateGestureListener(this));
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final boolean isInProgress() {
        return gestureDetector.isInProgress();
    }
}
