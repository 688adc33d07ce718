/*
 * Finds the settings screen's nine children in activity_setting and stores them as plain fields.
 * inflate is the usual entry, while the public constructor takes views already found elsewhere.
 * Every lookup runs before a single null check, so one missing view makes inflate throw a message
 * that names only the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/**
 * The settings screen (SettingActivity; FunctionWrapper kind 9 fills the user's part): the user's
 * avatar, name, id and VIP marks, the rows and the log-out button.
 */
public final class SettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /** The status-bar spacer over the top bar. */
    @NonNull
    public final View viewTopBar;

    @NonNull
    public final ImageView ivSettingBack;

    @NonNull
    public final ImageView ivSettingAvatar;

    /**
     * Found under tv_setting_user_name. Several field names here differ from their ids (tvIdNumber
     * is tv_setting_id_number, vipEntry is tv_setting_vip_entry, vipBadge is
     * iv_setting_vip_badge), so search the layout by id, not by field name.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvIdNumber;

    /** The "become VIP" entry, for users who are not VIP. */
    @NonNull
    public final View vipEntry;

    /**
     * Typed only as View, like vipEntry, so callers can change its visibility, clicks and other
     * View properties but not image content without a cast.
     */
    @NonNull
    public final View vipBadge;

    @NonNull
    public final RecyclerView rvSetting;

    @NonNull
    public final TextView logoutButton;

    public SettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull View viewTopBar,
            @NonNull ImageView ivSettingBack, @NonNull ImageView ivSettingAvatar, @NonNull TextView tvName,
            @NonNull TextView tvIdNumber, @NonNull View vipEntry, @NonNull View vipBadge,
            @NonNull RecyclerView rvSetting, @NonNull TextView logoutButton) {
        this.rootLayout = rootLayout;
        this.viewTopBar = viewTopBar;
        this.ivSettingBack = ivSettingBack;
        this.ivSettingAvatar = ivSettingAvatar;
        this.tvName = tvName;
        this.tvIdNumber = tvIdNumber;
        this.vipEntry = vipEntry;
        this.vipBadge = vipBadge;
        this.rvSetting = rvSetting;
        this.logoutButton = logoutButton;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied at this point.
        View root = inflater.inflate(R.layout.activity_setting, null, false);
        View viewTopBar = ViewBindings.findChildViewById(root, R.id.view_setting_top_bar);
        ImageView ivSettingBack = ViewBindings.findChildViewById(root, R.id.iv_setting_back);
        ImageView ivSettingAvatar = ViewBindings.findChildViewById(root, R.id.iv_setting_avatar);
        TextView tvName = ViewBindings.findChildViewById(root, R.id.tv_setting_user_name);
        TextView tvIdNumber = ViewBindings.findChildViewById(root, R.id.tv_setting_id_number);
        View vipEntry = ViewBindings.findChildViewById(root, R.id.tv_setting_vip_entry);
        View vipBadge = ViewBindings.findChildViewById(root, R.id.iv_setting_vip_badge);
        RecyclerView rvSetting = ViewBindings.findChildViewById(root, R.id.rv_setting);
        TextView logoutButton = ViewBindings.findChildViewById(root, R.id.tv_setting_logout);
        // One check covers all nine lookups, so to find which view is missing, compare the layout
        // with the ids above.
        if (viewTopBar == null || ivSettingBack == null || ivSettingAvatar == null || tvName == null
                || tvIdNumber == null || vipEntry == null || vipBadge == null || rvSetting == null
                || logoutButton == null) {
            throw new NullPointerException("Missing required view in activity_setting");
        }
        // The root is cast unchecked to ConstraintLayout, so a layout with another root type
        // throws ClassCastException here.
        return new SettingBinding((ConstraintLayout) root, viewTopBar, ivSettingBack, ivSettingAvatar, tvName,
                tvIdNumber, vipEntry, vipBadge, rvSetting, logoutButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
