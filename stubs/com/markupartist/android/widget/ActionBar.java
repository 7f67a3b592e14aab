/*
 * Stand-in for the ActionBar widget library (com.markupartist.android.widget), which no registry
 * serves: a small working bar written from this app's calls. It holds a home action, a title, a
 * dropdown for list navigation, the actions added to it and a loading indicator.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    private final Menu menu;
    private final TextView title;
    private final Spinner dropdown;
    private final LinearLayout actions;
    private final ProgressBar progress;
    private e home;
    private int selection;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        title = new TextView(context);
        title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        dropdown = new Spinner(context);
        dropdown.setVisibility(View.GONE);
        actions = new LinearLayout(context);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(title);
        addView(dropdown, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(progress);
        addView(actions);
    }

    /** The menu whose items the actions stand for. */
    public Menu f() {
        return menu;
    }

    /** The action for the menu's android:id/home item, or null when it has none. */
    public e g() {
        if (home == null) {
            home = c(android.R.id.home);
        }
        return home;
    }

    /** The action for the menu item with this id, or null. */
    public e c(int itemId) {
        MenuItem item = menu.findItem(itemId);
        return item == null ? null : new e(getContext(), item);
    }

    /** Adds an action at the bar's end. */
    public void a(e action) {
        actions.addView(action.view);
    }

    /** Shows the home action first in the bar. */
    public void d() {
        if (g() != null && home.view.getParent() == null) {
            addView(home.view, 0);
        }
    }

    /** Hides the title. */
    public void c() {
        title.setVisibility(View.GONE);
    }

    /** Removes the actions added so far. */
    public void b() {
        actions.removeAllViews();
    }

    /** Navigation mode: 1 shows the dropdown list in place of the title. */
    public void a(int mode) {
        dropdown.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        title.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    /** Fills the dropdown; the listener hears each selection, the first one on layout too. */
    public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        dropdown.setAdapter(adapter);
        dropdown.setSelection(selection);
        dropdown.setOnItemSelectedListener(listener);
    }

    /** Selects a dropdown position, kept for an adapter given later. */
    public void b(int position) {
        selection = position;
        if (dropdown.getAdapter() != null) {
            dropdown.setSelection(position);
        }
    }

    /** Visibility of the loading indicator. */
    public void d(int visibility) {
        progress.setVisibility(visibility);
    }
}
