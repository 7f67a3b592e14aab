/*
 * Confirms a wallpaper change to the user when the index screen is waiting for one, then closes
 * its progress dialog.
 */
package com.mivorio.dev58932.app164146;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperReceiver extends BroadcastReceiver {
    final Gallery7916_Index index;

    WallpaperReceiver(Gallery7916_Index index) {
        this.index = index;
    }

    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no wallpaper request is pending are ignored.
        if(index.wallpaperPending) {
            index.showMessage("Wallpaper set successfully.");
            index.closeAsyncDialog();
        }
    }
}
