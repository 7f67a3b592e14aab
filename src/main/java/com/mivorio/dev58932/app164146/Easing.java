/*
 * Cubic ease-out scaled by p: t=duration/2 gives 0.875p, t=duration gives p.
 */
package com.mivorio.dev58932.app164146;

public final class Easing {

    public static float easeOutCubic(float t, float p, float duration) {
        t /= duration;
        t--;
        return (t * (t * t) + 1.0F) * p;
    }
}
