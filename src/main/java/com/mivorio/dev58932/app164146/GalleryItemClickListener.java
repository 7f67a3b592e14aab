package com.mivorio.dev58932.app164146;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full gallery activity at the tapped position.
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery7916_Index index;

    GalleryItemClickListener(Gallery7916_Index index) {
        this.index = index;
    }

    public final void onItemClick(AdapterView<?> aav, View view, int position, long id) {
        try {
            // The class is looked up by name. If it is not found, the empty catch below makes the
            // tap do nothing.
            Class<?> theClass = Class.forName("com.mivorio.dev58932.app164146.Gallery7916");
            Intent nextActivity = new Intent(index, theClass);
            // An existing gallery activity is reused and anything above it is cleared.
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextActivity.putExtra("index_position", position);
            index.startActivity(nextActivity);
        } catch(ClassNotFoundException theClassNotFound) {
        }
    }
}
