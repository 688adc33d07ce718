/*
 * Holds a ComicScaleImageView root and a second reference of the same type. There is no bind
 * method, so callers pass both views to the constructor.
 */
package ui.comic;

import android.view.View;

import binding.ViewBinding;

import com.evrimex.reader.comic.view.ComicScaleImageView;

public final class ComicScaleBinding implements ViewBinding {
  public final ComicScaleImageView rootView;

  public final ComicScaleImageView firstImage;

  public ComicScaleBinding(
      ComicScaleImageView rootView,
      ComicScaleImageView firstImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
