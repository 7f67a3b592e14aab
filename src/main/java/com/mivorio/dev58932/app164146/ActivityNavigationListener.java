/*
 * Turns a pick in the action bar's dropdown into an activity start. The picked position indexes
 * activity_classes, ActivityNav.findActivityClass turns that entry into the class to launch inside
 * packageName, and the intent is started from context. selection is the position of the screen
 * that owns this listener; a pick of it is ignored, and the dropdown is handed it again after a
 * launch.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * Starts the section picked in the action bar's dropdown. The current section, which the dropdown
 * also reports when it is first laid out, is left alone.
 */
final class ActivityNavigationListener implements AdapterView.OnItemSelectedListener {
    final Context context;
    /**
     * Compared with the dropdown position, which also indexes activity_classes, so both lists must
     * share order.
     */
    final int selection;
    final String packageName;
    final ActionBar actionBar;

    ActivityNavigationListener(Context context, int selection, String packageName, ActionBar actionBar) {
        this.context = context;
        this.selection = selection;
        this.packageName = packageName;
        this.actionBar = actionBar;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == selection) {
            return;
        }
        String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
        Intent intent = new Intent();
        intent.setClassName(packageName, ActivityNav.findActivityClass(context, classNames[position]));
        context.startActivity(intent);
        // The dropdown goes back to this section, for when the user returns here.
        actionBar.b(selection);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
