/*
 * Callback invoked on each in-progress move; returning true makes that event the new baseline.
 */
package com.mivorio.dev58932.app164146;

public interface OnScaleListener {
    boolean onScale(ScaleGestureDetector2 scaleGestureDetector);
}
