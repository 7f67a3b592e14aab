/*
 * Full-screen photo pager for the gallery section. onCreate wires a PhotoViewPager to a
 * PhotoPagerAdapter and adds the caption and share actions to the action bar. captionVisible is
 * the caption state every page follows and the one value this class saves across recreation.
 * Photos are asset files named in Gallery7916_photo_files and joined to PHOTO_DIR by photoPath.
 * The context menu sets the current photo as wallpaper or saves it to the media store; a wallpaper
 * job raises a progress dialog that onWallpaperSet closes.
 */
package com.mivorio.dev58932.app164146;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pages through Gallery7916_photo_files, one PhotoViewerFragment a photo, opening at the
 * index_position extra.
 */
public class Gallery7916 extends FragmentActivity {
    /**
     * createShareIntent and Gallery7916_Index build asset paths from this folder, and savePhoto
     * strips it off to name the saved image.
     */
    static final String PHOTO_DIR = "Gallery7916/gallery_164146_58932_7916/";
    boolean captionVisible = true;
    ImageLoader imageLoader;
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    boolean settingWallpaper = false;
    private ProgressDialog progressDialog;
    private final WallpaperSetReceiver wallpaperReceiver = new WallpaperSetReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Defaults to shown on a fresh start; a recreated screen keeps the choice it had
            // before.
            captionVisible = savedInstanceState.getBoolean("caption_visible", true);
        }
        setContentView(R.layout.gallery7916);
        imageLoader = ImageLoader.create(this);
        pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The next page's view is looked up afresh and gets the pager's controller.
                viewPager.clearPhotoViewRef();
            }
        });
        if (savedInstanceState == null) {
            // Only on a fresh start: on recreation the pager keeps its restored page, so a screen
            // opened at 2 and left on 0 comes back on 0.
            viewPager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        }

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        getMenuInflater().inflate(R.menu.actionbar, actionBar.f());
        actionBar.a(actionBar.c(R.id.item_caption).a(new ToggleVisibilityMenuListener(this)));
        actionBar.a(actionBar.c(R.id.item_share).a(new ShareMenuItemListener(this)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("caption_visible", captionVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the receiver hears ACTION_WALLPAPER_CHANGED only while this
        // screen is in front.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Shows or hides the caption of the page at position, animated.
     */
    static void setPageCaptionVisible(Gallery7916 gallery, int position, boolean visible) {
        // getCachedFragment returns null for a page with no live fragment, such as one the pager
        // has let go of; that page is skipped here.
        PhotoViewerFragment fragment = (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(position);
        if (fragment != null) {
            fragment.setCaptionVisible(visible, true);
        }
    }

    final String photoPath(int position) {
        // position indexes Gallery7916_photo_files; for an entry red.png the result is PHOTO_DIR
        // followed by red.png.
        return PHOTO_DIR + getResources().getStringArray(R.array.Gallery7916_photo_files)[position];
    }

    /**
     * Sends the photo at position, through PhotoProvider, to an app that takes images.
     */
    final Intent createShareIntent(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The URI is CONTENT followed by the asset path; PhotoProvider drops the leading slash of
        // the URI path to get that asset back.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(PhotoProvider.CONTENT + photoPath(position)));
        // Lets the app picked in the chooser read this one URI through the provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String path = photoPath(viewPager.getCurrentItem());
        if (item.getItemId() == R.id.set_wallpaper) {
            // The flag and the dialog stay set until onWallpaperSet clears them.
            settingWallpaper = true;
            progressDialog = ProgressDialog.show(this, null, "Setting wallpaper...");
            setWallpaper(this, path);
            return true;
        }
        if (item.getItemId() == R.id.save_photo) {
            savePhoto(path);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Sets the asset at path as the wallpaper off the UI thread. The system's
     * ACTION_WALLPAPER_CHANGED broadcast then tells the screen.
     */
    static void setWallpaper(final Context context, final String path) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    InputStream in = context.getAssets().open(path);
                    WallpaperManager.getInstance(context).setStream(in);
                    in.close();
                } catch (IOException e) {
                }
            }
        }).start();
    }

    private void savePhoto(String path) {
        String saved = null;
        try {
            InputStream in = getAssets().open(path);
            saved = MediaStore.Images.Media.insertImage(getContentResolver(),
                    BitmapFactory.decodeStream(in), path.substring(PHOTO_DIR.length()), null);
            in.close();
        } catch (IOException e) {
        }
        // insertImage returns null when it fails, and saved also stays null when the asset can't
        // be opened, so both cases show the failure message.
        showMessage(saved != null ? "Photo saved to your pictures." : "The photo could not be saved.");
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    final void onWallpaperSet() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        settingWallpaper = false;
    }
}
