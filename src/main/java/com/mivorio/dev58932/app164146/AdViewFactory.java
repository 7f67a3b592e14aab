/*
 * Builds the banner ad view and provides helpers for a small-screen check, the ad delay and
 * delayed slide-out animations. createAdView inflates either a Mobclix layout or one of two AdMob
 * layouts and attaches a listener that can reveal the mivorio_ad view. For AdMob it also
 * configures a com.google.ads.c object and passes it to the view. The slide helpers post an
 * AnimationRunnable after sleepTime milliseconds, and the animation carries a HideOnAnimationEnd
 * listener.
 */
package com.mivorio.dev58932.app164146;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;

import java.util.Random;

public final class AdViewFactory {

    /**
     * These static switches are read only by createAdView; with these values the AdMob branch
     * always inflates ad_mob_user.
     */
    private static boolean useUserLayout = true;
    private static boolean useMobclixAds = false;

    public static View createAdView(final LayoutInflater inflater) {
        View adView;
        if (useMobclixAds) {
            // The layout is inflated with no parent, so the caller must attach the returned root,
            // and the XML root's layout parameters are not applied here.
            adView = inflater.inflate(R.layout.mobclix_user, null);
            if (adView != null) {
                // The cast requires the adView in mobclix_user to be a MobclixAdView; any other
                // type would throw ClassCastException.
                MobclixAdView mobclixView = (MobclixAdView) adView.findViewById(R.id.adView);
                if (mobclixView != null) {
                    MobclixAdViewListener myListener = new MobclixClickListener(adView);
                    mobclixView.a(myListener);
                }
            }
        } else {
            Random rand = new Random();
            // perUser is 0..99. With percentage at 100 every draw passes, so the Mivorio layout is
            // used only when useUserLayout is false.
            int perUser = rand.nextInt(100);
            int percentage = 100;
            com.google.ads.b myListener;
            int resId;
            if (useUserLayout && perUser < percentage) {
                resId = R.layout.ad_mob_user;
            } else {
                resId = R.layout.ad_mob_mivorio;
            }
            adView = inflater.inflate(resId, null);
            if (adView != null) {
                AdView adMobView = (AdView) adView.findViewById(R.id.adView);
                if (adMobView != null) {
                    // The listener gets the inflated root, not the AdView, so it can find both
                    // adView and mivorio_ad inside it.
                    myListener = new AdClickListener(adView);
                    adMobView.a(myListener);
                    adMobView.setVisibility(View.VISIBLE);
                    com.google.ads.c adRequest = new com.google.ads.c();
                    adRequest.b(com.google.ads.c.a);
                    adRequest.b("C39203941AC786B976B85F06ACEB89BE");
                    adRequest.b("5444FE11789FF7333B9F56DB9EC0C446");
                    adRequest.b("390628E1FDFD79E35567637E2603A8EB");

                    adMobView.a(adRequest);
                }
            }
        }
        return adView;
    }

    final static boolean isSmallScreen(final Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        // The height is in raw pixels, so the result varies with density and orientation; e.g. 480
        // px gives true and 800 px gives false.
        boolean isSmallScreen = h <= 500;
        return isSmallScreen;
    }

    /**
     * 20000 ms, i.e. 20 seconds, in the same millisecond unit that the slide helpers pass to
     * postDelayed.
     */
    final static int getAdDelay() {
        return 20000;
    }

    final static void slideDownAndHide(final View adView, int sleepTime) {
        // new Handler() binds to the calling thread's Looper, so these helpers must be called from
        // a thread that has one.
        Handler aHandler = new Handler();
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        int millis = 500;
        animation.setDuration(millis);
        animation.setInterpolator(new AccelerateInterpolator(1.0f));
        animation.setAnimationListener(new HideOnAnimationEnd(adView));
        Runnable myRunnable = new AnimationRunnable(adView, animation);
        aHandler.postDelayed(myRunnable, sleepTime);
    }

    /**
     * Same timing as slideDownAndHide, but the view moves up by its own full height.
     */
    final static void slideUpAndHide(final View adView, int sleepTime) {
        Handler aHandler = new Handler();
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        int millis = 500;
        animation.setDuration(millis);
        animation.setInterpolator(new AccelerateInterpolator(1.0f));
        animation.setAnimationListener(new HideOnAnimationEnd(adView));
        Runnable myRunnable = new AnimationRunnable(adView, animation);
        aHandler.postDelayed(myRunnable, sleepTime);
    }
}
