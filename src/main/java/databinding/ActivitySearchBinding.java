/*
 * Looks up each view of activity_search once, in the private constructor, and keeps them in final
 * fields. inflate is the only way to build the binding, and getRoot hands back the LinearLayout
 * root for the screen to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the search screen (layout activity_search): the search bar, the history and "guess you
 * like" sections, the empty hint and the paged results. The code reads the results' refresh layout
 * also as {@link #stateView} and the history section also as {@link #historyLayout}.
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout viewTopBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout groupHistory;
    @NonNull
    public final LinearLayout historyLayout;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final RecyclerView rvSearchHistory;
    @NonNull
    public final LinearLayout groupGuess;
    @NonNull
    public final RecyclerView rvGuessLike;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvEmptyHint;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SmartRefreshLayout stateView;
    @NonNull
    public final RecyclerView rvSearchResult;

    private ActivitySearchBinding(@NonNull View root) {
        // The cast expects the layout's root to be a LinearLayout, and any other root type fails
        // here with ClassCastException.
        rootView = (LinearLayout) root;
        viewTopBar = root.findViewById(R.id.viewTopBar);
        ivBack = root.findViewById(R.id.ivBack);
        etSearch = root.findViewById(R.id.etSearch);
        groupHistory = root.findViewById(R.id.groupHistory);
        // This is the same object as groupHistory, not a second lookup, so hiding or showing it
        // through either name affects both.
        historyLayout = groupHistory;
        ivClear = root.findViewById(R.id.ivClear);
        rvSearchHistory = root.findViewById(R.id.rvSearchHistory);
        groupGuess = root.findViewById(R.id.groupGuess);
        rvGuessLike = root.findViewById(R.id.rvGuessLike);
        ivEmpty = root.findViewById(R.id.ivEmpty);
        tvEmptyHint = root.findViewById(R.id.tvEmptyHint);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // This is likewise an alias: anything done through stateView acts on the very refresh
        // layout held in refreshLayout.
        stateView = refreshLayout;
        rvSearchResult = root.findViewById(R.id.rvSearchResult);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached. Its layout_
        // attributes from the XML are dropped because there is no parent to build LayoutParams
        // from.
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
