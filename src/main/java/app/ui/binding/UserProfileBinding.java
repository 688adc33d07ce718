/*
 * Binds a profile card with a ShapeConstraintLayout root: a rounded avatar, a rating bar and two
 * text views. bind looks the four children up in order. The rating bar must be present but is not
 * kept, so the binding exposes only the avatar, the two texts and the root. The first missing
 * child throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dratedor.oversea.comic.view.custom.MineRatingBar;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootLayout;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    public UserProfileBinding(@NonNull ShapeConstraintLayout rootLayout, @NonNull RoundImageView avatarImage, @NonNull TextView nameText,
            @NonNull TextView infoText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        id = 2131362320;
        RoundImageView roundImageView = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362320);
        if (roundImageView != null) {
            id = 2131362597;
            // Presence check only; no field holds the rating bar, but binding fails without it.
            MineRatingBar mRatingBar = (MineRatingBar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362597);
            if (mRatingBar != null) {
                id = 2131362860;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362860);
                if (textView != null) {
                    id = 2131362861;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362861);
                    if (textView2 != null) {
                        // textView becomes nameText and textView2 becomes infoText; the root is
                        // cast here, after all four lookups succeed.
                        return new UserProfileBinding((ShapeConstraintLayout) view, roundImageView, textView, textView2);
                    }
                }
            }
        }
        // id holds the id of the failed lookup, so an absent rating bar is named even though it is
        // never stored.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
