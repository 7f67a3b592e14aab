/*
 * Animation listener that sets a view to GONE once an animation ends, so the view drops out of
 * layout after it animates away.
 */
package com.mivorio.dev58932.app164146;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    /**
     * Weak reference, so a pending animation does not keep the view alive; if the view was
     * collected, the end callback does nothing.
     */
    final WeakReference viewRef;
    final int visibility;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference(view);
        visibility = View.GONE;
    }

    public final void onAnimationEnd(Animation animation) {
        View view = (View) viewRef.get();
        if(view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
