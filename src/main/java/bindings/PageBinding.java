/*
 * Inflates the drawer layout and looks its views up by ID once, keeping them in final fields. The
 * VIP banner's include is bound as a nested MineVipBannerBinding, and getRoot returns the root
 * ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the side drawer (fragment_mine_drawer): the avatar behind its tap target, the user's
 * name and ID, the VIP marks, the VIP banner and the list of buttons.
 */
public final class PageBinding implements ViewBinding {
    public final ConstraintLayout drawerCl;
    /** The avatar's frame; a tap on it opens the login for a logged-out user. */
    public final RoundImageView coverImage;
    public final ImageView drawerIvAvatar;
    /** The mark on the avatar for the top VIP levels. */
    public final ImageView avatarImage;
    /** The user's name; a tap on it opens the login for a logged-out user. */
    public final ShapeTextView secondButton;
    /** The user's ID. */
    public final ShapeTextView firstButton;
    public final ImageView vipBadge;
    /** The badge of the top VIP levels. */
    public final ImageView firstIcon;
    public final MineVipBannerBinding includedLayout;
    public final RecyclerView drawerRvButtonGroup;

    private PageBinding(ConstraintLayout rootView) {
        this.drawerCl = rootView;
        this.coverImage = rootView.findViewById(R.id.drawer_cover_image);
        this.drawerIvAvatar = rootView.findViewById(R.id.drawer_iv_avatar);
        this.avatarImage = rootView.findViewById(R.id.drawer_iv_avatar_frame);
        this.secondButton = rootView.findViewById(R.id.drawer_tv_name);
        this.firstButton = rootView.findViewById(R.id.drawer_tv_id);
        this.vipBadge = rootView.findViewById(R.id.drawer_iv_vip_badge);
        this.firstIcon = rootView.findViewById(R.id.drawer_iv_svip_badge);
        // The include is found by its include ID and wrapped without inflating, so the nested
        // binding shares this view hierarchy.
        this.includedLayout = MineVipBannerBinding.bind(rootView.findViewById(R.id.drawer_vip_banner));
        this.drawerRvButtonGroup = rootView.findViewById(R.id.drawer_rv_button_group);
    }

    public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the parent only supplies layout params and the caller adds
        // the root itself. The cast throws if the layout's root is not a ConstraintLayout.
        return new PageBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_mine_drawer, parent, false));
    }

    @Override
    public View getRoot() {
        return drawerCl;
    }
}
