/*
 * Runnable posted to the loader's handler that passes an already decoded drawable to the request's
 * callback on the handler's thread, skipping requests without a callback.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.drawable.BitmapDrawable;

final class DrawableDelivery implements Runnable {
    final BitmapDrawable drawable;
    final LoadRequest request;
    final LoaderWorker worker;

    DrawableDelivery(LoaderWorker worker, LoadRequest req, BitmapDrawable drawable) {
        this.worker = worker;
        this.request = req;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            this.request.callback.onLoaded(this.drawable);
        }
    }
}
