/*
 * Accepts every scale step by returning true without reading the detector.
 */
package com.mivorio.dev58932.app164146;

public class DefaultScaleListener implements OnScaleListener {
    @Override
    public boolean onScale(ScaleGestureDetector2 scaleGestureDetector) {
        return true;
    }
}
