/*
 * Acts on a broadcast only while the owning Gallery7916 has settingWallpaper set, showing a
 * success message and calling onWallpaperSet; any other broadcast is ignored.
 */
package com.mivorio.dev58932.app164146;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver {
	final Gallery7916 owner;

	WallpaperSetReceiver(final Gallery7916 owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (owner.settingWallpaper) {
			owner.showMessage("Wallpaper set successfully.");
			owner.onWallpaperSet();
		}
	}
}
