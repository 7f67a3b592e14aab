/*
 * Shares the photo on the gallery's current page when its menu item is clicked. The adapter's
 * instantiateItem is called first for that page. The share intent is built and started only if
 * that call returns an item and the intent is non-null. The listener always returns true, marking
 * the click as handled.
 */
package com.mivorio.dev58932.app164146;

import android.content.Intent;
import android.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Gallery7916 gallery;

    ShareMenuItemListener(Gallery7916 galleryActivity) {
        gallery = galleryActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (gallery.pagerAdapter.instantiateItem(gallery.viewPager, gallery.viewPager.getCurrentItem()) != null) {
            Intent shareIntent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
            if (shareIntent != null) {
                gallery.startActivity(shareIntent);
            }
        }
        return true;
    }
}
