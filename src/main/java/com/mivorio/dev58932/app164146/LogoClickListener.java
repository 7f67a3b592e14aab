/*
 * Click handler that launches a fixed link through UrlLauncher and, when no app can view it,
 * catches ActivityNotFoundException and shows a short error toast instead.
 */
package com.mivorio.dev58932.app164146;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the maker's site from the about dialog's logo and banner.
 */
final class LogoClickListener implements View.OnClickListener {
    final Context context;

    LogoClickListener(final Context context) {
        this.context = context;
    }

    public final void onClick(View v) {
        try {
            UrlLauncher.openUrl(context, "http://www.appbuilder.example");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
}
