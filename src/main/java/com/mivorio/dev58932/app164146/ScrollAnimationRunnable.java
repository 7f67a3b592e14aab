/*
 * Animates a scroll of an ImageViewTouchBase over a fixed span by reposting itself to the base's
 * handler each frame. After the last frame it snaps the image back by any remaining centring
 * offset.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float distanceX;
    final float distanceY;
    /**
     * Offsets already applied; each frame scrolls only the change since these.
     */
    float lastX;
    float lastY;

    ScrollAnimationRunnable(ImageViewTouchBase base, long startTime, float distanceX, float distanceY) {
        this.base = base;
        // Fixed 500 ms animation. distanceX and distanceY are the total distance to cover.
        this.duration = 500.0f;
        this.startTime = startTime;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is clamped, so the final frame lands exactly on the full distance even when
        // it runs late.
        float currentMs = Math.min(duration, now - startTime);
        float x = Easing.easeOutCubic(currentMs, distanceX, duration);
        float y = Easing.easeOutCubic(currentMs, distanceY, duration);
        // Only the change since the last frame is applied; for example, if the eased values are 80
        // then 120, the second frame scrolls 40.
        base.constrainedScrollBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if(currentMs < duration) {
            base.handler.post(this);
        } else {
            // Centring runs once, after the eased scroll, so that a constrained scroll still ends
            // in a centred position.
            RectF center = base.computeCenterOffset();
            if(center.left != 0.0f || center.top != 0.0f) {
                base.scrollBy(center.left, center.top);
            }
        }
    }
}
