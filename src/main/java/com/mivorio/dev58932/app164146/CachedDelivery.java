/*
 * Runnable posted to the loader's handler that re-reads the cached bitmap on the handler's thread
 * and hands it to the callback as a new BitmapDrawable. Nothing is delivered if the callback is
 * null or the soft entry was cleared.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDelivery implements Runnable {
    final LoadRequest request;
    final LoaderWorker worker;

    CachedDelivery(LoaderWorker worker, LoadRequest req) {
        this.worker = worker;
        this.request = req;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            Bitmap bmp = this.worker.loader.cache.get(this.request.url);
            if (bmp != null) {
                this.request.callback.onLoaded(new BitmapDrawable(bmp));
            }
        }
    }
}
