/*
 * Binds a ConstraintLayout root holding an image view (R.id.im_qu) and a text view
 * (R.id.xieyitext). bind casts the root, looks up R.id.im_qu and then R.id.xieyitext, and throws
 * NullPointerException naming the first one with no matching child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextRowBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageTextRowBinding bind(View rootView) {
        // Casting first means a root of the wrong type fails with ClassCastException before either
        // child is searched.
        var contentLayout = (ConstraintLayout) rootView;

        var id = R.id.im_qu;
        missingId:
        {
            var imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Reassigned before searching, so a miss here reports xieyitext, not im_qu.
            id = R.id.xieyitext;
            var textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ImageTextRowBinding(contentLayout, imageView, textView);
        }
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
