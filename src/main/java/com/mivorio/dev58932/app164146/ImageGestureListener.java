/*
 * Turns taps, scrolls, flings and long presses on an ImageViewTouch into zoom, pan and click
 * actions. It shares scaleTarget with ImageScaleListener, so a pinch starts from the scale a
 * double tap left.
 */
package com.mivorio.dev58932.app164146;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch touchView;

    ImageGestureListener(ImageViewTouch touchView) {
        this.touchView = touchView;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // A click listener on the view takes the tap first; otherwise the default handling
        // applies.
        return touchView.performClick() ? true : super.onSingleTapConfirmed(e);
    }

    public final boolean onDoubleTap(MotionEvent e) {
        float scale = touchView.getScale();
        float targetScale = touchView.doubleTapTarget(scale, touchView.getMaxScale());
        // Clamps to 0.9 and the view's maximum; for example, a target of 5 with a maximum of 3
        // becomes 3.
        targetScale = Math.min(touchView.getMaxScale(), Math.max(targetScale, 0.9f));
        // Stored so the next pinch multiplies from this scale rather than from a stale one.
        touchView.scaleTarget = targetScale;
        touchView.animateZoom(targetScale, e.getX(), e.getY(), 200.0f);
        touchView.invalidate();
        return super.onDoubleTap(e);
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(e1 != null) {
            if(e2 != null) {
                // Panning is limited to one finger and is blocked while a pinch runs, so it cannot
                // fight the zoom.
                boolean singlePointer = e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1;
                boolean canScroll = singlePointer &&
                        !touchView.gestureDetector.isInProgress();
                // At scale 1.0 the image is not panned and false is returned.
                if(canScroll && touchView.getScale() != 1.0f) {
                    // Negated because the detector reports distance as previous minus current
                    // position, while the image must follow the finger.
                    touchView.scrollBy(- distanceX, - distanceY);
                    touchView.invalidate();
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            }
        }
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled;
        if(e1 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !touchView.gestureDetector.isInProgress()) {
            // Velocity is cut to a third, which damps the fling.
            touchView.startFling(velocityX / 3.0f, velocityY / 3.0f);
            touchView.invalidate();
            handled = super.onFling(e1, e2, velocityX, velocityY);
        } else {
            handled = false;
        }
        return handled;
    }

    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // A long press that happens during a pinch is ignored.
        if(!touchView.scaling) {
            touchView.performLongClick();
            ImageViewTouch.onReset();
        }
    }
}
