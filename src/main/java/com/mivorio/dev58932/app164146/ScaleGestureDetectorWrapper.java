/*
 * Adapts the platform ScaleGestureDetector to GestureDetectorBase. Touch events pass straight
 * through, and pinch steps reach the inherited listener through ScaleListener.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureDetectorWrapper extends GestureDetectorBase {
    private ScaleGestureDetector detector;

    public ScaleGestureDetectorWrapper(Context context) {
        // Passing this lets ScaleListener read the listener field at event time, so the listener
        // can be set after construction.
        detector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final boolean isInProgress() {
        return detector.isInProgress();
    }
}
