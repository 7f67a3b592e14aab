/*
 * Stand-in for the Mobclix SDK's banner view. There is no ad network here: as soon as a listener
 * is set it hears b(), the failure to get an ad.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobclixAdView extends View {

    public MobclixAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(MobclixAdViewListener listener) {
        listener.b();
    }
}
