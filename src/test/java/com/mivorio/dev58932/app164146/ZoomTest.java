/*
 * Drives the photo pager (Gallery7916) with synthetic touches sent to the window, then checks the
 * photo's image matrix. It covers double-tap zoom, drag, fling, pinch, scale limits, edge
 * clamping, handing horizontal drags to the ViewPager once the zoomed photo is at its edge, and
 * the old-SDK pinch path. Each touch advances the main looper by 50 ms, so animations and gesture
 * timeouts run on simulated time. photo() polls until the background load has been delivered, and
 * settle() finishes the pager's scroll after a page change. c and downTime are shared so that all
 * events of one gesture carry the same down time.
 */
package com.mivorio.dev58932.app164146;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_2_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_2_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    // Window y of the photo's middle: the pager starts under the 48 px action bar.
    private static final float MID = 259;
    private ActivityController<Gallery7916> c;
    /**
     * Set on each ACTION_DOWN and reused by the events after it, so the gesture detectors see one
     * continuous gesture.
     */
    private long downTime;

    private PhotoPagerImageView open(int position) throws InterruptedException {
        c = Robolectric.buildActivity(Gallery7916.class, new Intent().putExtra("index_position", position)).setup();
        return photo();
    }

    /** The current page's photo, once the loader's background load has been delivered. */
    private PhotoPagerImageView photo() throws InterruptedException {
        Gallery7916 a = c.get();
        // Idle, check, sleep 10 ms, for up to 300 tries (about 3 s), because the bitmap reaches
        // the view only after the main looper runs the delivered result.
        for (int i = 0; ; i++) {
            shadowOf(getMainLooper()).idle();
            // The cast expects each cached page to be a PhotoViewerFragment.
            PhotoPagerImageView v = ((PhotoViewerFragment) a.pagerAdapter.getCachedFragment(a.viewPager.getCurrentItem())).getPhotoView();
            if (v.displayedBitmap.getBitmap() != null) return v;
            assertTrue("photo not loaded", i < 300);
            Thread.sleep(10);
        }
    }

    /** Sends a touch to the window, x, y and pressure for each finger, then lets 50 ms pass. */
    private void touch(int action, float... p) {
        // p holds three floats per finger, and a trailing one or two are ignored; for example,
        // (160, 200, 1, 160, 450, 1) is two fingers with ids 0 and 1.
        int n = p.length / 3;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p[3 * i];
            coords[i].y = p[3 * i + 1];
            coords[i].pressure = p[3 * i + 2];
        }
        long now = SystemClock.uptimeMillis();
        if (action == ACTION_DOWN) downTime = now;
        // Besides the pointers: meta and button state 0, precision 1 by 1, and device, edge flags,
        // source and flags all 0; the event is recycled because obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(downTime, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        c.get().dispatchTouchEvent(e);
        e.recycle();
        // Simulated time moves 50 ms per event, which gives velocity tracking a time base and lets
        // tap and long-press timeouts run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** One finger down at from and moved to to in 20 px steps, at the photo's middle height. */
    private void drag(float from, float to) {
        touch(ACTION_DOWN, from, MID, 1);
        moves(from, to);
    }

    private void moves(float from, float to) {
        // x moves 20 px toward to and each move reports the new x, so from and to must differ by a
        // multiple of 20 or the loop never ends; moves(180, 300) sends 200, 220, ... 300, six
        // moves.
        for (float x = from; x != to; ) touch(ACTION_MOVE, x += Math.signum(to - from) * 20, MID, 1);
    }

    private void doubleTap(float x) {
        for (int i = 0; i < 2; i++) {
            // Each touch waits 50 ms, so the second down lands 100 ms after the first, inside the
            // double-tap timeout.
            touch(ACTION_DOWN, x, MID, 1);
            touch(ACTION_UP, x, MID, 1);
        }
    }

    /** Two fingers, one above the other, spread from (top, bottom) to (toTop, toBottom); the first stays down. */
    private void pinch(float top, float bottom, float toTop, float toBottom) {
        touch(ACTION_DOWN, 160, top, 1);
        // The pointer-index-1 down; every event repeats the first finger at its place, since an
        // event carries all fingers that are down.
        touch(ACTION_POINTER_2_DOWN, 160, top, 1, 160, bottom, 1);
        for (int i = 1; i <= 4; i++) {
            // Four equal steps; for pinch(150, 350, 50, 450) the spread goes from 200 through 250,
            // 300 and 350 to 400.
            touch(ACTION_MOVE, 160, top + (toTop - top) * i / 4, 1, 160, bottom + (toBottom - bottom) * i / 4, 1);
        }
        // Only the second finger lifts; the caller sends the first finger's ACTION_UP.
        touch(ACTION_POINTER_2_UP, 160, toTop, 1, 160, toBottom, 1);
    }

    /** The photo as drawn: its scale and its left and top edges in the view. */
    private static void assertShown(PhotoPagerImageView v, float scale, float left, float top) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        // Only MSCALE_X is checked, so the scale is taken as uniform; the edges are allowed 1 px
        // of error.
        assertEquals(scale, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(left, m[Matrix.MTRANS_X], 1);
        assertEquals(top, m[Matrix.MTRANS_Y], 1);
    }

    private static float left(PhotoPagerImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MTRANS_X];
    }

    /** Robolectric draws no frames, so the pager's settling scroll is run as a frame would run it. */
    private void settle() {
        // A second of looper time lets the scroller reach its end; computeScroll is called once to
        // move to that end and again so the pager sees the scroll finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        c.get().viewPager.computeScroll();
        c.get().viewPager.computeScroll();
    }

    // The 320x240 photo fits the 320x422 view at scale 1, top 91; its max scale is 4.
    @Test
    public void doubleTapDragFlingAndPinchZoomAndPanThePhoto() throws Exception {
        PhotoPagerImageView v = open(1);
        long t = SystemClock.uptimeMillis(); // a fling whose down the photo never saw does nothing
        // Three events 20 ms apart at x 100, 200 and 300, two moves and then an up, make a fast
        // rightward swipe with no down before it.
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i < 2 ? ACTION_MOVE : ACTION_UP, 100 + 100 * i, MID, 0));
        assertShown(v, 1, 0, 91);
        doubleTap(300); // zooms in about the tap, animated
        // About view point (300, 211): left = 300 - 2 × 300 = -300, top = 211 - 2 × (211 - 91) =
        // -29.
        assertShown(v, 2, -300, -29);
        drag(100, 140); // the photo follows the finger
        // A 40 px drag to the right: -300 + 40 = -260.
        assertShown(v, 2, -260, -29);
        touch(ACTION_UP, 160, MID, 1); // let go while moving: it glides on
        // The glide stops at the left edge, 0, and the pager stays on page 1: a scrollX of 320 is
        // one 320 px page.
        assertTrue(left(v) > -200 && left(v) <= 0);
        assertEquals(320, c.get().viewPager.getScrollX());
        // The spread doubles from 200 to 400 px, which from scale 2 asks for 4, the maximum; the
        // check only needs more than 2.5.
        pinch(150, 350, 50, 450);
        touch(ACTION_UP, 160, 50, 1);
        assertTrue(v.getScale() > 2.5f);
        doubleTap(160);
        assertShown(v, 1, 0, 91);
    }

    @Test
    public void zoomedPhotoHoldsThePageUntilDraggedPastItsEdge() throws Exception {
        PhotoPagerImageView v = open(1);
        PhotoViewPager pager = c.get().viewPager;
        doubleTap(160);
        // The double tap at 160 leaves left at 160 - 2 × 160 = -160, so a 160 px drag to the right
        // ends exactly on the left edge at 0.
        drag(20, 180); // pans the photo to its left edge; the page holds
        assertEquals(320, pager.getScrollX());
        assertShown(v, 2, 0, -29);
        moves(180, 300); // past the edge the page follows the finger
        assertEquals(40, pager.getScrollX());
        moves(300, 260); // and back a little: the page moves, the photo does not
        // Moving 40 px back to the left takes scrollX from 40 to 80, while the photo stays at left
        // 0.
        assertEquals(80, pager.getScrollX());
        assertShown(v, 2, 0, -29);
        touch(ACTION_UP, 260, MID, 1);
        // v is still page 1's view; after settle() the pager is idle, and photo() waits for page
        // 0's bitmap before the next gesture.
        assertEquals(0, pager.getCurrentItem());
        settle();
        photo();
        doubleTap(160); // the new page's photo now holds the pager, to its right edge
        drag(300, 20);
        touch(ACTION_UP, 20, MID, 1);
        assertEquals(1, pager.getCurrentItem());
        settle();
        doubleTap(160); // back to 1: the pager pages by itself again
        // Page 1's photo had stayed at 2 while the pager was away, so this double tap returns v to
        // 1; after that a 140 px leftward drag pages on to 2.
        assertEquals(1, v.getScale(), 0.001f);
        drag(300, 160);
        touch(ACTION_UP, 160, MID, 1);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void zoomKeepsItsLimitsAndThePhotoItsEdges() throws Exception {
        PhotoPagerImageView v = open(1);
        // The spread shrinks from 380 to 200, which asks for about 0.53, but the scale stops at
        // 0.9; the 288x216 photo is then centred: (320 - 288) / 2 = 16 and (422 - 216) / 2 = 103.
        pinch(60, 440, 150, 350); // pinched in to 0.9 at least, centred
        assertShown(v, 0.9f, 16, 103);
        touch(ACTION_UP, 160, 150, 1); // the gesture ends: back to 1
        assertShown(v, 1, 0, 91);
        touch(ACTION_DOWN, 160, MID, 1); // a long press after the pinch opens the context menu
        // The finger stays down through a second of looper time, past the long-press timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(ACTION_UP, 160, MID, 1);
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        doubleTap(160); // 640x480: the photo's top and bottom edges stop at the view's
        touch(ACTION_DOWN, 160, 200, 1);
        touch(ACTION_MOVE, 160, 300, 1);
        // From top -29 a 100 px drag down gives 71, which is clamped to 0; the next 200 px drag up
        // gives -200, which is clamped to 422 - 480 = -58.
        assertShown(v, 2, -160, 0);
        touch(ACTION_MOVE, 160, 100, 1);
        assertShown(v, 2, -160, -58);
        touch(ACTION_UP, 160, 100, 1);
        for (int i = 0; i < 2; i++) { // pinched out to the max at most
            pinch(150, 350, 50, 450);
            touch(ACTION_UP, 160, 50, 1);
        }
        // Two doublings from 1 reach the maximum, and the scale must stop there.
        assertEquals(v.getMaxScale(), v.getScale(), 0.001f);
    }

    // Below SDK 8 the photo pinches through ScaleGestureDetector2Wrapper.
    @Test
    public void oldSdkPinchSkipsFingersAtTheEdgeAndLightTouches() throws Exception {
        open(1);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection and put back in finally, even if recreation fails, so
        // later tests see the real level; recreate() makes the photo view build its gesture
        // detector under level 7.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 7);
        PhotoPagerImageView v;
        try {
            c.recreate();
            v = photo();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(v.gestureDetector instanceof ScaleGestureDetector2Wrapper);
        touch(ACTION_DOWN, 160, 300, 1);
        touch(ACTION_POINTER_2_DOWN, 160, 300, 1, 160, 465, 1); // second finger in the bottom edge slop (458..470)
        touch(ACTION_MOVE, 160, 200, 1, 160, 466, 1);
        // While the second finger is in the slop, no pinch starts and the scale stays at 1.
        assertEquals(1, v.getScale(), 0.001f);
        touch(ACTION_MOVE, 160, 200, 1, 160, 450, 1); // clear of the edge: the pinch starts
        touch(ACTION_MOVE, 160, 150, 1, 160, 450, 1);
        // The factor is the current spread, 450 - 150 = 300, over the spread when the second
        // finger went down, 465 - 300 = 165: about 1.82.
        assertEquals(300f / 165, v.getScale(), 0.01f);
        touch(ACTION_POINTER_2_UP, 160, 150, 1, 160, 450, 1);
        touch(ACTION_UP, 160, 150, 1);
        touch(ACTION_DOWN, 160, 200, 1);
        touch(ACTION_POINTER_2_DOWN, 160, 200, 1, 160, 300, 1);
        touch(ACTION_MOVE, 160, 150, 0.3f, 160, 350, 0.3f); // too light: skipped
        assertEquals(300f / 165, v.getScale(), 0.01f);
        touch(ACTION_MOVE, 160, 175, 1, 160, 325, 1); // measured from the last accepted spread, 100
        // The spread is 325 - 175 = 150, and 150 / 100 = 1.5 on top of 1.82 gives about 2.73.
        assertEquals(300f / 165 * 1.5f, v.getScale(), 0.01f);
    }
}
