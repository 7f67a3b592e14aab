/*
 * Stand-in for the AdMob SDK's ad request (see AdView.java): it keeps the test devices named.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c {
    /** The emulator's test device name. */
    public static final String a = "TEST_EMULATOR";
    final Set<String> testDevices = new HashSet<String>();

    public void b(String testDevice) {
        testDevices.add(testDevice);
    }
}
