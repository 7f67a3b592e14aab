/*
 * Hides a SlidingPanel when its animation ends, so the panel leaves the layout after sliding out.
 */
package com.mivorio.dev58932.app164146;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    SlidingPanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    /**
     * Unlike HideOnAnimationEnd, this holds the panel strongly and always hides it.
     */
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
