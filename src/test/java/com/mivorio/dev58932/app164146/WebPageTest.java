/*
 * Exercises the web section (Website74071), the dashboard list and ActivityNav's lookups. open()
 * runs the shared controller's lifecycle and stores the activity in a, which find, next, back and
 * client all act on; recreate() replaces a. Links and downloads are driven by calling the
 * WebView's client and download listener directly. Started activities are read from the shadow's
 * queue of started intents. noApps makes starting an unresolvable intent fail, so the toast and
 * in-WebView fallbacks can be checked.
 */
package com.mivorio.dev58932.app164146;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * PAGE is the asset URL the activity loads first; SITE is an http address used as an outside
     * link.
     */
    static final String PAGE = "file:///android_asset/index.html", SITE = "http://x.example/";
    /**
     * Built but not yet created: only open() or recreate() runs the lifecycle, and a stays null
     * until then.
     */
    ActivityController<Website74071> ctl = Robolectric.buildActivity(Website74071.class);
    Website74071 a;

    Website74071 open() {
        return a = ctl.setup().get();
    }

    <T extends View> T find(View v, Class<T> type, String text) {
        // Depth first, a parent before its children, returning the first match; with null text any
        // view of the type matches, and when text is given the view is read as a Button, as every
        // call here that passes text asks for Button.
        if (type.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString()))) {
            return type.cast(v);
        }
        // The ViewGroup test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    <T extends View> T find(Class<T> type, String text) {
        return find(a.getWindow().getDecorView(), type, text);
    }

    Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one,
        // or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    void back() {
        // A whole press, down then up, as a device sends it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    WebViewClient client() {
        return shadowOf(a.webView).getWebViewClient();
    }

    void noApps() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // no registered activity resolves, so the code's no-app paths run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void dashboardOpensTappedSection() {
        MivorioDashboardActivity d = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        ListView list = d.getListView();
        assertEquals("Web Page", list.getAdapter().getItem(0).toString());
        assertEquals("Photo Gallery", list.getAdapter().getItem(1).toString());
        // Item 1, Photo Gallery, must open the thumbnail grid Gallery7916_Index, not the viewer.
        shadowOf(list).performItemClick(1);
        assertEquals(Gallery7916_Index.class.getName(),
                shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageLoadsGoesBackAndSurvivesRecreation() {
        open();
        assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
        WebSettings s = a.webView.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && s.getBuiltInZoomControls()
                && s.getUseWideViewPort() && s.getLoadWithOverviewMode() && s.supportZoom());
        // History is pushed onto the shadow by hand, PAGE then SITE, to stand in for pages the
        // user visited.
        shadowOf(a.webView).pushEntryToHistory(PAGE);
        shadowOf(a.webView).pushEntryToHistory(SITE);

        // recreate() destroys the activity and builds a new one from its saved state; a must be
        // reassigned, and the new WebView must come back on SITE.
        a = ctl.recreate().get();
        assertEquals(SITE, shadowOf(a.webView).getLastLoadedUrl());
        // The first Back steps back in the WebView history; only when no history is left does the
        // second Back finish the activity.
        back();
        assertEquals(PAGE, a.webView.getUrl());
        assertFalse(a.isFinishing());
        back();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshReloadsAndIsDisabledWhileLoading() {
        open();
        Button refresh = find(Button.class, "Refresh");
        // The first ProgressBar in the window is taken as the loading indicator.
        ProgressBar loading = find(ProgressBar.class, null);
        refresh.performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());

        // The client's page callbacks are called by hand because the shadow WebView loads nothing.
        client().onPageStarted(a.webView, PAGE, null);
        assertFalse(refresh.isEnabled());
        assertEquals(View.VISIBLE, loading.getVisibility());
        client().onPageFinished(a.webView, PAGE);
        assertTrue(refresh.isEnabled());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void linksGoToDialerViewerOrWebView() {
        WebView w = open().webView;
        // tel: returns true, so the WebView does not load it, and becomes an ACTION_DIAL intent;
        // mailto: becomes ACTION_VIEW; an http link stays in the WebView and starts nothing.
        assertTrue(client().shouldOverrideUrlLoading(w, "tel:123"));
        Intent i = next();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:123", i.getDataString());
        client().shouldOverrideUrlLoading(w, "mailto:a@x.example");
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        client().shouldOverrideUrlLoading(w, SITE);
        assertNull(next());
        assertEquals(SITE, shadowOf(w).getLastLoadedUrl());

        // With openExternally on, http links go to an outside viewer and the WebView stays on
        // SITE, but the asset page still loads inside.
        a.openExternally = true;
        client().shouldOverrideUrlLoading(w, "http://y.example/");
        assertEquals("http://y.example/", next().getDataString());
        assertEquals(SITE, shadowOf(w).getLastLoadedUrl());
        client().shouldOverrideUrlLoading(w, PAGE);
        assertNull(next());
        assertEquals(PAGE, shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void downloadGoesToAnAppOrToastsWhenNoneCan() {
        DownloadListener l = shadowOf(open().webView).getDownloadListener();
        // Called directly with an empty user agent and content disposition and a length of 1; the
        // URL must be offered to a viewer app, and once noApps is set the same call must toast
        // instead.
        l.onDownloadStart(SITE + "f.pdf", "", "", "application/pdf", 1);
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(SITE + "f.pdf", i.getDataString());

        noApps();
        l.onDownloadStart(SITE + "f.pdf", "", "", "application/pdf", 1);
        assertEquals("No app can open this download.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dropdownSwitchesSectionAndHomeOpensDashboard() {
        open();
        // Idling runs the spinner's first selection callback, and that first Web Page selection
        // must start nothing.
        ShadowLooper.idleMainLooper();
        Spinner sections = find(Spinner.class, null);
        assertEquals(2, sections.getCount());
        assertEquals("Web Page", sections.getSelectedItem().toString());
        assertNull(next());

        sections.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Gallery7916_Index.class.getName(), next().getComponent().getClassName());
        // After Photo Gallery is chosen and the grid started, the dropdown must be set back to 0,
        // the section on screen.
        assertEquals(0, sections.getSelectedItemPosition());

        find(Button.class, "Home").performClick();
        Intent home = next();
        assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the system reuse a dashboard already in the task and
        // finish the activities above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void linkRulesAndFallbacksWhenNoAppTakesThem() {
        WebView w = open().webView;
        // geo: and market: links go to an app even with openExternally off, and the WebView stays
        // on PAGE.
        for (String url : new String[] {"geo:1,2", "market://details?id=x"}) {
            client().shouldOverrideUrlLoading(w, url);
            assertEquals(url, next().getDataString());
        }
        assertEquals(PAGE, shadowOf(w).getLastLoadedUrl());

        noApps();
        a.openExternally = true;
        // With no app to take them, every kind of link, tel: included, is loaded in the WebView
        // and still reported as handled.
        for (String url : new String[] {"tel:1", "mailto:a@x.example", "geo:1,2", SITE}) {
            assertTrue(client().shouldOverrideUrlLoading(w, url));
            assertEquals(url, shadowOf(w).getLastLoadedUrl());
        }
    }

    @Test
    public void activityNavLookups() {
        open();
        String pkg = a.getPackageName() + ".";
        // The name is matched without regard to case and returned in full under the app's package;
        // Gallery7916 is an activity but not a listed section, so it gives "".
        // getCurrentActivityIndex gives -1 for a context that is no section, such as the
        // Application, and out-of-range titles give "".
        assertEquals(pkg + "Gallery7916_Index", ActivityNav.findActivityClass(a, "gallery7916_INDEX"));
        assertEquals("", ActivityNav.findActivityClass(a, "Gallery7916"));
        assertEquals(0, ActivityNav.getCurrentActivityIndex(a));
        assertEquals(-1, ActivityNav.getCurrentActivityIndex(RuntimeEnvironment.getApplication()));
        assertEquals("Photo Gallery", ActivityNav.getActivityTitle(a, 1));
        assertEquals("", ActivityNav.getActivityTitle(a, -1));
        assertEquals("", ActivityNav.getActivityTitle(a, 2));
    }
}
