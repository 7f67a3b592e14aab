/*
 * Resolves activities by their position in the activity_classes resource array and builds an
 * action bar whose dropdown lists activity_titles. getCurrentActivityIndex returns a position in
 * activity_classes, while getActivityTitle and the dropdown read activity_titles by position. The
 * two arrays therefore correspond only if they list activities in the same order. setupActionBar
 * passes its selection and the package name on to ActivityNavigationListener.
 */
package com.mivorio.dev58932.app164146;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityNav {

    // Resolves a simple activity name to its fully qualified class name; the last match wins, "" if none.
    static String findActivityClass(Context context, String activityName) {
        String className;
        String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
        String prefix = context.getPackageName() + ".";
        className = "";
        for (String simpleName : classNames) {
            if (!activityName.equalsIgnoreCase(simpleName)) {
                continue;
            }
            // The resource's spelling is appended, not the caller's; e.g. package com.x with
            // "main" matching entry "Main" gives "com.x.Main".
            className = prefix + simpleName;
        }

        return className;
    }

    /**
     * Compares the context's runtime class name exactly, case included, against the package name
     * plus each entry. For example, class com.x.Second with package com.x and entries {Main,
     * Second} gives 1, and no match gives -1.
     */
    static int getCurrentActivityIndex(Context context) {
        int idx = -1;
        String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
        String clsName = context.getClass().getName();
        String pkgName = context.getPackageName();
        int processed = 0;
        String prefix = pkgName + ".";
        for (String simpleName : classNames) {
            String cName = prefix + simpleName;
            if (clsName.equals(cName)) {
                idx = processed;
                break;
            }
            processed++;
        }

        return idx;
    }

    static String getActivityTitle(Context context, int idx) {
        String[] titles = context.getResources().getStringArray(R.array.activity_titles);
        // A negative or too large idx, such as -1 from getCurrentActivityIndex, returns an empty
        // string instead of throwing.
        if (titles != null && idx >= 0 && idx < titles.length) {
            return titles[idx];
        }

        return "";
    }

    static void setupActionBar(Context context, int selection, Intent intent) {
        // A non-activity context, or a layout without an actionbar view, leaves everything
        // untouched.
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;

        ActionBar actionBar = (ActionBar) activity.findViewById(R.id.actionbar);
        if (actionBar != null) {
            MenuInflater inflater = activity.getMenuInflater();
            inflater.inflate(R.menu.actionbar, actionBar.f());

            com.markupartist.android.widget.e homeAction = actionBar.g();
            if (homeAction != null) {
                homeAction.a(intent);
                actionBar.d();
            } else {
                // Without a home action only this toast is shown, and the rest of the setup still
                // runs.
                Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
            }

            actionBar.c();
            actionBar.b();

            String packageName = context.getPackageName();
            // A negative selection, such as -1 from getCurrentActivityIndex, fails here with
            // AssertionFailedError.
            Assert.assertTrue(selection >= 0);
            actionBar
                    .a(1);
            actionBar.b(selection);

            ArrayAdapter<CharSequence> items = ArrayAdapter.createFromResource(context,
                    R.array.activity_titles, R.layout.actionbar_list_mode_title);
            items.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);

            ActivityNavigationListener onNavListener = new ActivityNavigationListener(context, selection, packageName, actionBar);

            actionBar.a(items, onNavListener);
        }
    }
}
