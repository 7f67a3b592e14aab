/*
 * Home list of the app's sections: rows come from activity_titles, and a tap starts the activity
 * that ActivityNav.findActivityClass gives for the same position in activity_classes. Other
 * sections come back here through createHomeIntent.
 */
package com.mivorio.dev58932.app164146;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the sections of activity_titles and opens the one tapped.
 */
public class MivorioDashboardActivity extends ListActivity {

    /**
     * The intent that brings the dashboard back to the top of the task.
     */
    static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context, MivorioDashboardActivity.class);
        // With CLEAR_TOP the activities above an existing dashboard in the task are finished,
        // rather than a second dashboard being pushed on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.activity_titles,
                android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // activity_classes and activity_titles share positions.
        String[] classNames = getResources().getStringArray(R.array.activity_classes);
        Intent intent = new Intent();
        intent.setClassName(this, ActivityNav.findActivityClass(this, classNames[position]));
        startActivity(intent);
    }
}
