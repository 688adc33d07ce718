/*
 * Holds the views of an inflated constraint-layout popup in one of two shapes, recorded in
 * variant. Callers inflate the layout elsewhere and pass its root to bind, which looks up three
 * child views by resource name. bind either returns a binding holding all three or throws a
 * NullPointerException naming the first one it could not find. The three-argument constructor
 * keeps only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

public final class ConstraintSwitchBinding implements ViewBinding {
  /**
   * Set once by whichever constructor runs: 0 for the four-view form, 1 for the three-view form.
   * getRoot switches on it, though both of its branches return rootView.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  /** The video guide's views (popup_vip_zone_guide_video); null in variant 1. */
  public ConstraintLayout clGardaRixGuide;
  public ImageView ivGardaRixGuideIconMaskCenter;
  public ImageView ivGardaRixGuide;

  public ConstraintSwitchBinding(
      ConstraintLayout rootView,
      ConstraintLayout innerLayout,
      ImageView firstIcon,
      ImageView secondIcon) {
    variant = 0;
    this.rootView = rootView;
    this.clGardaRixGuide = innerLayout;
    this.ivGardaRixGuideIconMaskCenter = firstIcon;
    this.ivGardaRixGuide = secondIcon;
  }

  public ConstraintSwitchBinding(
      ConstraintLayout rootView,
      ConstraintLayout innerLayout,
      ImageView arrowIcon) {
    variant = 1;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      default:
      case 0:
      return rootView;
      case 1:
      return rootView;
    }
  }

  /** Binds popup_vip_zone_guide_video (variant 0). */
  public static ConstraintSwitchBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break from this block leaves id holding the first
    // view that came back null. The lookups after it never run.
    missingId: {
      id = R.id.cl_garda_rix_guide;
      ConstraintLayout clGardaRixGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGardaRixGuide == null) {
        break missingId;
      }
      id = R.id.iv_garda_rix_guide_icon_mask_center;
      ImageView ivGardaRixGuideIconMaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivGardaRixGuideIconMaskCenter == null) {
        break missingId;
      }
      id = R.id.iv_garda_rix_guide;
      ImageView ivGardaRixGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGardaRixGuide == null) {
        break missingId;
      }
      return new ConstraintSwitchBinding((ConstraintLayout) rootView, clGardaRixGuide, ivGardaRixGuideIconMaskCenter, ivGardaRixGuide);
    }
    // Reached only through a break. It turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
