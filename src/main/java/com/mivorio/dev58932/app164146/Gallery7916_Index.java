/*
 * Grid of photo thumbnails for the gallery section. onCreate sets up the shared action bar, sizes
 * cells to a third of the screen width and hands taps to GalleryItemClickListener, which opens
 * Gallery7916 at the tapped position. A long press opens the context menu, whose one item starts
 * the same background wallpaper job Gallery7916 uses; wallpaperPending and the progress dialog
 * stay set until closeAsyncDialog.
 */
package com.mivorio.dev58932.app164146;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * The gallery's section: a grid of thumbnails; a tap opens the photo, a long press offers it as
 * the wallpaper.
 */
public class Gallery7916_Index extends Activity {
    private static final int COLUMNS = 3;
    int thumbnailSize;
    boolean wallpaperPending = false;
    private ProgressDialog asyncDialog;
    private final WallpaperReceiver wallpaperReceiver = new WallpaperReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery7916_index);
        ActivityNav.setupActionBar(this, ActivityNav.getCurrentActivityIndex(this), MivorioDashboardActivity.createHomeIntent(this));

        // The columns share the screen's width.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ThumbnailAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        // Without this a long press on a thumbnail opens no menu.
        registerForContextMenu(grid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while this screen is in front, and undone in onPause.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, R.id.set_wallpaper, 0, "Set as wallpaper");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.set_wallpaper) {
            return super.onContextItemSelected(item);
        }
        // The long-pressed cell's position also indexes Gallery7916_photo_index_files.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        String[] files = getResources().getStringArray(R.array.Gallery7916_photo_index_files);
        wallpaperPending = true;
        asyncDialog = ProgressDialog.show(this, null, "Setting wallpaper...");
        Gallery7916.setWallpaper(this, Gallery7916.PHOTO_DIR + files[position]);
        return true;
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    final void closeAsyncDialog() {
        // asyncDialog is null until a wallpaper job starts here.
        if (asyncDialog != null) {
            asyncDialog.dismiss();
        }
        wallpaperPending = false;
    }
}
