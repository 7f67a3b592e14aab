/*
 * Bridges platform pinch events to the owning wrapper's ScaleCallback, unpacking the factor and
 * focal point.
 */
package com.mivorio.dev58932.app164146;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScaleGestureDetectorWrapper owner;

    ScaleListener(ScaleGestureDetectorWrapper owner) {
        this.owner = owner;
    }

    public final boolean onScale(ScaleGestureDetector detector) {
        // The callback is read on each event, so changing owner.listener takes effect at once.
        ScaleCallback callback = owner.listener;
        float scale = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        // When this returns true, the detector treats the step as consumed and measures the next
        // factor from the current span.
        return callback.onScale(scale, focusX, focusY);
    }
}
