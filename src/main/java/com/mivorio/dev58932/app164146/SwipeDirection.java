/*
 * Horizontal swipe direction, with NONE meaning no swipe.
 */
package com.mivorio.dev58932.app164146;

enum SwipeDirection {
    NONE, LEFT, RIGHT;
}
