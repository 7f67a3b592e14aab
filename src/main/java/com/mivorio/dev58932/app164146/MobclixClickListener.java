/*
 * Mobclix ad listener that works like AdClickListener. When b() runs it hides the adView child of
 * the weakly held host view and shows mivorio_ad, whose taps open a fixed URL. The remaining
 * callbacks do nothing, c returns false, and f and g return null.
 */
package com.mivorio.dev58932.app164146;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

public final class MobclixClickListener implements View.OnClickListener, MobclixAdViewListener {
    final int adViewId;
    final int mivorioAdId;
    /**
     * Held weakly so the listener does not keep a discarded ad layout alive; once the view is
     * collected, b() has nothing to change.
     */
    final WeakReference viewRef;

    /**
     * Both ids are fixed and are searched only inside the host view, not the whole activity.
     */
    public MobclixClickListener(final View hostView) {
        this.viewRef = new WeakReference(hostView);
        this.mivorioAdId = R.id.mivorio_ad;
        this.adViewId = R.id.adView;
    }

    @Override
    public final void a() {
    }

    /**
     * Hides the ad view, shows the mivorio_ad view and routes its taps to onClick. Each view is
     * skipped if it is absent.
     */
    @Override
    public final void b() {
        if (this.viewRef != null) {
            final View view = (View) this.viewRef.get();
            if (view != null) {
                final View adView = view.findViewById(this.adViewId);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                final View mivorioView = view.findViewById(this.mivorioAdId);
                if (mivorioView != null) {
                    mivorioView.setVisibility(View.VISIBLE);
                    mivorioView.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final String f() {
        return null;
    }

    @Override
    public final String g() {
        return null;
    }

    @Override
    public final void onClick(View v) {
        // A URL that no activity can handle raises ActivityNotFoundException, which is shown as a
        // short toast instead of crashing.
        Context context = v.getContext();
        if (context != null) {
            try {
                UrlLauncher.openUrl(context, "http://www.appbuilder.example");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
