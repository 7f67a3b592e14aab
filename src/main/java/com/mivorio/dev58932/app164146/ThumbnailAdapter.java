/*
 * Feeds the index grid. It loads thumbnail file names from a string-array resource and builds or
 * reuses one cell per name. Each cell's image comes from ImageLoader, either at once from the
 * returned drawable or later through a ViewImageCallback that matches against the ImageView's tag.
 */
package com.mivorio.dev58932.app164146;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ThumbnailAdapter extends BaseAdapter {
    final Gallery7916_Index index;
    private ImageLoader imageLoader = null;
    private final LayoutInflater inflater;
    private Context context;
    String[] fileNames;
    /**
     * The file list is read once, in the constructor, so changing this afterwards has no effect
     * unless fileNames is reloaded.
     */
    int resourceId = R.array.Gallery7916_photo_index_files;
    Resources resources;

    public ThumbnailAdapter(Gallery7916_Index index, Context context) {
        this.index = index;
        this.resources = index.getResources();
        this.fileNames = resources.getStringArray(resourceId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.create(context);
    }

    /**
     * The item count equals the number of file names in the resource array.
     */
    public final int getCount() {
        return fileNames.length;
    }

    /**
     * No item objects are exposed; callers work with positions, which getItemId returns unchanged.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View convertView, ViewGroup viewgroup) {
        View thumbnailView;
        // A negative position yields no view.
        if(i >= 0) {
            if(convertView == null) {
                if(inflater != null) {
                    thumbnailView = inflater.inflate(R.layout.index_grid_entry, viewgroup, false);
                    if(thumbnailView != null) {
                        ThumbnailHolder holder = new ThumbnailHolder();
                        
                        holder.thumbnail = (ImageView)thumbnailView.findViewById(R.id.thumbnail);
                        // Cells are square, with sides of index.thumbnailSize; this is set only
                        // when a view is first inflated, and reused views keep it.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.thumbnailSize, index.thumbnailSize));
                        
                        // The holder rides on the cell's tag, so recycled cells skip findViewById.
                        thumbnailView.setTag(holder);
                    }
                } else {
                    thumbnailView = null;
                }
            } else {
                thumbnailView = convertView;
            }
            if(thumbnailView != null) {
                ThumbnailHolder holder = (ThumbnailHolder)thumbnailView.getTag();
                if(holder != null) {
                    if(holder.thumbnail != null) {
                        String path = Gallery7916.PHOTO_DIR + fileNames[i];
                        ImageCallback callback = new ViewImageCallback(holder.thumbnail, path);
                        // The expected path is tagged before the load, so a late callback for a
                        // previous path on a recycled cell is ignored.
                        holder.thumbnail.setTag(path);
                        // A non-null result is applied immediately. Clearing the tag then makes
                        // any later callback for this path a no-op.
                        BitmapDrawable drawable = imageLoader.load(path, callback);
                        if(drawable != null) {
                            holder.thumbnail.setImageDrawable(drawable);
                            holder.thumbnail.setTag(null);
                        }
                    }
                }
            }
        } else {
            thumbnailView = null;
        }
        return thumbnailView;
    }
}
