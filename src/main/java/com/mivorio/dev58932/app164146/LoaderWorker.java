/*
 * Drains the image loader's shared queue on a worker thread. Each url is opened as an asset
 * through the loader's context, then decoded, cached and delivered via the loader's handler. A
 * request whose bitmap is still cached gets CachedDelivery instead. run returns when the queue is
 * empty.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoaderWorker implements Runnable {
    final ImageLoader loader;

    LoaderWorker(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Locking on the worker keeps a replacement thread from draining the queue while an
        // earlier one is still running.
        synchronized (this) {
            while (true) {
                LoadRequest req;
                synchronized (this.loader.queue) {
                    if (this.loader.queue.isEmpty()) {
                        break;
                    }
                    req = (LoadRequest) this.loader.queue.remove(0);
                }
                if ((!this.loader.cache.contains(req.url)) || this.loader.cache.get(req.url) == null) {
                    Context context = null;
                    if (this.loader.contextRef != null) {
                        context = (Context) this.loader.contextRef.get();
                    }
                    if (context != null) {
                        // A failing open or close skips caching and delivery for that request, and
                        // the loop goes on; a collected context likewise drops requests silently.
                        try {
                            InputStream is = context.getResources().getAssets().open(req.url);
                            BitmapDrawable bd = new BitmapDrawable(context.getResources(), is);
                            is.close();
                            this.loader.cache.put(req.url, bd.getBitmap());
                            this.loader.handler.post(new DrawableDelivery(this, req, bd));
                        } catch (IOException exception) {
                        }
                    }
                } else {
                    this.loader.handler.post(new CachedDelivery(this, req));
                }
            }
        }
    }
}
