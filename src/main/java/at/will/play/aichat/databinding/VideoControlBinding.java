/*
 * Gives typed access to the video_control layout's seven named children: three image views, a
 * horizontal progress bar, two progress text views and a plain view. inflate creates the view tree
 * from the layout resource, optionally adds it to a parent, and passes it to bind. bind resolves
 * each child in a fixed order and stops at the first one it cannot find. It throws rather than
 * return a binding with null fields, so every public field is non-null once construction succeeds.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final View viewSp;

  private VideoControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView tvCurrentProgress,
      @NonNull TextView tvTotalProgress, @NonNull View viewSp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.progressHorizontal = progressHorizontal;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvTotalProgress = tvTotalProgress;
    this.viewSp = viewSp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root remains the layout's root view, and it is added to
    // parent only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first child not found; e.g. if
    // only view_sp is missing, the six earlier lookups succeed and the error names view_sp.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.view_sp;
      // No cast is applied, so any view type carrying this ID is accepted.
      View viewSp = ViewBindings.findChildViewById(rootView, id);
      if (viewSp == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new VideoControlBinding((ConstraintLayout) rootView, ivBack, ivCover, ivPlay,
          progressHorizontal, tvCurrentProgress, tvTotalProgress, viewSp);
    }
    // getResourceName turns the numeric ID into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
