/*
 * Groups the reader control panel's views into final fields so they can be shown, hidden and wired
 * without repeated lookups. The binding has no inflate or bind of its own. A caller must look up
 * all nineteen views and pass them to the constructor in its parameter order. getRoot returns the
 * panel's root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.view.custom.CustomSwitchView;
import com.dratedor.oversea.comic.view.custom.IconProgressBar;

/**
 * The reader's control panel (included in ComicViewBinding's layout): the top bar with the title,
 * the bottom bar with its buttons, and the brightness and progress sub-panels.
 */
public final class ComicPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout brightnessPanel;
    public final ConstraintLayout progressPanel;
    public final ImageView ivBack;
    public final ImageView ivBrightness;
    public final ImageView ivCatalog;
    public final ImageView ivCollect;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final ImageView ivProgress;
    public final IconProgressBar brightnessBar;
    public final IconProgressBar pageProgress;
    public final CustomSwitchView switchFollowSystem;
    public final CustomSwitchView switchNightMode;
    public final ConstraintLayout topPanel;
    public final TextView tvTitle;
    public final View navigationSpace;
    public final View statusSpace;

    /**
     * Assigns each argument to the field of the same name with no null checks, so a null passed in
     * surfaces when that field is used. Many neighbouring parameters share a type, such as the
     * seven ImageViews or the two switches, so swapping two arguments compiles but wires the wrong
     * view to a field.
     */
    public ComicPanelBinding(ConstraintLayout root, ConstraintLayout bottomPanel, ConstraintLayout brightnessPanel,
            ConstraintLayout progressPanel, ImageView ivBack, ImageView ivBrightness, ImageView ivCatalog,
            ImageView ivCollect, ImageView ivNext, ImageView ivPrevious, ImageView ivProgress,
            IconProgressBar brightnessBar, IconProgressBar pageProgress, CustomSwitchView switchFollowSystem,
            CustomSwitchView switchNightMode, ConstraintLayout topPanel, TextView tvTitle, View navigationSpace,
            View statusSpace) {
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.brightnessPanel = brightnessPanel;
        this.progressPanel = progressPanel;
        this.ivBack = ivBack;
        this.ivBrightness = ivBrightness;
        this.ivCatalog = ivCatalog;
        this.ivCollect = ivCollect;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.ivProgress = ivProgress;
        this.brightnessBar = brightnessBar;
        this.pageProgress = pageProgress;
        this.switchFollowSystem = switchFollowSystem;
        this.switchNightMode = switchNightMode;
        this.topPanel = topPanel;
        this.tvTitle = tvTitle;
        this.navigationSpace = navigationSpace;
        this.statusSpace = statusSpace;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods
     * on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
