/*
 * Checks the photo context menu: setting the wallpaper from the full-screen viewer (Gallery7916)
 * and from the thumbnail grid (Gallery7916_Index), and saving a photo to MediaStore. The two
 * package-visible static helpers are used as a pair. One picks a menu item by its title. The other
 * waits for the wallpaper to be set off the main thread, then sends ACTION_WALLPAPER_CHANGED
 * itself so the app toasts and closes its progress dialog. Opening the viewer, finding photos,
 * waiting and comparing pixels come from GalleryTest.
 */
package com.mivorio.dev58932.app164146;

import static com.mivorio.dev58932.app164146.GalleryTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSaveTest {

    /** Long-presses the view and picks the context menu's item with that title. */
    static void longPressAndPick(View v, String title) {
        // performLongClick is true only if something consumed the long press; the dialog it opened
        // is then the latest one, read as an AlertDialog with a list.
        assertTrue(v.performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // Items are matched by their toString, the title the menu shows; the first match is
            // clicked and later ones are ignored.
            if (title.equals(menu.getListView().getItemAtPosition(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        fail(title + " not in the menu");
    }

    /** Waits for the background thread to set the wallpaper, then the system announces it. */
    static void awaitWallpaperAndBroadcast(String file) throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is captured first because it must already be the newest dialog, and
        // showing, while the wallpaper is still being set.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        WallpaperManager wm = WallpaperManager.getInstance(GalleryTest.app());
        // The shadow WallpaperManager keeps the bitmap it was given, so polling it until it is
        // non-null waits for the background work to finish.
        await(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        GalleryTest.assertShows(file, new BitmapDrawable(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        // The test sends the broadcast itself; idling the main looper then delivers it to the
        // app's receiver.
        GalleryTest.app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // A later change with nothing pending says nothing.
        GalleryTest.app().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        // shownToastCount counts every toast since the test began, so 1 means the success toast
        // was the only one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void photoLongPressSetsWallpaper() throws Exception {
        // open(2) starts the viewer at index 2 and photo(g, 2) is that page, which must hold
        // blue.png.
        Gallery7916 g = GalleryTest.open(2).get();
        longPressAndPick(GalleryTest.photo(g, 2), "Set as wallpaper");
        // The flag must be set as soon as the item is picked and cleared only by the broadcast.
        assertTrue(g.settingWallpaper);
        awaitWallpaperAndBroadcast("blue.png");
        assertFalse(g.settingWallpaper);
    }

    @Test
    public void thumbnailLongPressSetsWallpaper() throws Exception {
        Gallery7916_Index index = Robolectric.buildActivity(Gallery7916_Index.class).setup().get();
        GridView grid = index.findViewById(R.id.grid);
        // Grid child 2 is the same third photo, blue.png; wallpaperPending plays the part
        // settingWallpaper plays in the viewer.
        longPressAndPick(grid.getChildAt(2), "Set as wallpaper");
        assertTrue(index.wallpaperPending);
        awaitWallpaperAndBroadcast("blue.png");
        assertFalse(index.wallpaperPending);
    }

    @Test
    public void saveOnPhotoMenuPutsItInPictures() throws Exception {
        Gallery7916 g = GalleryTest.open(0).get();
        // The shadow resolver records every insert, and the save must be the first one: into the
        // external images collection, with the file's name as display name.
        ShadowContentResolver media = shadowOf(g.getContentResolver());
        longPressAndPick(GalleryTest.photo(g, 0), "Save");
        assertEquals("Photo saved to your pictures.", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = media.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("red.png", insert.getContentValues().get(MediaStore.MediaColumns.DISPLAY_NAME));
    }
}
