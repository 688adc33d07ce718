/*
 * Builds a holder for a list screen by inflating its layout and fetching fifteen child views by
 * id. The constructor stores each view under a generic name, then copies six of them into second
 * fields under other names. Each alias and its generic field therefore point to the same view
 * object, and callers may read either one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a list screen with an app bar, a refresh layout, five lists and a state
 * layout, built by inflate from comic_list_screen.
 */
public final class ComicListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final ImageView imageView;

    public final ImageView avatarView;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final RecyclerView fourthList;

    public final RecyclerView fifthList;

    public final StateLayout stateLayout;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View dividerView;

    /** The names the category screen reads the views by (layout comic_list_screen). */
    public final Toolbar viewTopBar;

    /**
     * Same object as subtitleText; the constructor fills it from that parameter.
     */
    public final TextView filterText;

    public final RecyclerView rvCatalogTagList;

    public final RecyclerView rvCatalogTagUpdateStatus;

    public final RecyclerView rvCatalogTagHotOrNew;

    public final RecyclerView rvCatalogContent;

    public ComicListScreenBinding(
            ConstraintLayout rootView,
            AppBarLayout appBar,
            ConstraintLayout contentLayout,
            ImageView imageView,
            ImageView avatarView,
            SmartRefreshLayout refreshLayout,
            RecyclerView firstList,
            RecyclerView secondList,
            RecyclerView thirdList,
            RecyclerView fourthList,
            RecyclerView fifthList,
            StateLayout stateLayout,
            Toolbar toolbar,
            TextView titleText,
            TextView subtitleText,
            View dividerView
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.refreshLayout = refreshLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        // Aliases are assigned from the parameters, so they share identity with the generic
        // fields. secondList gets no alias, and thirdList, fourthList and fifthList map to the
        // update-status, hot-or-new and content lists in that order.
        this.viewTopBar = toolbar;
        this.filterText = subtitleText;
        this.rvCatalogTagList = firstList;
        this.rvCatalogTagUpdateStatus = thirdList;
        this.rvCatalogTagHotOrNew = fourthList;
        this.rvCatalogContent = fifthList;
    }

    public static ComicListScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout, or the
        // cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.comic_list_screen, null, false);
        // The findViewById results go straight into the constructor with no null test, so an id
        // absent from the layout leaves its field null, along with any alias copied from it. The
        // generic return type of findViewById takes each parameter's type, so a view of the wrong
        // type throws ClassCastException.
        return new ComicListScreenBinding((ConstraintLayout) root, root.findViewById(R.id.appBar),
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.imageView), root.findViewById(R.id.avatarView),
                root.findViewById(R.id.refreshLayout), root.findViewById(R.id.firstList), root.findViewById(R.id.secondList),
                root.findViewById(R.id.thirdList), root.findViewById(R.id.fourthList), root.findViewById(R.id.fifthList),
                root.findViewById(R.id.stateLayout), root.findViewById(R.id.toolbar), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText), root.findViewById(R.id.dividerView));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
