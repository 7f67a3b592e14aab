/*
 * Lets a photo view drive its surrounding PhotoViewPager. It can freeze or release paging for one
 * image view, step pages, and ask whether the pager is fake dragging. The image view is held
 * weakly and must be set through setImageView before blocking does anything.
 */
package com.mivorio.dev58932.app164146;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
    private PhotoViewPager photoPager = null;
    private WeakReference imageViewRef = null;

    public PhotoPagerController(PhotoViewPager viewPager) {
        photoPager = viewPager;
        // Leaves a non-null reference that holds no view, so getImageView returns null until a
        // real view is set.
        setImageView(null);
    }

    public final void setImageView(ImageView imageView) {
        // Each call replaces the reference, and the previous view is dropped.
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    private ImageView getImageView() {
        return imageViewRef != null  ? (ImageView) imageViewRef.get() : null;
    }

    /**
     * This does nothing unless both an image view and a pager are present. The pager keys the
     * block by the view, so allowPaging must pass the same view.
     */
    public final void blockPaging() {
        ImageView view = getImageView();
        if(view != null) {
            if(photoPager != null) {
                photoPager.setPagingBlocked(view, true);
            }
        }
    }

    /**
     * Lifts the paging block that blockPaging sets.
     */
    public final void allowPaging() {
        ImageView view = getImageView();
        if(view != null) {
            if(photoPager != null) {
                photoPager.setPagingBlocked(view, false);
            }
        }
    }

    /**
     * Calls with no pager attached are ignored.
     */
    public final void goToPrevious() {
        if(photoPager != null) {
            photoPager.goToPrevious();
        }
    }

    public final void goToNext() {
        if(photoPager != null) {
            photoPager.goToNext();
        }
    }

    /**
     * True while the pager itself moves the page by a fake drag, so the photo stops panning
     * sideways. Returns false when no pager is attached.
     */
    public final boolean isPageDragging() {
        boolean isPageDragging = false;
        if(photoPager != null) {
            isPageDragging = photoPager.isFakeDragging();
        }
        return isPageDragging;
    }
}
