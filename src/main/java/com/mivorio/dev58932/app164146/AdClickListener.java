/*
 * Ad listener that, when its b() callback runs, hides the adView child of the host view and shows
 * the mivorio_ad child. Taps on mivorio_ad then open a fixed URL. The host view is held weakly, so
 * a discarded layout can still be collected, and a, c, d and e do nothing.
 */
package com.mivorio.dev58932.app164146;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdClickListener implements View.OnClickListener, com.google.ads.b {
    final int adViewId;
    final int mivorioAdId;
    /**
     * Both ids are looked up under this one host view, which is the root of the inflated ad
     * layout.
     */
    final WeakReference viewRef;

    public AdClickListener(View hostView) {
        this.viewRef = new WeakReference(hostView);
        this.mivorioAdId = R.id.mivorio_ad;
        this.adViewId = R.id.adView;
    }

    @Override // com.google.ads.b
    public final void a() {
    }

    /**
     * Hides the ad view, shows the mivorio_ad view and routes its taps to
     * onClick, only while the host view still exists. Each view is skipped if it is absent.
     */
    @Override // com.google.ads.b
    public final void b() {
        if (viewRef != null) {
            View view = (View) this.viewRef.get();
            if (view != null) {
                View adView = view.findViewById(this.adViewId);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                View mivorioView = view.findViewById(this.mivorioAdId);
                if (mivorioView != null) {
                    mivorioView.setVisibility(View.VISIBLE);
                    mivorioView.setOnClickListener(this);
                }
            }
        }
    }

    @Override // com.google.ads.b
    public final void c() {
    }

    @Override // com.google.ads.b
    public final void d() {
    }

    @Override // com.google.ads.b
    public final void e() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A URL that no installed activity can open raises ActivityNotFoundException, which
        // becomes a short toast instead of a crash.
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
