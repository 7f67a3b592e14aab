/*
 * Reloads the site's web view when its menu item is picked.
 */
package com.mivorio.dev58932.app164146;

import android.view.MenuItem;

final class ReloadMenuListener implements MenuItem.OnMenuItemClickListener {
    final Website74071 website;

    ReloadMenuListener(Website74071 website) {
        this.website = website;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        website.webView.reload();
        // Returning true marks the click as consumed.
        return true;
    }
}
