/*
 * Flips the gallery's caption flag and pushes the new value to pages that already exist. The
 * current page goes through Gallery7916.setPageCaptionVisible, and every other cached fragment
 * gets setCaptionVisible with false as its second argument. Pages created later read the flag in
 * getItem. The listener always returns true.
 */
package com.mivorio.dev58932.app164146;

import android.view.MenuItem;

final class ToggleVisibilityMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery7916 gallery;

    ToggleVisibilityMenuListener(Gallery7916 galleryActivity) {
        gallery = galleryActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean visible = !gallery.captionVisible;
        gallery.captionVisible = visible;
        int currentItem = gallery.viewPager.getCurrentItem();
        Gallery7916.setPageCaptionVisible(gallery, currentItem, visible);
        for (int i = 0; i < gallery.pagerAdapter.getCount(); i++) {
            PhotoViewerFragment photoFrag = (PhotoViewerFragment)gallery.pagerAdapter.getCachedFragment(i);
            // Skips the current page, already updated above, and positions whose fragment was
            // destroyed or collected.
            if (i == currentItem || photoFrag == null)
                continue;
            photoFrag.setCaptionVisible(gallery.captionVisible, false);
        }
        return true;
    }
}
