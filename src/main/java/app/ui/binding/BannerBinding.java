/*
 * Wraps a view tree whose root is a ConstraintLayout holding one BannerViewPager, found by
 * R.id.banner_pager. bind looks the pager up under the given root and either returns a binding
 * holding both views or throws NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBindings;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BannerViewPager bannerPager;

    public BannerBinding(
            ConstraintLayout rootView,
            BannerViewPager bannerPager
    ) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BannerBinding bind(View rootView) {
        var id = R.id.banner_pager;
        missingId:
        {
            BannerViewPager bannerPager = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                // Leaves the labelled block, so control reaches the throw below with id still set
                // to R.id.banner_pager.
                break missingId;
            }

            return new BannerBinding((ConstraintLayout) rootView, bannerPager);
        }
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
