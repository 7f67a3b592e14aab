/*
 * View holder caching a grid cell's thumbnail ImageView.
 */
package com.mivorio.dev58932.app164146;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail = null;

    ThumbnailHolder() {
    }
}
