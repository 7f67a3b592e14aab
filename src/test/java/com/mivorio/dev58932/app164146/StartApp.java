/*
 * Starts the app the way a launcher would and prints what it shows. It asks the package manager
 * for the launch intent, then builds and sets up that activity. It then walks the window's view
 * tree depth first and prints the text of every shown TextView under the activity's class name.
 */
package com.mivorio.dev58932.app164146;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does and prints the text the screen shows. Run it with
 * mvn -q test -Dtest=StartApp (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        // The manifest's launcher activity, found as the home screen finds it.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest names no launcher activity, and
        // the next line then throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start, resume and visible, so its layout is
        // attached before printing; the unchecked cast is why the method suppresses warnings.
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown needs the view and every ancestor to be visible, so text in GONE or INVISIBLE
        // branches is skipped; Buttons print too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children of a hidden group are still visited, and their own isShown check leaves them
        // out.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
