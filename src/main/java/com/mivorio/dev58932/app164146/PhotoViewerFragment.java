/*
 * Reads the file name, title, caption and initial caption visibility from the arguments that
 * newInstance writes; the caption visibility is also saved and restored with instance state.
 * onCreateView clears the photo view and loads the image through the shared ImageLoader, showing a
 * returned drawable at once. The text panel is shown only when captions are visible and a title or
 * a caption exists. onDestroyView clears the image and drops the view reference, so getPhotoView
 * returns null afterwards.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fragment that shows a single photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
  String fileName;
  /**
   * This is static, so every newInstance call replaces it for all instances. A fragment that the
   * system recreates without newInstance, after the process was gone, creates one for its view.
   */
  private static ImageLoader sImageLoader = null;
  private PhotoPagerImageView photoView = null;
  /**
   * saveEnabled and wallpaperEnabled both start true and nothing here changes them; they control
   * the context menu items.
   */
  private boolean saveEnabled = true;
  private boolean wallpaperEnabled = true;
  private String mTitle = "";
  private String mCaption = "";
  /**
   * False only when both the title and the caption are empty strings.
   */
  private boolean hasText;
  private boolean mCaptionVisible = true;
  private boolean mCaptionAnimating = false;

  /**
   * Used to create this fragment.
   * @return A new instance of fragment PhotoViewerFragment.
   */
  static PhotoViewerFragment newInstance(
          final String fileName,
          final String title,
          final String caption,
          final boolean captionVisible,
          final ImageLoader imageLoader) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString("filename", fileName);
    args.putString("title", title);
    args.putString("caption", caption);
    // onCreate, onSaveInstanceState and onCreateView read this same key string, so every use must
    // match exactly.
    args.putBoolean("initial_caption_visibiliity", captionVisible);
    fragment.setArguments(args);
    // Shared by all instances.
    PhotoViewerFragment.sImageLoader = imageLoader;
    return fragment;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments the defaults are "missing.png", empty texts and a visible caption.
    fileName = getArguments() != null ? getArguments().getString("filename") : "missing.png";
    mTitle = getArguments() != null ? getArguments().getString("title") : "";
    mCaption = getArguments() != null ? getArguments().getString("caption") : "";
    mCaptionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;
    if (savedInstanceState != null) {
      // A saved value overrides the argument, so the user's caption toggle survives recreation.
      mCaptionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", mCaptionVisible);
    }
    hasText = !(mTitle.equals("") && mCaption.equals(""));
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putBoolean("initial_caption_visibiliity", mCaptionVisible);
    }
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                      final Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_photo_viewer, container, false);
    if (view != null) {
      photoView = (PhotoPagerImageView) view.findViewById(R.id.photo);
      // Any bitmap still held by the view is recycled and cleared before the new load.
      photoView.recycle();
      photoView.setImageDrawable(null);
      photoView.setBackgroundDrawable(null);
      final PhotoImageCallback callback = new PhotoImageCallback(photoView, fileName);
      // The tag is removed when a bitmap is available at once; otherwise it stays, and the
      // callback holds the view and the file name.
      photoView.setTag(fileName);
      if (sImageLoader == null) {
        // Created here when newInstance was never called in this process.
        sImageLoader = ImageLoader.create(getActivity());
      }
      BitmapDrawable bitmapDrawable = sImageLoader.load(fileName, callback);
      if (bitmapDrawable != null) {
        photoView.setBitmap(bitmapDrawable.getBitmap());
        photoView.setTag(null);
      }
      if (saveEnabled || wallpaperEnabled) {
        view.setOnCreateContextMenuListener(this);
      }
      TextView txtTitle = (TextView) view.findViewById(R.id.title);
      if (txtTitle != null) {
        txtTitle.setText(mTitle);
      }
      TextView txtCaption = (TextView) view.findViewById(R.id.caption);
      if (txtCaption != null) {
        txtCaption.setText(Html.fromHtml(mCaption));
      }
      if (savedInstanceState != null) {
        mCaptionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", mCaptionVisible);
      }
      SlidingPanel textHolder = (SlidingPanel) view.findViewById(R.id.textHolder);
      if (textHolder != null) {
        // The panel shows only if captions are wanted and there is text to show.
        boolean reallyVisibleNow = mCaptionVisible && hasText;
        // Passing false applies the state without animation on creation.
        textHolder.setVisible(reallyVisibleNow, false);
      }
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    if (photoView != null) {
      photoView.setImageDrawable(null);
      photoView.setBackgroundDrawable(null);
      // Dropping the reference makes getPhotoView return null once the view is gone.
      photoView = null;
    }
    super.onDestroyView();
  }

  /**
   * The flag is stored even without a view, so a later onCreateView applies it.
   */
  public final void setCaptionVisible(boolean visible, boolean willAnimate) {
    mCaptionVisible = visible;
    View view = getView();
    if (view != null) {
      mCaptionAnimating = false;
      SlidingPanel textHolder = (SlidingPanel) view.findViewById(R.id.textHolder);
      if (textHolder != null) {
        boolean reallyVisibleNow = visible && hasText;
        textHolder.setVisible(reallyVisibleNow, willAnimate);
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // Gallery7916 acts on the chosen item for the current page.
    if (wallpaperEnabled) {
      menu.add(0, R.id.set_wallpaper, 0, "Set as wallpaper");
    }
    if (saveEnabled) {
      menu.add(0, R.id.save_photo, 0, "Save");
    }
  }

  public final PhotoPagerImageView getPhotoView() {
    return photoView;
  }

  @Override
  public final void onActivityCreated(Bundle outState) {
    super.onActivityCreated(outState);
  }
}
