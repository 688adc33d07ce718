/*
 * Binds a LinearLayout row's avatar ImageView and its two TextViews, info_text and name_text. bind
 * finds them below the root in that order and returns a binding only if all three exist; the root
 * itself is cast, not searched for.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A buyer's comment on the VIP screen: avatar, name and what they wrote. (item_vip_user_comment) */
public final class ItemVipUserCommentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCommentAvatar;
    public final TextView infoText;
    public final TextView nameText;

    /**
     * Parameters run in the order bind finds the views: avatar, info, then name. Passing info and
     * name swapped still compiles, since both are TextViews, but puts each text in the other's
     * field.
     */
    public ItemVipUserCommentBinding(LinearLayout rootView, ImageView ivCommentAvatar, TextView infoText, TextView nameText) {
        this.rootView = rootView;
        this.ivCommentAvatar = ivCommentAvatar;
        this.infoText = infoText;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemVipUserCommentBinding bind(View rootView) {
        int id;
        // If the avatar is absent, id stays iv_comment_avatar and neither text view is searched
        // before the throw.
        missingId: {
            id = R.id.iv_comment_avatar;
            ImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentAvatar == null) {
                break missingId;
            }
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            return new ItemVipUserCommentBinding((LinearLayout) rootView, ivCommentAvatar, infoText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
