/*
 * Holds typed references to the views of the chat screen layout, so callers can reach them without
 * repeated lookups. Creation goes through inflate, which inflates activity_chat and passes its
 * root to bind; bind can also be called directly on a root inflated elsewhere. bind looks up each
 * child by id in field order and, only when all are found, calls the private constructor, which
 * stores them in public final fields. A missing child stops the process with an exception naming
 * its id, so the layout and this class must keep the same ids and view classes.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.ExpandLayout;
import at.will.play.aichat.utils.RoundImageView;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, and the constructor is private, so an instance exists only
 * after bind has found every view.
 */
public final class ActivityChatBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; the public field main refers to the
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInput;

    @NonNull
    public final ConstraintLayout clSecretPicture;

    @NonNull
    public final ConstraintLayout clSecretScene;

    /**
     * Typed as the app's ExpandLayout, so the el_info view in the layout must be of that class or
     * bind fails on the cast.
     */
    @NonNull
    public final ExpandLayout elInfo;

    @NonNull
    public final ShapeEditText etInput;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeImageView ivExpandClInfo;

    @NonNull
    public final RoundImageView ivInfoHeadImage;

    @NonNull
    public final ImageView ivInfoMask;

    @NonNull
    public final ImageView ivSecretPicture;

    @NonNull
    public final ImageView ivSecretScene;

    @NonNull
    public final ShapeImageView ivSendGift;

    @NonNull
    public final ShapeImageView ivSendMsg;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final LinearLayout llInfo;

    /**
     * Not looked up by id: bind stores the root view itself here, so it can never be reported
     * missing and is always the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvChatContent;

    @NonNull
    public final ShapeView svScene;

    @NonNull
    public final TextView tvInfoRoleAge;

    @NonNull
    public final TextView tvInfoRoleCareer;

    @NonNull
    public final TextView tvInfoRoleMaritalStatus;

    @NonNull
    public final TextView tvInfoRoleName;

    @NonNull
    public final TextView tvInfoRoleSex;

    @NonNull
    public final TextView tvRoleFrom;

    @NonNull
    public final TextView tvRoleName;

    @NonNull
    public final TextView tvSecretPicture;

    @NonNull
    public final TextView tvSecretScene;

    @NonNull
    public final ShapeTextView tvSendMsgSpend;

    /**
     * Typed as plain View, so bind does no cast for it and accepts any view class with this id.
     */
    @NonNull
    public final View viewTopBar;

    /**
     * Receives references that bind has already resolved and checked for null. The argument order
     * must match the field list, because many parameters share a type (TextView, ImageView,
     * ConstraintLayout) and a swap would compile without error.
     */
    private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInput,
            @NonNull ConstraintLayout clSecretPicture, @NonNull ConstraintLayout clSecretScene,
            @NonNull ExpandLayout elInfo, @NonNull ShapeEditText etInput, @NonNull ImageView ivAudio,
            @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ShapeImageView ivExpandClInfo, @NonNull RoundImageView ivInfoHeadImage,
            @NonNull ImageView ivInfoMask, @NonNull ImageView ivSecretPicture,
            @NonNull ImageView ivSecretScene, @NonNull ShapeImageView ivSendGift,
            @NonNull ShapeImageView ivSendMsg, @NonNull ImageView ivVideo,
            @NonNull LinearLayout llInfo, @NonNull ConstraintLayout main,
            @NonNull RecyclerView rvChatContent, @NonNull ShapeView svScene,
            @NonNull TextView tvInfoRoleAge, @NonNull TextView tvInfoRoleCareer,
            @NonNull TextView tvInfoRoleMaritalStatus, @NonNull TextView tvInfoRoleName,
            @NonNull TextView tvInfoRoleSex, @NonNull TextView tvRoleFrom,
            @NonNull TextView tvRoleName, @NonNull TextView tvSecretPicture,
            @NonNull TextView tvSecretScene, @NonNull ShapeTextView tvSendMsgSpend,
            @NonNull View viewTopBar) {
        // Each assignment copies one parameter into the field of the same name; nothing is
        // computed or validated here.
        this.rootView = rootView;
        this.clInput = clInput;
        this.clSecretPicture = clSecretPicture;
        this.clSecretScene = clSecretScene;
        this.elInfo = elInfo;
        this.etInput = etInput;
        this.ivAudio = ivAudio;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivExpandClInfo = ivExpandClInfo;
        this.ivInfoHeadImage = ivInfoHeadImage;
        this.ivInfoMask = ivInfoMask;
        this.ivSecretPicture = ivSecretPicture;
        this.ivSecretScene = ivSecretScene;
        this.ivSendGift = ivSendGift;
        this.ivSendMsg = ivSendMsg;
        this.ivVideo = ivVideo;
        this.llInfo = llInfo;
        this.main = main;
        this.rvChatContent = rvChatContent;
        this.svScene = svScene;
        this.tvInfoRoleAge = tvInfoRoleAge;
        this.tvInfoRoleCareer = tvInfoRoleCareer;
        this.tvInfoRoleMaritalStatus = tvInfoRoleMaritalStatus;
        this.tvInfoRoleName = tvInfoRoleName;
        this.tvInfoRoleSex = tvInfoRoleSex;
        this.tvRoleFrom = tvRoleFrom;
        this.tvRoleName = tvRoleName;
        this.tvSecretPicture = tvSecretPicture;
        this.tvSecretScene = tvSecretScene;
        this.tvSendMsgSpend = tvSendMsgSpend;
        this.viewTopBar = viewTopBar;
    }

    /**
     * Returns the layout's top view, which is the one a caller hands to setContentView or adds to
     * a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container; the caller must attach it, for example through setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, a null parent is
     * dereferenced by addView and throws.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params for
        // the root from that parent, while returning the layout root itself rather than the
        // parent; the attachment is then done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a failed lookup throws while the view is already
        // added to the parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that contains all the ids below. A root of
     * another class fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // Every break jumps to the code after this block, where id still holds the value whose
        // lookup returned null. A run in which all lookups succeed returns from inside the block
        // and never reaches the throw.
        missingId: {
            // id is assigned before each lookup, which is what lets the code after the block name
            // the exact view that failed.
            id = R.id.cl_input;
            // The cast assumes the layout gives this id a view of matching class; a different
            // class causes ClassCastException, not the missing-view error.
            ConstraintLayout clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clInput == null) {
                break missingId;
            }

            id = R.id.cl_secret_picture;
            ConstraintLayout clSecretPicture = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSecretPicture == null) {
                break missingId;
            }

            id = R.id.cl_secret_scene;
            ConstraintLayout clSecretScene = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSecretScene == null) {
                break missingId;
            }

            id = R.id.el_info;
            ExpandLayout elInfo = (ExpandLayout) ViewBindings.findChildViewById(rootView, id);
            if (elInfo == null) {
                break missingId;
            }

            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_audio;
            ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RoundImageView ivAvatar = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_expand_cl_info;
            ShapeImageView ivExpandClInfo = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExpandClInfo == null) {
                break missingId;
            }

            id = R.id.iv_info_head_image;
            RoundImageView ivInfoHeadImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfoHeadImage == null) {
                break missingId;
            }

            id = R.id.iv_info_mask;
            ImageView ivInfoMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfoMask == null) {
                break missingId;
            }

            id = R.id.iv_secret_picture;
            ImageView ivSecretPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSecretPicture == null) {
                break missingId;
            }

            id = R.id.iv_secret_scene;
            ImageView ivSecretScene = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSecretScene == null) {
                break missingId;
            }

            id = R.id.iv_send_gift;
            ShapeImageView ivSendGift = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSendGift == null) {
                break missingId;
            }

            id = R.id.iv_send_msg;
            ShapeImageView ivSendMsg = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSendMsg == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            // Casts the root itself, with no lookup. This runs only after the seventeen lookups
            // above have succeeded, so a layout that lacks one of those ids and also has a root of
            // the wrong class reports the missing id first.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rv_chat_content;
            RecyclerView rvChatContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvChatContent == null) {
                break missingId;
            }

            id = R.id.sv_scene;
            ShapeView svScene = (ShapeView) ViewBindings.findChildViewById(rootView, id);
            if (svScene == null) {
                break missingId;
            }

            id = R.id.tv_info_role_age;
            TextView tvInfoRoleAge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRoleAge == null) {
                break missingId;
            }

            id = R.id.tv_info_role_career;
            TextView tvInfoRoleCareer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRoleCareer == null) {
                break missingId;
            }

            id = R.id.tv_info_role_marital_status;
            TextView tvInfoRoleMaritalStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRoleMaritalStatus == null) {
                break missingId;
            }

            id = R.id.tv_info_role_name;
            TextView tvInfoRoleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRoleName == null) {
                break missingId;
            }

            id = R.id.tv_info_role_sex;
            TextView tvInfoRoleSex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRoleSex == null) {
                break missingId;
            }

            id = R.id.tv_role_from;
            TextView tvRoleFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoleFrom == null) {
                break missingId;
            }

            id = R.id.tv_role_name;
            TextView tvRoleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoleName == null) {
                break missingId;
            }

            id = R.id.tv_secret_picture;
            TextView tvSecretPicture = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecretPicture == null) {
                break missingId;
            }

            id = R.id.tv_secret_scene;
            TextView tvSecretScene = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecretScene == null) {
                break missingId;
            }

            id = R.id.tv_send_msg_spend;
            ShapeTextView tvSendMsgSpend = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsgSpend == null) {
                break missingId;
            }

            id = R.id.view_top_bar;
            // No cast here, because the field is declared as plain View.
            View viewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBar == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as main, and both end up as the
            // same object.
            return new ActivityChatBinding((ConstraintLayout) rootView, clInput, clSecretPicture,
                    clSecretScene, elInfo, etInput, ivAudio, ivAvatar, ivBack, ivExpandClInfo,
                    ivInfoHeadImage, ivInfoMask, ivSecretPicture, ivSecretScene, ivSendGift, ivSendMsg,
                    ivVideo, llInfo, main, rvChatContent, svScene, tvInfoRoleAge, tvInfoRoleCareer,
                    tvInfoRoleMaritalStatus, tvInfoRoleName, tvInfoRoleSex, tvRoleFrom, tvRoleName,
                    tvSecretPicture, tvSecretScene, tvSendMsgSpend, viewTopBar);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry. For
        // example, if cl_input is absent, the message ends in id/cl_input.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
