/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.mivorio.dev58932.app164146;

public interface BitmapListener {
}
