/*
 * Finds the ranking screen's views in the private constructor, which only inflate reaches, using a
 * plain findViewById on the inflated root for each field. The two alias fields hold the very same
 * objects as banner and pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dratedor.oversea.comic.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of the ranking screen (layout activity_ranking): the rank types' banner over one page per
 * rank type. The code reads the banner also as {@link #indicator} and the pages also as
 * {@link #viewPager}.
 */
public final class RankingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBannerBg;
    @NonNull
    public final ImageView ivCharacter;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final BannerViewPager<Integer> banner;
    @NonNull
    public final BannerViewPager<Integer> indicator;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ViewPager2 viewPager;

    @SuppressWarnings("unchecked")
    private RankingBinding(@NonNull View root) {
        rootView = (ConstraintLayout) root;
        ivBannerBg = root.findViewById(R.id.ivBannerBg);
        ivCharacter = root.findViewById(R.id.ivCharacter);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivBack = root.findViewById(R.id.ivBack);
        // The cast to BannerViewPager<Integer> is unchecked because the type argument is erased at
        // run time, so only the raw BannerViewPager class is verified; this is why the constructor
        // suppresses the warning.
        banner = (BannerViewPager<Integer>) root.findViewById(R.id.banner);
        // indicator and banner are one object, so a listener, adapter or page change made through
        // either is seen through both. The same holds for pager and viewPager below.
        indicator = banner;
        pager = root.findViewById(R.id.pager);
        viewPager = pager;
    }

    @NonNull
    public static RankingBinding inflate(@NonNull LayoutInflater inflater) {
        return new RankingBinding(inflater.inflate(R.layout.activity_ranking, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
