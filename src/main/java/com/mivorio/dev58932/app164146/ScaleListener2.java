/*
 * Reads owner.listener at each pinch step rather than holding it, so a ScaleCallback assigned
 * after this object is built, as ImageViewTouch does, still gets every step.
 */
package com.mivorio.dev58932.app164146;

final class ScaleListener2 extends DefaultScaleListener {
    final ScaleGestureDetector2Wrapper owner;

    ScaleListener2(ScaleGestureDetector2Wrapper owner) {
        this.owner = owner;
    }

    /**
     * Passes the factor and focus to owner.listener and returns its answer. Throws if that
     * listener is unset.
     */
    public final boolean onScale(ScaleGestureDetector2 detector) {
        ScaleCallback callback = owner.listener;
        float scale = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        return callback.onScale(scale, focusX, focusY);
    }
}
