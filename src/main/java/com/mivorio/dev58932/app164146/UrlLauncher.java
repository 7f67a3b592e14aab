/*
 * Parses the URL into an ACTION_VIEW intent and starts it from context in one call;
 * LogoClickListener and WebDownloadListener both go through it.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a URL to whichever app views it. Throws ActivityNotFoundException when no app can, so each
 * caller picks its own fallback.
 */
final class UrlLauncher {

    static void openUrl(final Context context, final String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
