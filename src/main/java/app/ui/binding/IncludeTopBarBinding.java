/*
 * Serves two layouts from one class. bind first probes for the release list; if it is there, bind
 * fills the release popup's list, see-more view and close icon. Otherwise it requires the top
 * bar's four views and fills those. Each constructor sets the other layout's fields to null, so a
 * caller must know which layout it bound before reading a field. Failures raise a
 * NullPointerException with the resource name of the view not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the included dialog top bar: a title, a message and two buttons under a ConstraintLayout
 * root. NoticePopup builds it from the same four lookups.
 */
public final class IncludeTopBarBinding implements ViewBinding {
    /**
     * Shared by both layouts and set by both constructors; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /** The confirm button. */
    public final ShapeTextView tvNormalCover;

    /** The cancel button. */
    public final ShapeTextView tvSpace;

    /** The message under the title. */
    public final TextView tvGrade;

    public final TextView tvTitle;

    /**
     * ComicReleasePopup's layout (popup_comic_release): the comics, the see-more button and close,
     * read through their getters; null for the top bar.
     */
    private final RecyclerView rvReleaseVerCon;
    /**
     * Held as a plain View, so a view of any type with that id binds.
     */
    private final View tvToSee;
    private final ImageView ivClose;

    /**
     * Parameters are stored under different field names: firstButton goes to tvNormalCover,
     * secondButton to tvSpace and tvMessage to tvGrade. Swapping the two buttons in a call
     * compiles but swaps confirm and cancel.
     */
    public IncludeTopBarBinding(ConstraintLayout rootLayout, ShapeTextView firstButton, ShapeTextView secondButton, TextView tvMessage, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvNormalCover = firstButton;
        this.tvSpace = secondButton;
        this.tvGrade = tvMessage;
        this.tvTitle = tvTitle;
        this.rvReleaseVerCon = null;
        this.tvToSee = null;
        this.ivClose = null;
    }

    /** ComicReleasePopup's views; the top bar's own are null. */
    public IncludeTopBarBinding(ConstraintLayout rootLayout, RecyclerView rvReleaseVerCon, View tvToSee, ImageView ivClose) {
        this.rootLayout = rootLayout;
        this.tvNormalCover = null;
        this.tvSpace = null;
        this.tvGrade = null;
        this.tvTitle = null;
        this.rvReleaseVerCon = rvReleaseVerCon;
        this.tvToSee = tvToSee;
        this.ivClose = ivClose;
    }

    public RecyclerView getRvReleaseVerCon() {
        return rvReleaseVerCon;
    }

    public View getTvToSee() {
        return tvToSee;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    /**
     * A layout with the release list binds ComicReleasePopup's views. Otherwise
     * requires the four children in order; the first one missing causes a NullPointerException
     * naming its id.
     */
    public static IncludeTopBarBinding bind(View view) {
        // Whether this list is present decides which layout is being bound, so a top-bar layout
        // holding a view with this id would be bound as the release popup.
        RecyclerView rvReleaseVerCon = ViewBindings.findChildViewById(view, R.id.rv_release_ver_con);
        if (rvReleaseVerCon != null) {
            View tvToSee = ViewBindings.findChildViewById(view, R.id.tv_to_see);
            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
            // Both remaining lookups run before the check. When both are missing, the message
            // names tv_to_see, since it is tested first.
            if (tvToSee == null || ivClose == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                        .getResourceName(tvToSee == null ? R.id.tv_to_see : R.id.iv_close)));
            }
            return new IncludeTopBarBinding((ConstraintLayout) view, rvReleaseVerCon, tvToSee, ivClose);
        }
        // id starts at the first lookup and is reassigned before each later one, so the throw
        // below names whichever lookup came back null.
        int id = 2131362841;
        ShapeTextView firstButton = ViewBindings.findChildViewById(view, 2131362841);
        if (firstButton != null) {
            id = 2131362862;
            ShapeTextView secondButton = ViewBindings.findChildViewById(view, 2131362862);
            if (secondButton != null) {
                id = 2131362961;
                TextView tvMessage = ViewBindings.findChildViewById(view, 2131362961);
                if (tvMessage != null) {
                    id = 2131362988;
                    TextView tvTitle = ViewBindings.findChildViewById(view, 2131362988);
                    if (tvTitle != null) {
                        // The root is cast to ConstraintLayout without a check in both branches.
                        return new IncludeTopBarBinding((ConstraintLayout) view, firstButton, secondButton, tvMessage, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
