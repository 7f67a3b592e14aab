/*
 * Lets ImageViewTouch use ScaleGestureDetector2 through GestureDetectorBase below SDK 8. Touch
 * events and the in-progress state pass straight through, while pinch steps go through the
 * ScaleListener2 made once in the constructor.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Forwards touches to ScaleGestureDetector2. Each pinch step reaches listener through
 * ScaleListener2.
 */
final class ScaleGestureDetector2Wrapper extends GestureDetectorBase {
    private ScaleGestureDetector2 gestureDetector;

    public ScaleGestureDetector2Wrapper(Context context) {
        gestureDetector = new ScaleGestureDetector2(context, new ScaleListener2(this));
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final boolean isInProgress() {
        return gestureDetector.isInProgress();
    }
}
