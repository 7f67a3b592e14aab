/*
 * Stand-in for the Mobclix SDK's ad listener (see MobclixAdView.java).
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
    void a();

    void b();

    boolean c();

    void d();

    void e();

    String f();

    String g();
}
