/*
 * Animates a zoom on an ImageViewTouchBase around a fixed centre by reposting itself to the base's
 * handler until the duration has elapsed.
 */
package com.mivorio.dev58932.app164146;

final class ZoomAnimationRunnable implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    /**
     * Scale change per millisecond, not the total change.
     */
    final float deltaScale;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(ImageViewTouchBase base, float duration, long startTime, float startScale, float deltaScale, float centerX, float centerY) {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public final void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is clamped, so the last frame uses exactly the full duration.
        float currentMs = Math.min(duration, now - startTime);
        // This is linear in time; for example, start 1.0 with delta 0.01 over 200 ms gives 2.0 at
        // 100 ms and 3.0 at the end.
        float newScale = startScale + deltaScale * currentMs;
        base.zoomAt(newScale, centerX, centerY);
        if(currentMs < duration) {
            base.handler.post(this);
        }
    }
}
