/*
 * Delivers an asynchronously loaded bitmap to a PhotoPagerImageView, but only if the view is still
 * waiting for the same key.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoImageCallback implements ImageCallback {
    /**
     * A soft reference, so a pending load does not pin the view in memory.
     */
    private final SoftReference viewRef;
    private final String key;

    public PhotoImageCallback(PhotoPagerImageView view, String key) {
        viewRef = new SoftReference<PhotoPagerImageView>(view);
        this.key = key;
    }

    public final void onLoaded(BitmapDrawable drawable) {
        PhotoPagerImageView view = (PhotoPagerImageView) viewRef.get();
        if(view != null)  {
            Object tag = view.getTag();
            // The view's tag carries the key it currently expects. A mismatch means the view now
            // shows another photo, so the result is dropped. The comparison ignores case.
            if(tag instanceof String) {
                boolean setDrawable = ((String)tag).equalsIgnoreCase(key);
                if(setDrawable) {
                    view.setBitmap(drawable.getBitmap());
                    // Clearing the tag makes any later delivery for this key a no-op.
                    view.setTag(null);
                }
            }
        }
    }
}
