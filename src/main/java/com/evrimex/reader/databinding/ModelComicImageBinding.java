/*
 * Holds the inflated comic page view in two fields, rootView and image, both passed to the
 * constructor. getRoot hands back rootView as the layout's top view.
 */
package com.evrimex.reader.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.evrimex.reader.comic.view.ComicScaleImageView;

/**
 * Binding of the comic page layout (model_comic_image): the root is the page's scale image view
 * itself, so root and image are the same view.
 */
public final class ModelComicImageBinding implements ViewBinding {
    public final ComicScaleImageView rootView;

    public final ComicScaleImageView image;

    public ModelComicImageBinding(ComicScaleImageView rootView, ComicScaleImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public ComicScaleImageView getRoot() {
        return rootView;
    }
}
