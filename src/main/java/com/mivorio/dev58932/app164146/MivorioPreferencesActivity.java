/*
 * Builds its screen from the preferences XML; the framework writes each change to the default
 * shared preferences, where other screens read it.
 */
package com.mivorio.dev58932.app164146;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The app's settings: openExternally, which the web page screen reads when it resumes.
 */
public class MivorioPreferencesActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
