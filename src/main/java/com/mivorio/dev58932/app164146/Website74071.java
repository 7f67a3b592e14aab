/*
 * Hosts a WebView page. onCreate sets up the action bar with a refresh action and configures the
 * WebView for JavaScript, DOM storage, plugins, zoom and a wide viewport. It then restores saved
 * history or loads the start URL from resources, and can append an ad. Back presses step through
 * the WebView's history first. onPause and onResume call the WebView's own methods of those names
 * by reflection and stop or start cookie sync; onResume also re-reads the openExternally
 * preference. The About menu item shows dialog 0, which AboutDialogFactory builds.
 */
package com.mivorio.dev58932.app164146;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website74071 extends Activity {
	/**
	 * Stays -1 until onCreate reads the activity index from ActivityNav.
	 */
	int pageId = -1;
	/**
	 * Always true here, so the ad is always attempted.
	 */
	private boolean showAdBanner = true;
	WebView webView;
	com.markupartist.android.widget.e refreshAction;

	private int savedPageId = -1;
	boolean loading = false;
	// Set from the preferences screen; WebClient then sends other sites' links to another app.
	boolean openExternally = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.website74071);

		if (pageId == -1)
		{
			pageId = ActivityNav.getCurrentActivityIndex(this);
		}
		ActivityNav.setupActionBar(this, pageId, MivorioDashboardActivity.createHomeIntent(this));

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			// The refresh action gets a ReloadMenuListener and is added to the bar only when it is
			// created.
			refreshAction = actionBar.c(R.id.item_refresh).a(R.drawable.ic_title_refresh_default);
			if (refreshAction != null) {
				refreshAction.a(new ReloadMenuListener(this));
				actionBar.a(refreshAction);
			}
		}

		// The instance must exist before onPause and onResume call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// API level 7 and below use the older setPluginsEnabled; later versions set the plugin
		// state to ON.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginsEnabled(true);
		}
		else {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setDownloadListener(new WebDownloadListener(this));
		// A saved bundle restores the WebView's history, so the start page loads only on a fresh
		// start.
		if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Website74071_webview_content));
		}

		// The ad is appended to the content layout. It slides away after a delay only on small
		// screens.
		if (showAdBanner)
		{
			final View adView = AdViewFactory.createAdView(getLayoutInflater());
			if (adView != null)
			{
				LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
				if (contentLayout != null)
				{
					contentLayout.addView(adView);
					if (AdViewFactory.isSmallScreen(this)) {
						AdViewFactory.slideDownAndHide(adView, AdViewFactory.getAdDelay());
					}
				}
			}
		}

		ActivityNav.getActivityTitle(this, pageId);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the WebView's history into the bundle that onCreate restores.
		webView.saveState(outState);
	}

	protected final void showActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			actionBar.d(View.VISIBLE);
		}
	}

	protected final void hideActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			actionBar.d(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// When there is no page to go back to, the key gets the default handling, which can leave
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			actionBar.b(pageId);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 0:
				// If the package info cannot be read, the dialog stays null.
				try {
					dialog = AboutDialogFactory.createAboutDialog(this);
				} catch (PackageManager.NameNotFoundException e) {
				}
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_options_menu, menu);
		// Both menu resources are inflated into the same menu.
		inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.about:
				showDialog(0);
				break;

			default:
				// Items other than About go to MenuItemHandler first and reach the superclass only
				// if it does not handle them.
				if (!MenuItemHandler.handleMenuItem(this, item)) {
					handled = super.onOptionsItemSelected(item);
				}
				break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		// Re-read on each resume, so a change made on the preferences screen applies on return.
		openExternally = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("openExternally", false);
		CookieSyncManager.getInstance().startSync();
	}

	// Calls a no-argument WebView method by name, if it exists.
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; a missing method, denied access or an
				// exception thrown inside the call is ignored, so pause and resume go on.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
				// Ignore
			} catch (IllegalAccessException iae) {
				// Ignore
			} catch (InvocationTargetException ite) {
				// Ignore
			}
		}
	}
}
