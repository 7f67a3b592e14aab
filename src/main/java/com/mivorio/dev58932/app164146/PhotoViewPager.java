/*
 * The blocked state is a Boolean tag on the current photo view. When paging is not blocked, events
 * take the normal ViewPager path. When it is blocked, the pager moves only through fake drags
 * started by goToPrevious or goToNext, follows the finger, and stops when the finger reverses or
 * lifts. The current photo view is looked up through the adapter and cached weakly until
 * clearPhotoViewRef.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Extends ViewPager to block paging while the current photo is zoomed or panned.
 */
public class PhotoViewPager extends ViewPager {

  private PhotoPagerController pagerListener = null;
  private float downX;
  private int downScrollX;
  private PageDirection pendingDirection;
  /**
   * A null value means the next getCurrentPhotoView looks up the view again.
   */
  private WeakReference photoViewRef = null;

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The controller wraps this pager and is attached to each photo view when getCurrentPhotoView
    // first caches it.
    pagerListener = new PhotoPagerController(this);
  }

  @Override
  public final void endFakeDrag() {
    super.endFakeDrag();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean result = false;
    if (ev == null) {
      result = super.onInterceptTouchEvent(ev);
    }
    else {
      if (!isPagingBlocked()) {
        if (isFakeDragging()) {
          // Ends any leftover fake drag before normal handling resumes.
          super.endFakeDrag();
        }
        // An ArrayIndexOutOfBoundsException thrown by ViewPager is swallowed, and the method then
        // returns false.
        try {
          result = super.onInterceptTouchEvent(ev);
        }
        catch (ArrayIndexOutOfBoundsException e) {
          // Ignored.
        }
      }
      else {
        int action = (ev.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN) {
          // Later move events measure against the finger x and page scroll saved here.
          downX = ev.getX();
          downScrollX = getScrollX();
        }
        else if (action == MotionEvent.ACTION_MOVE) {
          float x = ev.getX();
          if (isFakeDragging()) {
            // A finger moving against the pending direction (for example rightward after goToNext)
            // ends the fake drag and blocks paging again.
            if ((pendingDirection == PageDirection.TO_PREVIOUS && x < downX) ||
                (pendingDirection == PageDirection.TO_NEXT && x > downX)) {
              super.endFakeDrag();
              setPagingBlocked(getCurrentPhotoView(), true);
            }
            else {
              // Let the page follow the finger.
              float dX = x - downX;
              // Example: downScrollX 1000, downX 500, x 400 gives pageX 1100; at scroll 1000
              // fakeDragBy(-100) moves the scroll to 1100.
              float pageX = downScrollX - dX;
              float dXPage = getScrollX() - pageX;
              if (isFakeDragging()) {
                fakeDragBy(dXPage);
              }
            }
          }
        }
        else if (action == MotionEvent.ACTION_UP) {
          if (isFakeDragging()) {
            super.endFakeDrag();
          }
        }
      }
    }
    return result;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean result = false;
    // While paging is blocked the pager consumes no touch and returns false.
    if (!isPagingBlocked()) {
      if (isFakeDragging()) {
        super.endFakeDrag();
      }
      result = super.onTouchEvent(ev);
    }
    return result;
  }

  public final void goToPrevious() {
    setPendingDirection(PageDirection.TO_PREVIOUS);
  }

  public final void goToNext() {
    setPendingDirection(PageDirection.TO_NEXT);
  }

  private void setPendingDirection(final PageDirection pendingDirection) {
    this.pendingDirection = pendingDirection;
    beginFakeDrag();
  }

  private PhotoPagerImageView getCurrentPhotoView() {
    if (photoViewRef == null) {
      // The current page's item is cast to PhotoViewerFragment; its photo view receives the
      // controller when first cached.
      PhotoViewerFragment fragment = (PhotoViewerFragment) getAdapter().instantiateItem(this, getCurrentItem());
      PhotoPagerImageView newPhotoViewRef = fragment.getPhotoView();
      if (newPhotoViewRef != null) {
        photoViewRef = new WeakReference(newPhotoViewRef);
        newPhotoViewRef.setListener(pagerListener);
      }
    }
    return photoViewRef != null ? (PhotoPagerImageView) photoViewRef.get() : null;
  }

  public final void clearPhotoViewRef() {
    photoViewRef = null;
  }

  public final void setPagingBlocked(ImageView photoView, boolean blocked) {
    // The state is stored on the view itself; unblocking also ends any fake drag in progress.
    photoView.setTag(R.id.pager_tag, blocked);
    if (!blocked && isFakeDragging()) {
      super.endFakeDrag();
    }
  }

  private boolean isPagingBlocked() {
    PhotoPagerImageView currentPhotoView = getCurrentPhotoView();
    if (currentPhotoView != null) {
      Object tag = currentPhotoView.getTag(R.id.pager_tag);
      // A missing or non-Boolean tag counts as not blocked.
      return tag instanceof Boolean && (Boolean) tag;
    }
    return false;
  }
}
