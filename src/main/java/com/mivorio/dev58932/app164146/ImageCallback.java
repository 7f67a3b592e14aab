/*
 * Single-method hook through which a loaded image reaches whoever asked for it.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.drawable.BitmapDrawable;

public interface ImageCallback {
    /**
     * ImageLoader's deliveries call this on its handler thread, always with a non-null drawable.
     */
    void onLoaded(BitmapDrawable loadedDrawable);
}
