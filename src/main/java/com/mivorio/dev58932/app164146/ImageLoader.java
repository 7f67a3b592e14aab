package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Handler binds to the creating thread's looper. Callbacks therefore run on the thread that
 * built the loader, usually the UI thread.
 */
public class ImageLoader {
    final BitmapCache cache;
    private Thread thread;
    final Handler handler = new Handler();
    final ArrayList queue;
    WeakReference contextRef = null;

    private final LoaderWorker runner = new LoaderWorker(this);

    private ImageLoader(BitmapCache cache, Context context) {
        this.thread = null;
        this.cache = cache;
        this.queue = new ArrayList();
        this.contextRef = new WeakReference(context);
        this.thread = new Thread(this.runner);
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(new SoftBitmapCache(), context);
    }

    /**
     * A cache hit returns a drawable at once. Otherwise it returns null and the callback gets the
     * result later. A Java Thread cannot be restarted, so a finished worker is replaced. A request
     * that finds the queue empty also starts a replacement, since the worker may have seen the empty
     * queue and be ending; the runner's lock keeps the two from running together.
     */
    public final BitmapDrawable load(String url, ImageCallback callback) {
        if (this.cache.contains(url)) {
            Bitmap bmp = this.cache.get(url);
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }
        LoadRequest req = new LoadRequest(this);
        req.url = url;
        req.callback = callback;
        synchronized (this.queue) {
            this.queue.add(req);
            Thread.State state = this.thread.getState();
            if (state == Thread.State.NEW) {
                this.thread.start();
            } else if (this.queue.size() == 1) {
                this.thread = new Thread(this.runner);
                this.thread.start();
            }
        }
        return null;
    }
}
