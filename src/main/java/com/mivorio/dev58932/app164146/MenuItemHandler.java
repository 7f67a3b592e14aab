/*
 * Starts MivorioPreferencesActivity for the preferences item and returns true; any other item id
 * returns false with nothing done.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

public final class MenuItemHandler {

    public static boolean handleMenuItem(final Context context, final MenuItem item) {
        boolean didHandle = false;
        switch (item.getItemId()) {
        case R.id.preferences:
            Intent preferencesIntent = new Intent(context, MivorioPreferencesActivity.class);
            // CLEAR_TOP reuses an existing instance in the task and finishes the activities above
            // it, instead of stacking another copy.
            preferencesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(preferencesIntent);
            didHandle = true;
            break;
        }
        return didHandle;
    }
}
