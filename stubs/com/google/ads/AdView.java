/*
 * Stand-in for the AdMob SDK's banner view. There is no ad network here: every request tells the
 * listener that no ad came.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener. */
    public void a(b adListener) {
        listener = adListener;
    }

    /** Loads an ad: none is to be had, so the listener hears b(), the failure. */
    public void a(c request) {
        if (listener != null) {
            listener.b();
        }
    }
}
