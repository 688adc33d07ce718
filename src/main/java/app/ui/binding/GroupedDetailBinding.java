/*
 * Inflates and binds a ConstraintLayout screen holding four Groups, two images, four text views
 * and a plain view. Unlike the bind methods beside it, inflate creates the view tree itself from
 * R.layout and R.id references and looks up all eleven children. Only then does it test them
 * together, throwing one NullPointerException that names the layout rather than the missing child.
 * Every looked-up view is stored, and getRoot returns the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

public final class GroupedDetailBinding implements ViewBinding {

    /**
     * Filled from R.id.view_safety_top_bar in inflate.
     */
    @NonNull
    public final View dividerView;

    /**
     * Filled by the first group lookup in inflate, one of the sign-in row groups.
     */
    @NonNull
    public final Group firstGroup;

    /**
     * Filled from R.id.group_safety_top_bar, the fourth group lookup.
     */
    @NonNull
    public final Group fourthGroup;

    /**
     * Filled by the second group lookup, the other sign-in row group.
     */
    @NonNull
    public final Group secondGroup;

    /**
     * Filled from R.id.iv_safety_back.
     */
    @NonNull
    public final ImageView leftImage;

    /**
     * Filled from R.id.iv_arrow_right.
     */
    @NonNull
    public final ImageView rightImage;

    /**
     * Filled by the tenth lookup in inflate, the second of the sign-in row texts.
     */
    @NonNull
    public final TextView countText;

    /**
     * Filled by the ninth lookup in inflate, the first of the sign-in row texts.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Filled from R.id.tv_safety_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from R.id.tv_delete_account.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from R.id.group_safety_delete, the third group lookup.
     */
    @NonNull
    public final Group thirdGroup;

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

    /** The account-security screen: the sign-in rows (Google, Facebook) and the delete-account row. */
    @NonNull
    public static GroupedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere and gets no
        // layout params from a parent; the caller must add it.
        View root = inflater.inflate(R.layout.grouped_detail, null, false);
        // findChildViewById is generic, so each result takes the type of the variable it is
        // assigned to without an explicit cast.
        Group firstGroup = ViewBindings.findChildViewById(root, R.id.group_safety_google);
        Group secondGroup = ViewBindings.findChildViewById(root, R.id.group_safety_facebook);
        Group thirdGroup = ViewBindings.findChildViewById(root, R.id.group_safety_delete);
        Group fourthGroup = ViewBindings.findChildViewById(root, R.id.group_safety_top_bar);
        ImageView leftImage = ViewBindings.findChildViewById(root, R.id.iv_safety_back);
        ImageView rightImage = ViewBindings.findChildViewById(root, R.id.iv_arrow_right);
        TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_safety_title);
        TextView subtitleText = ViewBindings.findChildViewById(root, R.id.tv_delete_account);
        TextView priceText = ViewBindings.findChildViewById(root, R.id.tv_safety_google);
        TextView countText = ViewBindings.findChildViewById(root, R.id.tv_safety_facebook);
        View dividerView = ViewBindings.findChildViewById(root, R.id.view_safety_top_bar);
        // Every lookup runs before this single test, so any one null among the eleven fails
        // binding, and the message cannot say which child it was.
        if (firstGroup == null || secondGroup == null || thirdGroup == null || fourthGroup == null || leftImage == null
                || rightImage == null || titleText == null || subtitleText == null || priceText == null
                || countText == null || dividerView == null) {
            throw new NullPointerException("Missing required view in grouped_detail");
        }
        // The root is cast only after all children are found, so a root of another type raises
        // ClassCastException here.
        return new GroupedDetailBinding((ConstraintLayout) root, firstGroup, secondGroup, thirdGroup, fourthGroup,
                leftImage, rightImage, titleText, subtitleText, priceText, countText, dividerView);
    }
}
