/*
 * Shows a bitmap through a two-part image matrix: baseMatrix fits the rotated bitmap into the
 * view, and suppMatrix holds the user's zoom and pan. getImageViewMatrix joins the two into
 * displayMatrix, and that result is pushed to the view after each change. A bitmap set before the
 * view has a width is queued as a runnable, and onLayout applies it. Zooming and scrolling go
 * through zoomAt and constrainedScrollBy, which keep the image centred or against the view's edges
 * and call hooks that subclasses override. Fling and animated zoom post runnables to the view's
 * handler.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
  // This is the base transformation which is used to show the image
  // initially.  The current computation for this shows the image in
  // it's entirety, letterboxing as needed.
  protected Matrix baseMatrix = new Matrix();

  // This is the supplementary transformation which reflects what
  // the user has done in terms of zooming and panning.
  protected Matrix suppMatrix = new Matrix();

  // This is the final matrix which is computed as the concatenation
  // of the base matrix and the supplementary matrix.
  protected final Matrix displayMatrix = new Matrix();

  // Temporary buffer used for getting the values out of a matrix.
  protected final float[] matrixValues = new float[9];

  /**
   * Used only as a factor in the maxScale formula.
   */
  protected final float doubleTapScale = 2.0f;
  /**
   * zoomAt clamps requested scales to this value; setDisplayedBitmap recomputes it for each
   * bitmap.
   */
  protected float maxScale;
  private BitmapListener listener;

  public ImageViewTouchBase(Context context) {
    super(context);
    init();
  }

  public ImageViewTouchBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  protected void init() {
    // Without the MATRIX scale type the view ignores setImageMatrix.
    setScaleType(ImageView.ScaleType.MATRIX);
  }

  /**
   * Both stay -1 until the first onLayout; only the maxScale computation reads them.
   */
  protected int viewWidth = -1;
  protected int viewHeight = -1;

  protected Handler handler = new Handler();
  /**
   * Set by setDisplayedBitmap while the view has no width, and run at most once, by the next
   * onLayout.
   */
  protected Runnable pendingRunnable = null;
  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = right - left;
    viewHeight = bottom - top;

    // The field is cleared before the runnable runs, so the same runnable never runs twice.
    Runnable pending = pendingRunnable;
    if (pending != null) {
      pendingRunnable = null;
      pending.run();
    }

    // Refits only the base matrix for the new size; suppMatrix is kept, so the user's zoom
    // survives a resize.
    if (displayedBitmap.getBitmap() != null) {
      fitBitmapToView(displayedBitmap, baseMatrix);
      setImageMatrix(getImageViewMatrix());
    }
  }

  public final void setBitmap(Bitmap bitmap) {
    setDisplayedBitmap(new RotatedBitmap(bitmap, 0), true);
  }

  public final void setBitmapWithRotation(Bitmap bitmap, int rotation, boolean isNewBitmap) {
    setDisplayedBitmap(new RotatedBitmap(bitmap, rotation), isNewBitmap);
  }

  public void setDisplayedBitmap(final RotatedBitmap rotated, final boolean isNewBitmap) {
    // Before layout the width is 0, and fitting against it would give a zero scale, so the call is
    // deferred instead.
    if (getWidth() <= 0) {
      pendingRunnable = new ImageSetRunnable(this, rotated, isNewBitmap);
      return;
    }

    if (rotated.getBitmap() != null) {
      fitBitmapToView(rotated, baseMatrix);

      applyBitmap(rotated.getBitmap(), rotated.getRotation());
    }
    else {
      baseMatrix.reset();
      setImageBitmap(null);
    }

    // Passing false keeps the current zoom and pan, for example when the same bitmap is shown
    // again with a new rotation.
    if (isNewBitmap) {
      suppMatrix.reset();
    }

    setImageMatrix(getImageViewMatrix());

    // Example: rotated bitmap 2000x1000 in a 1000x800 view gives max(2.0, 1.25) * 2 * 2 = 8; with
    // no bitmap the limit is 1.
    maxScale = displayedBitmap.getBitmap() == null
               ? 1f
               : Math.max((float) displayedBitmap.getRotatedWidth() / (float) viewWidth,
                          (float) displayedBitmap.getRotatedHeight() / (float) viewHeight) * doubleTapScale * 2;

    if (listener != null) {
      rotated.getBitmap();
    }
  }

  public final float getMaxScale() {
    return maxScale;
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    applyBitmap(bitmap, 0);
  }

  /**
   * Records the bitmap and rotation in displayedBitmap, which layout, centring, scrolling and
   * maxScale all read.
   */
  private void applyBitmap(Bitmap bitmap, int rotate) {
    super.setImageBitmap(bitmap);

    Drawable d = getDrawable();
    if (d != null) {
      d.setDither(true);
    }

    displayedBitmap.setBitmap(bitmap);
    displayedBitmap.setRotation(rotate);
  }

  /**
   * Returns the same shared displayMatrix instance on every call, so its contents change with the
   * next call.
   */
  private Matrix getImageViewMatrix() {
    displayMatrix.set(baseMatrix);
    displayMatrix.postConcat(suppMatrix);
    return displayMatrix;
  }

  /**
   * Scales to fit both dimensions, caps the scale at 2, then centres. Example: 540x480 in
   * 1080x1920 gives scale min(2, 2) = 2 and a translation of (0, (1920 - 960) / 2 = 480).
   */
  private void fitBitmapToView(RotatedBitmap rotatedBitmap, /*out*/ Matrix matrix) {
    float w = getWidth();
    float h = getHeight();
    float width = rotatedBitmap.getRotatedWidth();
    float height = rotatedBitmap.getRotatedHeight();
    matrix.reset();
    float widthScale = Math.min(w / width, 2.0f);
    float heightScale = Math.min(h / height, 2.0f);
    float scale = Math.min(widthScale, heightScale);
    // The rotation is applied first, so scaling and centring act on the rotated dimensions.
    matrix.postConcat(rotatedBitmap.getImageMatrix());
    matrix.postScale(scale, scale);
    matrix.postTranslate((w - width * scale) / 2.0F,
        (h - height * scale) / 2.0F);
  }

  protected final RotatedBitmap displayedBitmap = new RotatedBitmap(null, 0);

  /**
   * Maps the raw bitmap bounds through the full display matrix into view coordinates; returns null
   * when there is no bitmap.
   */
  private RectF getBitmapDisplayRect() {
    RectF r;
    if (displayedBitmap.getBitmap() == null) {
      r = null;
    } else {
      Matrix m = getImageViewMatrix();
      r = new RectF(0, 0, displayedBitmap.getBitmap().getWidth(),
          displayedBitmap.getBitmap().getHeight());
      m.mapRect(r);
    }
    return r;
  }

  /**
   * Reads only suppMatrix, so 1 means the base fit whatever scale baseMatrix applies.
   */
  public final float getScale() {
    suppMatrix.getValues(matrixValues);
    return matrixValues[Matrix.MSCALE_X];
  }

  private void centerIfNeeded() {
    if (displayedBitmap.getBitmap() != null) {
      RectF bounds = computeCenterOffset();
      if ((bounds.left != 0) || (bounds.top != 0)) {
        translateMatrix(bounds.left, bounds.top);
      }
    }
  }

  /**
   * Only left and top of the result carry the x and y offsets. On each axis, content smaller than
   * the view is centred; otherwise a gap at one edge is closed. Example: view height 800, content
   * height 600 at top 50 gives deltaY = 100 - 50 = 50.
   */
  protected final RectF computeCenterOffset() {
    RectF offset;
    if (displayedBitmap.getBitmap() == null) {
      offset = new RectF(0, 0, 0, 0);
    } else {
      RectF rect = getBitmapDisplayRect();

      float height = rect.height();
      float width = rect.width();

      float deltaX = 0, deltaY = 0;

      int viewHeight = getHeight();
      if (height < viewHeight) {
        deltaY = (viewHeight - height) / 2 - rect.top;
      } else if (rect.top > 0) {
        deltaY = -rect.top;
      } else if (rect.bottom < viewHeight) {
        deltaY = getHeight() - rect.bottom;
      }

      int viewWidth = getWidth();
      if (width < viewWidth) {
        deltaX = (viewWidth - width) / 2 - rect.left;
      } else if (rect.left > 0) {
        deltaX = -rect.left;
      } else if (rect.right < viewWidth) {
        deltaX = viewWidth - rect.right;
      }

      offset = new RectF(deltaX, deltaY, 0, 0);
    }
    return offset;
  }

  private void translateMatrix(float dx, float dy) {
    suppMatrix.postTranslate(dx, dy);
    setImageMatrix(getImageViewMatrix());
  }

  public final void zoomTo(float scale, float durationMs) {
    float cx = getWidth() / 2F;
    float cy = getHeight() / 2F;
    animateZoom(scale, cx, cy, durationMs);
  }

  protected final void zoomAt(float scale, float cx, float cy) {
    // Scales by the ratio to the current scale around (cx, cy); for example, going from 2 to 3
    // posts a factor of 1.5.
    scale = scale > maxScale ? maxScale : scale;
    float oldScale = getScale();
    float deltaScale = scale / oldScale;
    suppMatrix.postScale(deltaScale, deltaScale, cx, cy);
    setImageMatrix(getImageViewMatrix());
    onScaleChanged(getScale());
    // Scaling around an off-centre point can open gaps at the edges, so the image is re-centred.
    centerIfNeeded();
  }

  protected boolean shouldIgnoreScroll() {
    return false;
  }

  protected void onLeftEdge() {
  }

  protected void onRightEdge() {
  }

  protected void onScaleChanged(float scale) {
  }

  protected static void onReset() {
  }

  public final void scrollBy(float distanceX, float distanceY) {
    constrainedScrollBy(distanceX, distanceY);
  }

  /**
   * The distances are applied as a translation, clamped so the image edges never move inside the
   * view edges. A negative distX counts as a rightward swipe.
   */
  protected final void constrainedScrollBy(float distX, float distY) {
    if (shouldIgnoreScroll()) {
      distX = 0;
    }

    RectF bmapRect = getBitmapDisplayRect();

    RectF scrollRect = new RectF(distX, distY, 0, 0);
    SwipeDirection direction = SwipeDirection.NONE;
    if (distX < 0) {
      direction = SwipeDirection.RIGHT;
    }
    else if (distX > 0) {
      direction = SwipeDirection.LEFT;
    }

    float viewWidth = getWidth();
    float viewHeight = getHeight();

    // Content that already fits on an axis gets no translation on that axis.
    if ((bmapRect.top >= 0) && (bmapRect.bottom <= viewHeight)) {
      scrollRect.top = 0;
    }
    if (bmapRect.left >= 0 && bmapRect.right <= viewWidth) {
      scrollRect.left = 0;
    }
    // The int casts truncate the clamped offsets toward zero.
    if ((bmapRect.top + scrollRect.top >= 0) &&
        (bmapRect.bottom > viewHeight)) {
      scrollRect.top = (int) -bmapRect.top;
    }
    if ((bmapRect.bottom + scrollRect.top <= viewHeight) &&
        (bmapRect.top < 0)) {
      scrollRect.top = (int) (viewHeight - bmapRect.bottom);
    }
    if (bmapRect.left + scrollRect.left >= 0) {
      scrollRect.left = (int) -bmapRect.left;
    }
    if (bmapRect.right + scrollRect.left <= viewWidth) {
      scrollRect.left = (int) (viewWidth - bmapRect.right);
    }
    translateMatrix(scrollRect.left, scrollRect.top);
    centerIfNeeded();
    // A horizontal drag that produced no horizontal movement means the image is pinned at an edge,
    // so the matching edge hook fires.
    if (scrollRect.left == 0) {
      if (direction != SwipeDirection.NONE) {
        if (direction == SwipeDirection.RIGHT) {
          onRightEdge();
        }
        else {
          onLeftEdge();
        }
      }
    }
  }

  protected final void startFling(float vx, float vy) {
    long startTime = System.currentTimeMillis();
    handler.post(new ScrollAnimationRunnable(this, startTime, vx, vy));
  }

  protected final void animateZoom(float scale, float cx, float cy, float animDur) {
    long startTime = System.currentTimeMillis();
    // deltaScale is a change in scale per millisecond; for example, going from 1 to 3 over 200 ms
    // gives 0.01.
    float deltaScale = (scale - getScale()) / animDur;
    float startScale = getScale();
    handler.post(new ZoomAnimationRunnable(this, animDur, startTime, startScale, deltaScale, cx, cy));
  }

  /**
   * Recycles the current bitmap unless it is already recycled, then setBitmap(null) clears the
   * view and, once the view is laid out, resets both matrices.
   */
  public final void recycle() {
    if (displayedBitmap.getBitmap() != null) {
      if (!displayedBitmap.getBitmap().isRecycled()) {
        displayedBitmap.getBitmap().recycle();
      }
    }
    setBitmap(null);
  }
}
