/*
 * Holds the launcher layout's root, its loading view and its retry text. inflate creates the tree,
 * finds both children, and builds the binding only if both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.animation.LauncherLoadingView;

/**
 * The launcher screen: the loading animation and the retry line shown when the start fails.
 */
public final class ActivityLauncherBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LauncherLoadingView loadingView;

    @NonNull
    public final TextView retryText;

    public ActivityLauncherBinding(@NonNull FrameLayout rootLayout, @NonNull LauncherLoadingView loadingView,
            @NonNull TextView retryText) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.retryText = retryText;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, so the caller
        // attaches getRoot() itself.
        View root = inflater.inflate(R.layout.activity_launcher, null, false);
        LauncherLoadingView loadingView = ViewBindings.findChildViewById(root, R.id.launcher_loading);
        TextView retryText = ViewBindings.findChildViewById(root, R.id.launcher_retry);
        // Both lookups run before this single check, so the message does not say which of the two
        // views is absent.
        if (loadingView == null || retryText == null) {
            throw new NullPointerException("Missing required view in activity_launcher");
        }
        // The root is cast to FrameLayout. A root of another type throws ClassCastException here.
        return new ActivityLauncherBinding((FrameLayout) root, loadingView, retryText);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
