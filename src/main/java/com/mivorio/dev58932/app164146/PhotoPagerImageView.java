/*
 * Links the zoomable image to a PhotoPagerController that it holds only by a weak reference.
 * Scroll ignoring, edge hooks and scale changes are forwarded to the controller: a scale above 1
 * blocks paging, and anything else allows it. Every forward is skipped when no controller is set
 * or the controller has been collected.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class PhotoPagerImageView extends ImageViewTouch {
  /**
   * Because the reference is weak, this view does not keep the controller alive.
   */
  private WeakReference listenerRef = null;

  public PhotoPagerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected final boolean shouldIgnoreScroll() {
    PhotoPagerController pagerListener = getListener();
    if (pagerListener != null) {
      return pagerListener.isPageDragging();
    } else {
      return false;
    }
  }

  @Override
  protected final void onLeftEdge() {
    PhotoPagerController pagerListener = getListener();
    if (pagerListener != null) {
      pagerListener.goToPrevious();
    }
  }

  @Override
  protected final void onRightEdge() {
    PhotoPagerController pagerListener = getListener();
    if (pagerListener != null) {
      pagerListener.goToNext();
    }
  }

  private boolean isZoomed() {
    // Exactly 1.0 counts as not zoomed.
    return currentScale > 1.0;
  }

  @Override
  protected final void onScaleChanged(float scale) {
    super.onScaleChanged(scale);
    if (isZoomed()) {
      PhotoPagerController pagerListener = getListener();
      if (pagerListener != null) {
        pagerListener.blockPaging();
      }
    }
    else {
      PhotoPagerController pagerListener = getListener();
      if (pagerListener != null) {
        pagerListener.allowPaging();
      }
    }
  }

  /**
   * Replaces any earlier controller; passing null clears it. A new controller is handed this view
   * and told at once whether paging is blocked.
   */
  public final void setListener(PhotoPagerController listener) {
    listenerRef = null;
    if (listener != null) {
      listenerRef = new WeakReference(listener);
      listener.setImageView(this);
      if (isZoomed()) {
        listener.blockPaging();
      }
      else {
        listener.allowPaging();
      }
    }
  }

  private PhotoPagerController getListener() {
    return listenerRef != null
            ? (PhotoPagerController) listenerRef.get()
            : null;
  }
}
