package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the included dialog top bar: a title, a message and two buttons under a ConstraintLayout
 * root. NoticePopup builds it from the same four lookups.
 */
public final class IncludeTopBarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /** The confirm button. */
    public final ShapeTextView tvNormalCover;

    /** The cancel button. */
    public final ShapeTextView tvSpace;

    /** The message under the title. */
    public final TextView tvGrade;

    public final TextView tvTitle;

    public IncludeTopBarBinding(ConstraintLayout rootLayout, ShapeTextView firstButton, ShapeTextView secondButton, TextView tvMessage, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvNormalCover = firstButton;
        this.tvSpace = secondButton;
        this.tvGrade = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Requires the four children in order; the first one missing causes a NullPointerException
     * naming its id.
     */
    public static IncludeTopBarBinding bind(View view) {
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
