/*
 * Binds a ConstraintLayout root holding an image view (R.id.iv_item) and a text view
 * (R.id.xieyitext). bind casts the root first, then looks both children up in order, and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView descriptionText;

    public ImageTextItemBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView descriptionText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageTextItemBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when both children exist.
        var contentLayout = (ConstraintLayout) rootView;

        var id = R.id.iv_item;
        missingId:
        {
            var imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.xieyitext;
            var descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new ImageTextItemBinding(contentLayout, imageView, descriptionText);
        }
        // Reached only through break missingId; id is R.id.iv_item if the first lookup failed,
        // otherwise R.id.xieyitext.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
