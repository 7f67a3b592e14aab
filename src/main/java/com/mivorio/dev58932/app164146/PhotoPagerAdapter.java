/*
 * Supplies one photo viewer fragment per entry of the photo file array, built from the matching
 * title and caption entries plus the gallery's current caption flag and image loader. The page
 * count always follows the file array's length. instantiateItem records a weak reference per
 * position, so getCachedFragment can reach a live page without keeping it alive. destroyItem
 * clears that reference, so callers get null for torn-down pages.
 */
package com.mivorio.dev58932.app164146;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final Gallery7916 gallery;
    /**
     * Raw map from boxed Integer position to a WeakReference of the fragment, so values are cast
     * on every read.
     */
    private Map fragmentRefs;

    public PhotoPagerAdapter(Gallery7916 galleryActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.gallery = galleryActivity;
        this.fragmentRefs = new HashMap();
    }

    @Override
    public final int getCount() {
        return this.gallery.getResources().getStringArray(R.array.Gallery7916_photo_files).length;
    }

    /**
     * Title and caption arrays are read at the same position, so each must be at least as long as
     * the file array or this throws. Caption visibility and the image loader are copied at
     * creation, so later changes must be pushed to existing fragments.
     */
    @Override
    public final Fragment getItem(int position) {
        Resources resources = this.gallery.getResources();
        if (resources == null)
            return null;
        String[] photoFiles = resources.getStringArray(R.array.Gallery7916_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Gallery7916_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Gallery7916_photo_captions);
        if ((photoFiles == null) || (photoTitles == null) || (photoCaptions == null))
            return null;
        String fileName = photoFiles[position];
        return PhotoViewerFragment.newInstance(Gallery7916.PHOTO_DIR + fileName, photoTitles[position], photoCaptions[position], this.gallery.captionVisible, this.gallery.imageLoader);
    }

    public final Fragment getCachedFragment(int position) {
        // The int position autoboxes to the same Integer key that instantiateItem stored.
        WeakReference reference = (WeakReference) this.fragmentRefs.get(position);
        // Null if the position was never instantiated, was cleared by destroyItem, or its fragment
        // was garbage collected.
        return reference != null ? (Fragment) reference.get() : null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference reference = (WeakReference) this.fragmentRefs.get(position);
        // The entry is cleared rather than removed, so the key stays but getCachedFragment returns
        // null for it.
        if (reference != null)
            reference.clear();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item != null) {
            // The cast assumes every page item is a PhotoViewerFragment, which is the only type
            // getItem creates.
            PhotoViewerFragment fragment = (PhotoViewerFragment) item;
            WeakReference previousReference = (WeakReference) this.fragmentRefs.get(position);
            if (previousReference != null) {
                // Clearing the replaced reference keeps a stale copy held elsewhere from reaching
                // a fragment this position no longer shows.
                previousReference.clear();
            }
            WeakReference reference = new WeakReference(fragment);
            this.fragmentRefs.put(position, reference);
        }
        return item;
    }
}
