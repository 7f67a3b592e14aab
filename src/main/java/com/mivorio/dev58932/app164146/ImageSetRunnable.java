/*
 * Captures a RotatedBitmap and an animate flag so that its bitmap and rotation can be applied to
 * an ImageViewTouchBase later, on whichever thread runs it.
 */
package com.mivorio.dev58932.app164146;

final class ImageSetRunnable implements Runnable {
    final ImageViewTouchBase base;
    final boolean animate;
    final RotatedBitmap state;

    ImageSetRunnable(ImageViewTouchBase base, RotatedBitmap state, boolean animate) {
        this.base = base;
        this.state = state;
        this.animate = animate;
    }

    public final void run() {
        base.setBitmapWithRotation(state.getBitmap(), state.getRotation(), animate);
    }
}
