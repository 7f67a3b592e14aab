/*
 * Opens the full gallery screen when a thumbnail in the index grid is tapped, passing the tapped
 * position along with the launch intent.
 */
package com.mivorio.dev58932.app164146;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery7916_Index index;

    GalleryItemClickListener(Gallery7916_Index index) {
        this.index = index;
    }

    public final void onItemClick(AdapterView<?> aav, View view, int position, long id) {
        Intent nextActivity = new Intent(index, Gallery7916.class);
        // An existing gallery activity is reused and anything above it is cleared.
        nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The grid position doubles as the photo index, so the receiving screen must read the same
        // "index_position" key.
        nextActivity.putExtra("index_position", position);
        index.startActivity(nextActivity);
    }
}
