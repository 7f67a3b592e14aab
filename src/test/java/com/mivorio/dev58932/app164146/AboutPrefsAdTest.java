/*
 * Robolectric tests for Website74071's about dialog, preference screen and bottom banner. Each
 * test sets up the activity through banner(), which returns the last child of contentLayout, and
 * reads launched intents with next(). With activity checking on, an intent nothing resolves throws
 * ActivityNotFoundException, which is how the link handlers' error toasts are reached. The banner
 * tests fix the screen height with qualifiers and step the main looper's clock: a 500dp height
 * slides the banner away and 501dp keeps it.
 */
package com.mivorio.dev58932.app164146;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AboutPrefsAdTest {
    static final String MAKER = "http://www.appbuilder.example";
    /**
     * One controller per test instance; banner() runs setup, and the later pause and resume go
     * through the same controller.
     */
    ActivityController<Website74071> ctl = Robolectric.buildActivity(Website74071.class);
    Website74071 a;

    View banner() {
        a = ctl.setup().get();
        ViewGroup content = a.findViewById(R.id.contentLayout);
        return content.getChildAt(content.getChildCount() - 1);
    }

    Intent next() {
        // Pops the next started activity, so each call sees a newer intent, and gives null when
        // none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionDeveloperAndOpensMakerSite() {
        banner();
        assertTrue(shadowOf(a).clickMenuItem(R.id.about));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("About Mivorio App", shadowOf(d).getTitle().toString());
        assertEquals("Version 1.0", ((TextView) d.findViewById(R.id.app_version)).getText().toString());
        TextView dev = d.findViewById(R.id.app_developer);
        assertEquals(View.VISIBLE, dev.getVisibility());
        assertEquals(MAKER, ((Spanned) dev.getText()).getSpans(0, dev.length(), URLSpan.class)[0].getURL());
        TextView blurb = d.findViewById(R.id.about_mivorio);
        assertTrue(blurb.getText().toString().startsWith("This app was made with Mivorio."));

        d.findViewById(R.id.mivorio_logo).performClick();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(MAKER, i.getDataString());
        // From here starting the link throws, so the banner click has to end in the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        d.findViewById(R.id.mivorio_banner).performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferenceOpensLinksExternally() {
        banner();
        assertTrue(shadowOf(a).clickMenuItem(R.id.preferences));
        Intent i = next();
        assertEquals(MivorioPreferencesActivity.class.getName(), i.getComponent().getClassName());
        MivorioPreferencesActivity prefs = Robolectric.buildActivity(MivorioPreferencesActivity.class, i).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference("openExternally");
        assertFalse(box.isChecked());
        // Row 0 of the list is the openExternally box; the click flips it and the framework stores
        // the new value.
        shadowOf(prefs.getListView()).performItemClick(0);
        assertTrue(box.isChecked());

        // Website74071 reads the setting on resume, so the page link below now leaves the app as
        // an intent carrying the link.
        ctl.pause().resume();
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, MAKER);
        assertEquals(MAKER, next().getDataString());
    }

    @Test
    @Config(qualifiers = "h500dp-mdpi")
    public void noAdShowsHouseAdThatOpensMakerSiteAndSmallScreenBannerSlidesAway() {
        View banner = banner();
        assertEquals(View.GONE, banner.findViewById(R.id.adView).getVisibility());
        TextView house = banner.findViewById(R.id.mivorio_ad);
        assertEquals(View.VISIBLE, house.getVisibility());
        assertEquals("Made with Mivorio", house.getText().toString());
        house.performClick();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(MAKER, i.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        house.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
        // 19 seconds in, the banner is still shown; 2 more, 21 in all, and on this 500dp screen it
        // has slid away.
        ShadowLooper.idleMainLooper(19, SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    @Config(qualifiers = "h501dp-mdpi")
    public void largerScreenKeepsBanner() {
        View banner = banner();
        // Same 21 seconds as the small screen, yet at 501dp the banner stays.
        ShadowLooper.idleMainLooper(21, SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void hiddenBannerIsNotAnimatedAndUnknownMenuItemIsNotHandled() {
        View banner = banner();
        banner.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper(21, SECONDS);
        // A banner already GONE gets no slide animation when the timer passes.
        assertTrue(shadowOf(banner).getAnimations().isEmpty());

        // Website74071's menu code leaves item_refresh unhandled: it answers false and starts
        // nothing.
        assertFalse(a.onOptionsItemSelected(new RoboMenuItem(R.id.item_refresh)));
        assertNull(next());
    }
}
