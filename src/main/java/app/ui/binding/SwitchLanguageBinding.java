/*
 * Inflates activity_switch_language and finds its three children with plain findViewById calls in
 * the private constructor, so inflate is the only way to get one. No lookup is checked, so a field
 * whose id is absent from the layout holds null. The cast in inflate throws ClassCastException
 * unless the layout's root is a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the language screen (activity_switch_language): the status-bar spacer, the list of
 * languages and the confirm button (greyed out while the current language is chosen).
 */
public final class SwitchLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View viewTopBar;
    public final ShapeRecyclerView rvSwitchLanguage;
    public final ShapeTextView tvSwitchLanguageConfirm;

    private SwitchLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.viewTopBar = rootView.findViewById(R.id.view_top_bar);
        this.rvSwitchLanguage = rootView.findViewById(R.id.rv_switch_language);
        this.tvSwitchLanguageConfirm = rootView.findViewById(R.id.tv_switch_language_confirm);
    }

    public static SwitchLanguageBinding inflate(LayoutInflater inflater) {
        return new SwitchLanguageBinding((LinearLayout) inflater.inflate(R.layout.activity_switch_language, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
