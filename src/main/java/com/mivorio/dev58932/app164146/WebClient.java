/*
 * Drives the site's WebView. It toggles the refresh action and the action bar around page loads
 * and decides where each link opens. Dial, mail, map and store links go to other apps, other links
 * go to an external launcher or stay in the WebView, and any failure falls back to loading the
 * link in place.
 */
package com.mivorio.dev58932.app164146;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {
    final Website74071 website;
    /**
     * Holds the last link this client handled, whichever branch handled it.
     */
    String lastUrl = "";

    WebClient(Website74071 website) {
        this.website = website;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(website.refreshAction != null) {
            // Refresh is disabled while a page loads and re-enabled in onPageFinished.
            website.refreshAction.setEnabled(false);
        }
        website.showActionBar();
    }

    public final void onPageFinished(WebView view, String url) {
        website.hideActionBar();
        // Cookies are flushed after each page so a session survives restarts.
        CookieSyncManager.getInstance().sync();
        if(website.refreshAction != null) {
            website.refreshAction.setEnabled(true);
        }
    }

    public final void onLoadResource(WebView view, String url) {
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * This always returns true, so the WebView never navigates on its own; every branch either
     * starts an activity or calls loadUrl itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A "tel:" link opens the dialer rather than placing a call. If no dialer exists, the link
        // is loaded in the WebView.
        if(url.startsWith("tel:")) {
            try {
                Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                website.startActivity(telIntent);
                lastUrl = url;
            }
            catch(Exception e) {
                view.loadUrl(url);
                lastUrl = url;
            }
        } else {
            if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("market://")) {
                if(website.openExternally) {
                    try {
                        boolean isAssetUrl = URLUtil.isAssetUrl(url);
                        if(!isAssetUrl) {
                            try {
                                UrlLauncher.openUrl(view.getContext(), url);
                                lastUrl = url;
                            } catch (ActivityNotFoundException e) {
                                // If no app can open the link, it is shown in place.
                                view.loadUrl(url);
                                lastUrl = url;
                            }
                        } else {
                            view.loadUrl(url);
                            lastUrl = url;
                        }
                    }
                    catch(Exception e) {
                        view.loadUrl(url);
                        lastUrl = url;
                    }
                } else {
                    view.loadUrl(url);
                    lastUrl = url;
                }
            } else {
                try {
                    // For example, "mailto:a@b" opens a mail app, and the link is loaded in place
                    // if none is installed.
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    website.startActivity(launchIntent);
                    lastUrl = url;
                }
                catch(Exception e) {
                    view.loadUrl(url);
                    lastUrl = url;
                }
            }
        }
        return true;
    }
}
