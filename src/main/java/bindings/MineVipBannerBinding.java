/*
 * Holds the VIP banner's views, found by ID under a given root. That root is the banner's tap
 * target and the binding's root.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/**
 * Binding of the drawer's VIP banner (include_mine_vip_banner): the whole banner is the tap target,
 * with the VIP state text and the mark shown for the top VIP levels.
 */
public final class MineVipBannerBinding implements ViewBinding {
    public final View bannerVipClickableRoot;
    public final TextView statusText;
    public final RoundImageView vipIcon;

    private MineVipBannerBinding(View rootView) {
        this.bannerVipClickableRoot = rootView;
        // findViewById returns null when the ID is missing under the root, so these final fields
        // may hold null.
        this.statusText = rootView.findViewById(R.id.tv_banner_vip_status);
        this.vipIcon = rootView.findViewById(R.id.iv_banner_vip_icon);
    }

    /** Binds the banner's root view (the include in the drawer's layout). */
    public static MineVipBannerBinding bind(View rootView) {
        // Nothing is inflated here; the caller passes a view that is already in a hierarchy.
        return new MineVipBannerBinding(rootView);
    }

    @Override
    public View getRoot() {
        return bannerVipClickableRoot;
    }
}
