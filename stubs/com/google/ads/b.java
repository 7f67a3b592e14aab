/*
 * Stand-in for the AdMob SDK's ad listener (see AdView.java). b() is the failure to get an ad.
 */
package com.google.ads;

public interface b {
    void a();

    void b();

    void c();

    void d();

    void e();
}
