/*
 * Holds the SVIP upgrade page's views, each found once by id when the binding is built. inflate
 * inflates the layout without a parent and passes the root, cast to FrameLayout, to the private
 * constructor. getRoot returns that same FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

/**
 * Binding of the SVIP upgrade page (layout activity_upgrade_svip).
 */
public final class ActivityUpgradeSvipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ScrollView svUpgradeSvip;

  public final RecyclerView rvUpgradeSvipBenefit;

  public final TextView tvUpgradeSvipBenefitDescTerms;

  public final View viewTopBar;

  public final ImageView ivBack;

  public final TextView tvUpgradeSvipPay;

  private ActivityUpgradeSvipBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.svUpgradeSvip = rootView.findViewById(R.id.sv_upgrade_svip);
    this.rvUpgradeSvipBenefit = rootView.findViewById(R.id.rv_upgrade_svip_benefit);
    this.tvUpgradeSvipBenefitDescTerms = rootView.findViewById(R.id.tv_upgrade_svip_benefit_desc_terms);
    this.viewTopBar = rootView.findViewById(R.id.view_top_bar);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.tvUpgradeSvipPay = rootView.findViewById(R.id.tv_upgrade_svip_pay);
  }

  /**
   * The return type is narrowed to FrameLayout, which still satisfies ViewBinding's View-returning
   * getRoot.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityUpgradeSvipBinding inflate(LayoutInflater inflater) {
    // Because of this cast, activity_upgrade_svip needs a FrameLayout at its root, or inflate
    // throws ClassCastException.
    return new ActivityUpgradeSvipBinding((FrameLayout) inflater.inflate(R.layout.activity_upgrade_svip, null, false));
  }
}
