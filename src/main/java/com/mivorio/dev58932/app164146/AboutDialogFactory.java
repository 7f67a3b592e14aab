/*
 * Builds the About dialog by inflating a themed layout, filling in the installed version name and
 * the HTML developer and blurb texts, hiding the separator, and sending clicks on the logo and the
 * banner to one listener. It then wraps the view in an AlertDialog with a title and one OK button.
 * Every view lookup is null-checked, so a layout that lacks any of these ids still produces a
 * dialog.
 */
package com.mivorio.dev58932.app164146;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogFactory {

	static AlertDialog createAboutDialog(final Context context) throws PackageManager.NameNotFoundException {
		final PackageManager pm = context.getPackageManager();
		// getPackageInfo throws NameNotFoundException when the package is not found; the method
		// passes it on to its caller instead of handling it.
		final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		final String title = String.format("About %s", context.getString(R.string.app_name));
		// The same themed wrapper both inflates the layout and builds the dialog, so the view and
		// the dialog frame share the AboutDialog style.
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
		final View textEntryView = View.inflate(themedContext, R.layout.about_dialog, null);
		final TextView versionNumber = (TextView) textEntryView.findViewById(R.id.app_version);
		if (versionNumber != null) {
			versionNumber.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, pi.versionName)));
		}
		final TextView myDeveloperName = (TextView) textEntryView.findViewById(R.id.app_developer);
		if (myDeveloperName != null) {
			// Without a LinkMovementMethod, links in the HTML text would be drawn but not
			// clickable.
			myDeveloperName.setMovementMethod(LinkMovementMethod.getInstance());
			myDeveloperName.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
			myDeveloperName.setVisibility(View.VISIBLE);
		}
		// The logo and the banner share this single listener instance.
		final LogoClickListener logoClickListener = new LogoClickListener(context);

		final View separator = textEntryView.findViewById(R.id.about_separator);
		if (separator != null) {
			separator.setVisibility(View.GONE);
		}

		final TextView blurbView = (TextView) textEntryView.findViewById(R.id.about_mivorio);
		if (blurbView != null) {
			blurbView.setMovementMethod(LinkMovementMethod.getInstance());
			blurbView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
		}

		final View logo = textEntryView.findViewById(R.id.mivorio_logo);
		if (logo != null) {
			logo.setOnClickListener(logoClickListener);
		}
		final View banner = textEntryView.findViewById(R.id.mivorio_banner);
		if (banner != null) {
			banner.setOnClickListener(logoClickListener);
		}
		// The OK button has a null listener, so pressing it only dismisses the dialog.
		return new AlertDialog.Builder(themedContext)
								.setTitle(title)
								.setView(textEntryView)
								.setPositiveButton(android.R.string.ok, null)
								.setIcon(R.drawable.ic_launcher_icon)
								.create();
	}

}
