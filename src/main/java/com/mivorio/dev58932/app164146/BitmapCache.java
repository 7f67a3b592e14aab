package com.mivorio.dev58932.app164146;

import android.graphics.Bitmap;

/**
 * Entries may vanish after insertion, so get can return null even when contains is true.
 */
public interface BitmapCache {
    Bitmap get(String url);

    boolean contains(String url);

    void put(String url, Bitmap bmp);
}
