/*
 * Abstract base for gesture detectors that report pinch changes to a shared ScaleCallback.
 */
package com.mivorio.dev58932.app164146;

import android.view.MotionEvent;

public abstract class GestureDetectorBase {
    /**
     * ScaleListener reads this without a null check, so it must be assigned before the first pinch
     * event.
     */
    ScaleCallback listener;

    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent(MotionEvent event);
}
