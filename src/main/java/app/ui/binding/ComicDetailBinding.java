/*
 * Inflates a comic detail layout and keeps ten of its views in final public fields, so callers can
 * reach them without repeated lookups. inflate builds the view tree without attaching it to
 * parent. It then looks up each required child in a fixed order and binds the included top bar
 * through IncludeTopBarBinding.bind before the other views. The local i always holds the ID being
 * looked up, so the thrown NullPointerException names the first view that was missing. getRoot
 * returns the inflated root, and the caller must add it to a hierarchy itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/**
 * Every field is final and set once by the constructor, so each inflated tree needs its own
 * binding instance.
 */
public final class ComicDetailBinding implements ViewBinding {
    public final ImageView avatarImage;

    public final RoundImageView coverImage;

    public final ConstraintLayout contentLayout;

    public final IncludeTopBarBinding includedLayout;

    public final ShapeTextView firstButton;

    public final ImageView firstIcon;

    public final ShapeRecyclerView recyclerView;

    public final ShapeFrameLayout rootLayout;

    public final ShapeTextView secondButton;

    public final ImageView secondIcon;

    /**
     * The parameter order differs from the field declaration order: rStr and wStr become
     * firstButton and secondButton, and rIcon and wIcon become firstIcon and secondIcon. Keep call
     * sites in this order when adding views.
     */
    public ComicDetailBinding(ShapeFrameLayout shapeFrameLayout, IncludeTopBarBinding topBar, ConstraintLayout constraintLayout, RoundImageView img, ImageView avatar, ShapeRecyclerView rv, ShapeTextView rStr, ShapeTextView wStr, ImageView rIcon, ImageView wIcon) {
        this.rootLayout = shapeFrameLayout;
        this.includedLayout = topBar;
        this.contentLayout = constraintLayout;
        this.coverImage = img;
        this.avatarImage = avatar;
        this.recyclerView = rv;
        this.firstButton = rStr;
        this.secondButton = wStr;
        this.firstIcon = rIcon;
        this.secondIcon = wIcon;
    }

    public static ComicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params. The root is cast to
        // ShapeFrameLayout when the binding is built, so the layout's top element must be of that
        // type or a ClassCastException follows.
        View view = inflater.inflate(2131558543, parent, false);
        int i = 2131362081;
        // Each lookup runs only after the previous one succeeded. A null at any step falls through
        // to the single throw below, with i still set to that step's ID.
        View includedLayout = ViewBindings.findChildViewById(view, 2131362081);
        if (includedLayout != null) {
            // The included top bar gets its own binding, and that bind call can itself throw if
            // one of its views is missing.
            IncludeTopBarBinding includedBinding = IncludeTopBarBinding.bind(includedLayout);
            i = 2131362082;
            ConstraintLayout comicInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362082);
            if (comicInfoLayout != null) {
                i = 2131362083;
                RoundImageView coverImage = (RoundImageView) ViewBindings.findChildViewById(view, 2131362083);
                if (coverImage != null) {
                    i = 2131362084;
                    ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, 2131362084);
                    if (avatarImage != null) {
                        i = 2131362085;
                        ShapeRecyclerView rv = (ShapeRecyclerView) ViewBindings.findChildViewById(view, 2131362085);
                        if (rv != null) {
                            i = 2131362086;
                            ShapeTextView firstButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131362086);
                            if (firstButton != null) {
                                i = 2131362087;
                                ShapeTextView secondButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131362087);
                                if (secondButton != null) {
                                    i = 2131362387;
                                    ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362387);
                                    if (firstIcon != null) {
                                        i = 2131362388;
                                        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362388);
                                        if (secondIcon != null) {
                                            return new ComicDetailBinding((ShapeFrameLayout) view, includedBinding, comicInfoLayout, coverImage, avatarImage, rv, firstButton, secondButton, firstIcon, secondIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the
        // numeric ID held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
