/*
 * Reacts to an AppBarLayout's vertical offset for one of four screens, chosen by type: the comic
 * detail screen, NewWorksActivity, NewWorksChapterListActivity and GalvoRaActivity. Each branch
 * casts activity to its screen class, reads that screen's binding and turns the offset, taken as a
 * share of the bar's total scroll range, into a back-icon choice or view alphas. The type must
 * match the activity's class, or the cast throws ClassCastException.
 */
package app.renranix.detail;

import android.widget.ImageView;

import androidx.room.G_2;

import app.ui.binding.ActivityRenraNixComicDetailBinding;
import app.ui.binding.NewWorksChapterListBinding;
import app.ui.binding.GalvoRaBinding;
import app.ui.binding.ReaderScreenBinding;

import base.ui.BaseBindingActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity;
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksActivity;
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksChapterListActivity;
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final int type;
    public final BaseBindingActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float f;
        int type = this.type;
        // This default icon is used only by the rank branch and is replaced once that branch
        // passes its threshold.
        int iconRes = 2131231018;
        BaseBindingActivity baseBindingActivity = this.activity;
        switch (type) {
            case 0:
                RenraNixComicDetailActivity renraNixComicDetailActivity = (RenraNixComicDetailActivity) baseBindingActivity;
                int detailFlag = RenraNixComicDetailActivity.DEFAULT_FLAG;
                // The icon switches once the bar has scrolled at least half its range; with a
                // range of 400 and an offset of -200, 200 >= 200 selects 2131231017.
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2) {
                    ((ActivityRenraNixComicDetailBinding) renraNixComicDetailActivity.getBinding()).backIcon.setImageResource(2131231017);
                    return;
                } else {
                    ((ActivityRenraNixComicDetailBinding) renraNixComicDetailActivity.getBinding()).backIcon.setImageResource(2131231018);
                    return;
                }
            case 1:
                NewWorksActivity newWorksActivity = (NewWorksActivity) baseBindingActivity;
                int newWorksFlag = NewWorksActivity.DEFAULT_FLAG;
                // A zero scroll range gives f = 0 instead of dividing by zero.
                if (appBarLayout.getTotalScrollRange() > 0) {
                    f = G_2.f((float) Math.abs(i) / appBarLayout.getTotalScrollRange());
                } else {
                    f = 0.0f;
                }
                // An unchanged fraction returns early, so repeated callbacks at the same offset
                // leave the views alone; otherwise the fraction is stored, and collapsedAction and
                // the collapsed bar become enabled and clickable only once f passes 0.5.
                if (f == newWorksActivity.scrollOffset) {
                    return;
                }
                // Fade the expanded header out and the collapsed bar in
                newWorksActivity.scrollOffset = f;
                ((ReaderScreenBinding) newWorksActivity.getBinding()).footerLayout.setAlpha(1.0f - f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).collapsedTitleBar.setAlpha(f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).expandedTitle.setAlpha(1.0f - f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).expandedSubtitle.setAlpha(1.0f - f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).expandedBackground.setAlpha(1.0f - f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).collapsedAction.setEnabled(f > 0.5f);
                ((ReaderScreenBinding) newWorksActivity.getBinding()).collapsedTitleBar.setClickable(f > 0.5f);
                return;
            case 2:
                // The collapsed bar's alpha follows the scroll fraction and is 0 when the range is
                // zero.
                NewWorksChapterListActivity newWorksChapterListActivity = (NewWorksChapterListActivity) baseBindingActivity;
                int chapterListFlag = NewWorksChapterListActivity.DEFAULT_FLAG;
                ((NewWorksChapterListBinding) newWorksChapterListActivity.getBinding()).collapsedTitleBar.setAlpha(appBarLayout.getTotalScrollRange() > 0 ? G_2.f((float) Math.abs(i) / appBarLayout.getTotalScrollRange()) : 0.0f);
                return;
            default:
                GalvoRaActivity galvoRaActivity = (GalvoRaActivity) baseBindingActivity;
                int rankFlag = GalvoRaActivity.DEFAULT_INT;
                // Here the range comes from the binding's own appBarLayout rather than the
                // callback argument; with a range of 300 and an offset of -240 the fraction is
                // 0.8, so the bar gets alpha 0.8.
                float abs = Math.abs(i * 1.0f) / ((GalvoRaBinding) galvoRaActivity.getBinding()).appBarLayout.getTotalScrollRange();
                ((GalvoRaBinding) galvoRaActivity.getBinding()).collapsedTitleBar.setAlpha(abs);
                ImageView imageView = ((GalvoRaBinding) galvoRaActivity.getBinding()).backIcon;
                // Past half the range the icon becomes 2131231017; at exactly 0.5 it stays
                // 2131231018.
                if (abs > 0.5d) {
                    iconRes = 2131231017;
                }
                imageView.setImageResource(iconRes);
                return;
        }
    }

    public OffsetChangedListener(BaseBindingActivity baseBindingActivity, int i) {
        this.type = i;
        this.activity = baseBindingActivity;
    }
}
