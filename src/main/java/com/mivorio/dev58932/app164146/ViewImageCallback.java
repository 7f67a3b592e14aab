/*
 * Delivers an asynchronously loaded drawable to an ImageView, but only if the view still expects
 * that key.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ViewImageCallback implements ImageCallback {
    /**
     * A soft reference, so a pending load does not pin a recycled view.
     */
    private final SoftReference viewRef;
    private final String key;

    public ViewImageCallback(ImageView view, String key) {
        viewRef = new SoftReference<ImageView>(view);
        this.key = key;
    }

    public final void onLoaded(BitmapDrawable drawable) {
        ImageView view = (ImageView) viewRef.get();
        if(view != null)  {
            Object tag = view.getTag();
            // The tag holds the key the view now wants. Matching ignores case, and a mismatch or
            // missing tag drops the result.
            if(tag instanceof String) {
                boolean setDrawable = ((String)tag).equalsIgnoreCase(key);
                if(setDrawable) {
                    view.setImageDrawable(drawable);
                    // Clearing the tag makes repeat deliveries for the key no-ops.
                    view.setTag(null);
                }
            }
        }
    }
}
