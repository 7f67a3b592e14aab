/*
 * Called by a WebView when a link leads to a download: rather than fetching the file, it passes
 * the URL to UrlLauncher with the Website74071 activity as context and turns
 * ActivityNotFoundException into a short toast.
 */
package com.mivorio.dev58932.app164146;

import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * Hands a download link to an app that can open it; tells the user when none can.
 */
final class WebDownloadListener implements DownloadListener {
    final Website74071 website;

    WebDownloadListener(final Website74071 website) {
        this.website = website;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        try {
            UrlLauncher.openUrl(website, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(website, "No app can open this download.", Toast.LENGTH_SHORT).show();
        }
    }
}
