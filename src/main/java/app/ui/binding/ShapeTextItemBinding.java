/*
 * Binds one of three popup layouts that share a ShapeConstraintLayout root and a ShapeTextView,
 * and records which layout it found in variant. bind tries the layouts in order: the go-VIP and
 * retry-later pair (variant 0), then the invite-code close and confirm pair (variant 1), then a
 * third layout found by numeric ids (variant 2). The second View is kept only for variants 0 and
 * 1. The getters read the same two fields whatever the variant, so which getter has meaning
 * depends on the layout that was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

public final class ShapeTextItemBinding
implements ViewBinding {
    // Layout variant; every variant uses the same root view.
    public final int variant;
    public final ShapeConstraintLayout rootView;
    public final ShapeTextView shapeTextView;
    /** VipPromptPopup's retry-later button (popup_vip_prompt) or InviteCodeTipPopup's close view; null in the other layouts. */
    private final View tvRetryLater;

    /**
     * The view argument is kept as tvRetryLater (VipPromptPopup's layout), with the root, the text view and n.
     */
    public ShapeTextItemBinding(ShapeConstraintLayout shapeConstraintLayout, View view, ShapeTextView shapeTextView, int n) {
        this.variant = n;
        this.rootView = shapeConstraintLayout;
        this.shapeTextView = shapeTextView;
        this.tvRetryLater = view;
    }

    /**
     * Used only for the third layout. variant is fixed at 2 and the extra view is left null.
     */
    public ShapeTextItemBinding(ShapeConstraintLayout shapeConstraintLayout, ShapeTextView shapeTextView) {
        this.variant = 2;
        this.rootView = shapeConstraintLayout;
        this.shapeTextView = shapeTextView;
        this.tvRetryLater = null;
    }

    public static ShapeTextItemBinding bind(View view) {
        // VipPromptPopup's layout (popup_vip_prompt) holds just its two buttons: variant 0.
        ShapeTextView goVip = ViewBindings.findChildViewById(view, R.id.tv_go_vip);
        View retryLater = ViewBindings.findChildViewById(view, R.id.tv_retry_later);
        // Both views must be present. If only one is found, bind falls through to the next layout
        // instead of throwing.
        if (goVip != null && retryLater != null) {
            return new ShapeTextItemBinding((ShapeConstraintLayout) view, retryLater, goVip, 0);
        }
        // InviteCodeTipPopup's layout (popup_invite_code_tip): its close and confirm views, variant 1.
        View close = ViewBindings.findChildViewById(view, R.id.invita_code_tip_close);
        ShapeTextView confirm = ViewBindings.findChildViewById(view, R.id.invita_code_tip_confirm);
        // Reached only when the first pair was incomplete. Only the first two layouts can produce
        // a binding with a non-null second view.
        if (close != null && confirm != null) {
            return new ShapeTextItemBinding((ShapeConstraintLayout) view, close, confirm, 1);
        }
        // Only this last layout can throw. n starts at its first id, so a view that matches none
        // of the layouts reports 2131362337 as missing, not any of the popup ids.
        int n = 2131362337;
        if ((ImageView)ViewBindings.findChildViewById(view, 2131362337) != null) {
            n = 2131362903;
            ShapeTextView shapeTextView = (ShapeTextView)ViewBindings.findChildViewById(view, 2131362903);
            if (shapeTextView != null) {
                n = 2131362904;
                // The three text views here are presence-only checks. Only the ShapeTextView found
                // under 2131362903 is kept.
                if ((TextView)ViewBindings.findChildViewById(view, 2131362904) != null) {
                    n = 2131362905;
                    if ((TextView)ViewBindings.findChildViewById(view, 2131362905) != null) {
                        n = 2131362906;
                        if ((TextView)ViewBindings.findChildViewById(view, 2131362906) != null) {
                            return new ShapeTextItemBinding((ShapeConstraintLayout)view, shapeTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /** VipPromptPopup's go-VIP button, the shape text of its layout. */
    public ShapeTextView getTvGoVip() {
        return shapeTextView;
    }

    /**
     * Returns the shared second-view field. In variant 1 that field holds the close view, and in
     * variant 2 it is null.
     */
    public View getTvRetryLater() {
        return tvRetryLater;
    }

    /** InviteCodeTipPopup's close view (variant 1). */
    public View getInvitaCodeTipClose() {
        return tvRetryLater;
    }

    /** InviteCodeTipPopup's confirm button (variant 1). */
    public ShapeTextView getInvitaCodeTipConfirm() {
        return shapeTextView;
    }

    @Override
    public final View getRoot() {
        // Every case returns the same root, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
