/*
 * Keeps bitmaps by url behind SoftReferences, so the collector can clear a bitmap under memory
 * pressure while its key stays and contains still returns true.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
    private final HashMap map;

    public SoftBitmapCache() {
        this.map = new HashMap();
    }

    @Override
    public final Bitmap get(String url) {
        // A url that was never put makes map.get return null and this line throw
        // NullPointerException, so callers check contains first.
        return (Bitmap) ((SoftReference) this.map.get(url)).get();
    }

    @Override
    public final boolean contains(String url) {
        return this.map.containsKey(url);
    }

    @Override
    public final void put(String url, Bitmap bmp) {
        this.map.put(url, new SoftReference(bmp));
    }
}
