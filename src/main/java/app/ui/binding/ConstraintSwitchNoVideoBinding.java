/*
 * Binds the guide popup's layout: bind looks up a container and an image under the given root and,
 * if both exist, wraps them with the root. The private constructor leaves bind as the only way to
 * get an instance. A missing child ends in a NullPointerException carrying that child's resource
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** The VIP zone guide without the video tab (popup_vip_zone_guide). */
public final class ConstraintSwitchNoVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clGardaRixGuideNoVideo;
  public final ImageView ivGardaRixGuide75;

  private ConstraintSwitchNoVideoBinding(ConstraintLayout rootView, ConstraintLayout clGardaRixGuideNoVideo, ImageView ivGardaRixGuide75) {
    this.rootView = rootView;
    this.clGardaRixGuideNoVideo = clGardaRixGuideNoVideo;
    this.ivGardaRixGuide75 = ivGardaRixGuide75;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ConstraintSwitchNoVideoBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to one shared throw. id always holds the
    // id being looked up when the break happens, so the message names the right view.
    missingId: {
      id = R.id.cl_garda_rix_guide_no_video;
      ConstraintLayout clGardaRixGuideNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (clGardaRixGuideNoVideo == null) {
        break missingId;
      }
      id = R.id.iv_garda_rix_guide75;
      ImageView ivGardaRixGuide75 = ViewBindings.findChildViewById(rootView, id);
      if (ivGardaRixGuide75 == null) {
        break missingId;
      }
      // Casts the root without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ConstraintSwitchNoVideoBinding((ConstraintLayout) rootView, clGardaRixGuideNoVideo, ivGardaRixGuide75);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
