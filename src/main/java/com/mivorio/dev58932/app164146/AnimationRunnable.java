package com.mivorio.dev58932.app164146;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly. When it runs, it skips a view that was collected or is GONE, so a hidden
 * ad is not animated back.
 */
final class AnimationRunnable implements Runnable {
    private final Animation animation;
    private final WeakReference viewRef;

    public AnimationRunnable(View hostView, Animation a) {
        this.viewRef = new WeakReference(hostView);
        this.animation = a;
    }

    @Override
    public final void run() {
        View adView = (View) this.viewRef.get();
        Animation a = this.animation;
        if (adView != null && a != null && adView.getVisibility() != View.GONE) {
            adView.startAnimation(a);
        }
    }
}
