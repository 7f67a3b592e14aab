package com.mivorio.dev58932.app164146;

/**
 * Returning true makes the current event the baseline for the next scale factor.
 */
public abstract interface OnScaleListener {
    public abstract boolean onScale(ScaleGestureDetector2 scaleGestureDetector);
}
