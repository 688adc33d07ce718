package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * Holds four Groups, two images, four texts and a divider under a ConstraintLayout root. Its only
 * factory is the constructor, so callers must provide every view.
 */
public final class GroupedDetailBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group fourthGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group thirdGroup;

    /**
     * The argument order differs from the field order. For example, titleText is the eighth
     * argument and countText the eleventh.
     */
    public GroupedDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull Group thirdGroup,
            @NonNull Group fourthGroup,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull TextView countText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
