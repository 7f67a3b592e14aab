/*
 * Stand-in for the ActionBar widget library's action (see ActionBar.java): a button showing a menu
 * item's title and icon that calls its click listener, or else starts its intent.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class e implements View.OnClickListener {
    final Button view;
    private final MenuItem item;
    private MenuItem.OnMenuItemClickListener listener;
    private Intent intent;

    e(Context context, MenuItem item) {
        this.item = item;
        view = new Button(context);
        view.setText(item.getTitle());
        view.setOnClickListener(this);
    }

    /** Sets the icon shown beside the title. */
    public e a(int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        return this;
    }

    public e a(MenuItem.OnMenuItemClickListener clickListener) {
        listener = clickListener;
        return this;
    }

    public e a(Intent clickIntent) {
        intent = clickIntent;
        return this;
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void onClick(View v) {
        if (listener != null) {
            listener.onMenuItemClick(item);
        } else if (intent != null) {
            v.getContext().startActivity(intent);
        }
    }
}
