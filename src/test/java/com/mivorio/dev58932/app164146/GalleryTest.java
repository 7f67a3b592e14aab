/*
 * Robolectric tests for the gallery: the thumbnail grid, the photo pager with its captions and
 * actions, sharing through PhotoProvider, ImageLoader's cache and delivery thread, and the
 * callbacks that set loaded images on views. Images load and wallpapers are set on background
 * threads, so tests poll with await while idling the main looper to run what those threads post.
 * assertShows checks a shown drawable against the decoded asset by size and one pixel. The page
 * helpers read fragments through the adapter's cache, which holds the pages the pager keeps.
 */
package com.mivorio.dev58932.app164146;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Must match Gallery7916.PHOTO_DIR for assertShows to open the same assets.
     */
    static final String DIR = "Gallery7916/gallery_164146_58932_7916/";

    /** Runs the UI thread until cond holds (loading and wallpaper run on threads of their own). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs the callbacks that the loader threads have posted to the UI thread.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.getAsBoolean());
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void assertShows(String file, Drawable shown) throws Exception {
        Bitmap b = ((BitmapDrawable) shown).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(app().getAssets().open(DIR + file));
        // Width, height and the pixel at (9, 9) are joined into one string so a failure shows both
        // sides; every image must be at least 10x10.
        assertEquals(asset.getWidth() + "x" + asset.getHeight() + " " + asset.getPixel(9, 9),
                b.getWidth() + "x" + b.getHeight() + " " + b.getPixel(9, 9));
    }

    static ActivityController<Gallery7916> open(int k) {
        return Robolectric.buildActivity(Gallery7916.class,
                new Intent(app(), Gallery7916.class).putExtra("index_position", k)).setup();
    }

    static View page(Gallery7916 g, int k) {
        // Throws NullPointerException if page k has no cached fragment.
        return g.pagerAdapter.getCachedFragment(k).getView();
    }

    static PhotoPagerImageView photo(Gallery7916 g, int k) {
        return ((PhotoViewerFragment) g.pagerAdapter.getCachedFragment(k)).getPhotoView();
    }

    static View panel(Gallery7916 g, int k) {
        return page(g, k).findViewById(R.id.textHolder);
    }

    static void clickAction(Gallery7916 g, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Action bar buttons are found by their text, and the first match is clicked.
        g.findViewById(R.id.actionbar).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
    }

    @Test
    public void gridShowsThumbnailsAndTapOpensThatPhoto() throws Exception {
        Gallery7916_Index index = Robolectric.buildActivity(Gallery7916_Index.class).setup().get();
        GridView grid = index.findViewById(R.id.grid);
        String[] files = index.getResources().getStringArray(R.array.Gallery7916_photo_index_files);
        assertEquals(files.length, grid.getChildCount());
        assertTrue(grid.getNumColumns() * index.thumbnailSize <= index.getResources().getDisplayMetrics().widthPixels);
        // Waits only for the last thumbnail before every cell is checked.
        await(() -> ((ImageView) grid.getChildAt(files.length - 1).findViewById(R.id.thumbnail)).getDrawable() != null);
        for (int i = 0; i < files.length; i++) {
            ImageView thumb = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(index.thumbnailSize, thumb.getWidth());
            assertShows(files[i], thumb.getDrawable());
        }

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery7916.class.getName(), next.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from position 0.
        assertEquals(1, next.getIntExtra("index_position", -1));
    }

    @Test
    public void pagerShowsPhotoTitleAndHtmlCaption() throws Exception {
        Gallery7916 g = open(1).get();
        assertEquals(1, g.viewPager.getCurrentItem());
        String[] files = g.getResources().getStringArray(R.array.Gallery7916_photo_files);
        // Pages 0 and 2 sit beside page 1, so all three are built and each gets its photo loaded.
        await(() -> photo(g, 0).displayedBitmap.getBitmap() != null
                && photo(g, 1).displayedBitmap.getBitmap() != null && photo(g, 2).displayedBitmap.getBitmap() != null);
        for (int i = 0; i < files.length; i++) {
            assertShows(files[i], photo(g, i).getDrawable());
        }
        assertEquals("Green", ((TextView) page(g, 1).findViewById(R.id.title)).getText().toString());
        CharSequence caption = ((TextView) page(g, 0).findViewById(R.id.caption)).getText();
        assertEquals("A red photo.", caption.toString());
        // The caption's bold markup reaches the view as a StyleSpan.
        StyleSpan bold = ((Spanned) caption).getSpans(0, caption.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(View.VISIBLE, panel(g, 1).getVisibility());
        // The third photo has neither title nor caption: its panel never shows.
        assertEquals(View.GONE, panel(g, 2).getVisibility());
        clickAction(g, "Caption");
        clickAction(g, "Caption");
        // Hide then show leaves the empty panel hidden.
        assertEquals(View.GONE, panel(g, 2).getVisibility());
    }

    @Test
    public void captionActionTogglesEveryPageAndSurvivesRecreation() {
        ActivityController<Gallery7916> c = open(2);
        Gallery7916 g = c.get();
        clickAction(g, "Caption");
        assertFalse(g.captionVisible);
        assertEquals(View.GONE, panel(g, 1).getVisibility());
        // Page 1 is not the current page, so it changes without a slide.
        assertNull(panel(g, 1).getAnimation());

        // Page 0 is made after the change and follows it; page 2 is dropped from the weak map.
        g.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel(g, 0).getVisibility());
        assertNull(g.pagerAdapter.getCachedFragment(2));

        clickAction(g, "Caption");
        // Page 0 is now current and slides; page 1 changes at once.
        assertNotNull(panel(g, 0).getAnimation());
        assertEquals(View.VISIBLE, panel(g, 0).getVisibility());
        assertEquals(View.VISIBLE, panel(g, 1).getVisibility());
        assertNull(panel(g, 1).getAnimation());

        // Hiding the current page slides its panel out, then makes it GONE.
        clickAction(g, "Caption");
        assertEquals(View.VISIBLE, panel(g, 0).getVisibility());
        // One second covers the 300 ms slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel(g, 0).getVisibility());

        // Recreated from its saved state, parcelled and with no loader as when the process is gone.
        Bundle state = new Bundle();
        c.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel makes SlidingPanel.SavedState and the other saved states
        // go through their parcel code.
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        ReflectionHelpers.setStaticField(PhotoViewerFragment.class, "sImageLoader", null);
        g = Robolectric.buildActivity(Gallery7916.class, g.getIntent()).setup(parcel.readBundle()).get();
        // The restored page wins over the extra, which still says 2.
        assertEquals(0, g.viewPager.getCurrentItem());
        assertFalse(g.captionVisible);
        assertEquals(View.GONE, panel(g, 0).getVisibility());
        assertEquals(View.GONE, panel(g, 1).getVisibility());
        // The restored hidden state is the starting point, so one click shows the panels.
        clickAction(g, "Caption");
        assertEquals(View.VISIBLE, panel(g, 1).getVisibility());
    }

    @Test
    public void shareSendsTheCurrentPhotoReadableByAnotherApp() throws Exception {
        Gallery7916 g = open(2).get();
        clickAction(g, "Share");
        Intent chooser = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the URI through the content resolver goes through PhotoProvider.openAssetFile
        // and must give the asset's exact bytes.
        assertArrayEquals(g.getAssets().open(DIR + "blue.png").readAllBytes(),
                g.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void loaderAnswersFromCacheAtOnceAndDeliversOnUiThread() throws Exception {
        ImageLoader loader = ImageLoader.create(app());
        List<BitmapDrawable> got = new ArrayList<>();
        ImageCallback onUi = d -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(d);
        };
        // A missing asset is dropped without a callback; the worker goes on.
        assertNull(loader.load(DIR + "none.png", onUi));
        // First request: nothing is cached yet, so null now and the drawable later through the
        // callback.
        assertNull(loader.load(DIR + "red.png", onUi));
        await(() -> got.size() == 1);
        // A cache hit returns the drawable at once, holding the same Bitmap as the delivered one.
        BitmapDrawable hit = loader.load(DIR + "red.png", onUi);
        assertSame(got.get(0).getBitmap(), hit.getBitmap());
        ShadowLooper.idleMainLooper();
        // Idling the looper adds no callback, so a hit does not also call back.
        assertEquals(1, got.size());
    }

    @Test
    public void callbacksSkipAViewTaggedForAnotherImage() {
        BitmapDrawable d = new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        PhotoPagerImageView photo = new PhotoPagerImageView(app(), null);
        // Gives the photo view a size before an image is set on it.
        photo.layout(0, 0, 100, 100);
        ImageView[] views = {new ImageView(app()), photo};
        ImageCallback[] callbacks = {new ViewImageCallback(views[0], "a.png"), new PhotoImageCallback(photo, "a.png")};
        for (int i = 0; i < 2; i++) {
            // A view tagged for b.png ignores a delivery meant for a.png.
            views[i].setTag("b.png");
            callbacks[i].onLoaded(d);
            assertNull(views[i].getDrawable());
            views[i].setTag("a.png");
            callbacks[i].onLoaded(d);
            assertSame(d.getBitmap(), ((BitmapDrawable) views[i].getDrawable()).getBitmap());
            // A matching delivery sets the image and clears the tag.
            assertNull(views[i].getTag());
        }
    }
}
