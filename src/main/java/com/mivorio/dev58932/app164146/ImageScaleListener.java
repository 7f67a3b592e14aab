/*
 * Applies pinch-zoom factors to an ImageViewTouch by scaling the stored scaleTarget, not the live
 * scale.
 */
package com.mivorio.dev58932.app164146;

final class ImageScaleListener implements ScaleCallback {
    final ImageViewTouch touchView;

    ImageScaleListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    public final boolean onScale(float scale, float focusX, float focusY) {
        touchView.scaling = true;
        // The incoming factor is relative, so it is multiplied onto the accumulated target; for
        // example, a target of 1.5 and a factor of 1.1 give 1.65.
        scale = touchView.scaleTarget * scale;
        scale = Math.min(touchView.getMaxScale(), Math.max(scale, 0.9f));
        touchView.zoomAt(scale, focusX, focusY);
        // The clamp is repeated so that only a value between 0.9 and the maximum is stored for the
        // next event.
        float newTarget = Math.min(touchView.getMaxScale(), Math.max(scale, 0.9f));
        touchView.scaleTarget = newTarget;
        touchView.touchState = 1;
        touchView.invalidate();
        return true;
    }
}
