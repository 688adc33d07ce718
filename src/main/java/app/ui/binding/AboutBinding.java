/*
 * Holds the About layout's root and five child views, each found once by id in the constructor.
 * The constructor is private, so inflate is the only way to build one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

/**
 * Binding of the About screen (activity_about): the status-bar spacer, the back arrow, the app icon
 * (tapped ten times to allow screen capture), the version and the policy links.
 */
public final class AboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View viewTopBar;
    public final ImageView backButton;
    public final ImageView appIcon;
    public final TextView versionText;
    public final TextView policyText;

    /**
     * Each field comes from a plain findViewById with no check. An id the layout lacks leaves that
     * field null instead of throwing, unlike the bind methods of the other bindings.
     */
    private AboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.viewTopBar = rootView.findViewById(R.id.view_top_bar);
        this.backButton = rootView.findViewById(R.id.iv_about_back);
        this.appIcon = rootView.findViewById(R.id.iv_about_icon);
        this.versionText = rootView.findViewById(R.id.tv_about_version);
        this.policyText = rootView.findViewById(R.id.tv_about_policy);
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout and left unattached, because the parent is null and
        // attachToRoot is false. The caller attaches getRoot().
        return new AboutBinding((LinearLayout) inflater.inflate(R.layout.activity_about, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
