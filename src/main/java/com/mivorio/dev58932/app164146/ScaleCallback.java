/*
 * Callback that receives a pinch step as a relative scale factor and its focal point.
 */
package com.mivorio.dev58932.app164146;

public interface ScaleCallback {
    boolean onScale(float scale, float focusX, float focusY);
}
