/*
 * Two-value direction for stepping back or forward through pages.
 */
package com.mivorio.dev58932.app164146;

enum PageDirection {
    TO_PREVIOUS, TO_NEXT;
}
