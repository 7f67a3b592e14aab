/*
 * Names for the touch-driven actions on the image: centring, moving, zooming, layout and reset.
 */
package com.mivorio.dev58932.app164146;

public enum TouchAction {
    Center, Move, Zoom, Layout, Reset;
}
