/*
 * Does the one-time setup of a host activity once its context becomes available. The host and an
 * integer kind code are fixed at construction, and the callback picks the branch for that code.
 * Each branch casts the host to one concrete activity type, sets its injected flag and fetches its
 * generated component. Only the reader and VIP branches go on to fill activity fields from that
 * component, which they also cast to DialogFactory. The flag makes repeated callbacks do nothing.
 */
package app.adapter.binder

import app.startup.DialogFactory
import app.startup.couponFloatViewProvider
import app.startup.couponSecondFloatViewProvider
import app.popup.GoldChapterPayDialog
import app.popup.VipPopup
import app.ui.actions.FeedbackComponent
import app.callback.GoldComponent
import app.renranix.detail.RenraNixComponent
import app.galvora.GalvoRaComponent
import app.search.SearchComponent
import app.taskcenter.TaskCenterComponent
import app.reader.ReadComponent
import app.vip.callback.VipComponent
import base.ui.BaseBindingActivity
import chapterlist.ChapterListComponent
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksActivity
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksChapterListActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import seemore.SeeMoreComponent
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.floating.CouponFloatView
import app.floating.CouponSecondFloatView
import setting.SettingComponent
import account.AccountSecurityComponent
import accountdelete.AccountDeleteComponent
import newworks.NewWorksChapterListComponent
import newworks.NewWorksComponent
import ui.rank.RankingComponent

/** Runs the one-time member injection of the hosting activity. */
class ActivityInjector(private val host: BaseBindingActivity<*>, private val kind: Int) : OnContextAvailableListener {
    /**
     * Called on each context-available callback. The kind must match the host's class, because a
     * mismatch makes the host cast throw ClassCastException; for example, kind 3 with a
     * SearchActivity host throws.
     */
    override fun onContextAvailable(context: Context) {
        // Codes 0 to 15 each name one activity. Any other value, such as 16 or -1, falls through
        // to the VIP branch at the end.
        when (kind) {
            0 -> {
                val activity = host as CatalogActivity
                // The flag is set before the component is fetched. If generatedComponent or a cast
                // throws, injected stays true and a later callback skips this branch.
                if (!activity.injected) {
                    activity.injected = true
                    // Nothing is assigned here; the cast only throws if the component is not a
                    // CatalogComponent. Branches 1 to 8 and 10 to 15 follow the same pattern with
                    // their own types.
                    activity.generatedComponent() as CatalogComponent
                }
            }
            1 -> {
                val activity = host as FeedbackActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as FeedbackComponent
                }
            }
            2 -> {
                val activity = host as GoldActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as GoldComponent
                }
            }
            3 -> {
                val activity = host as ChapterListActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as ChapterListComponent
                }
            }
            4 -> {
                val activity = host as RenraNixComicDetailActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as RenraNixComponent
                }
            }
            5 -> {
                val activity = host as NewWorksActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as NewWorksComponent
                }
            }
            6 -> {
                val activity = host as NewWorksChapterListActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as NewWorksChapterListComponent
                }
            }
            7 -> {
                val activity = host as SeeMoreActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as SeeMoreComponent
                }
            }
            8 -> {
                val activity = host as RankingActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as RankingComponent
                }
            }
            // The reader screen is the one case that fills fields: a dialog, the two coupon float
            // views, and two payment popups.
            9 -> {
                // Reader screens must be paired with kind 9.
                val activity = host as ReadActivity
                if (!activity.injected) {
                    activity.injected = true
                    // The same component object is cast twice, first to ReadComponent and then to
                    // DialogFactory, and DialogFactory supplies everything below. If either cast
                    // fails, the exception comes before any field is set but after injected is
                    // already true.
                    val factory = activity.generatedComponent() as ReadComponent as DialogFactory
                    activity.couponDialog = factory.createDialog()
                    // factory.host holds the providers for the two float views. Each get() result
                    // is cast to its concrete view type, so a provider that yields another type
                    // throws here after couponDialog has already been assigned.
                    val providers = factory.host
                    activity.couponFloatView = providers.couponFloatViewProvider.get() as CouponFloatView
                    activity.couponSecondFloatView = providers.couponSecondFloatViewProvider.get() as CouponSecondFloatView
                    // Both payment popups are built directly from factory.activity rather than
                    // through a provider, so each injection creates new instances.
                    val hostActivity = factory.activity
                    activity.goldChapterPayDialog = GoldChapterPayDialog(hostActivity)
                    activity.payDialog = VipPopup(hostActivity)
                }
            }
            10 -> {
                val activity = host as GalvoRaActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as GalvoRaComponent
                }
            }
            11 -> {
                val activity = host as SearchActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as SearchComponent
                }
            }
            12 -> {
                val activity = host as SettingActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as SettingComponent
                }
            }
            13 -> {
                val activity = host as AccountSecurityActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as AccountSecurityComponent
                }
            }
            14 -> {
                val activity = host as AccountDeleteActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as AccountDeleteComponent
                }
            }
            15 -> {
                // Kind 15 is the last numbered code.
                val activity = host as TaskCenterActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as TaskCenterComponent
                }
            }
            else -> {
                // Fallback for every kind not matched above, so the host must be a VipActivity.
                val activity = host as VipActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Only couponDialog is filled here, using the same DialogFactory createDialog
                    // call as the reader branch.
                    activity.couponDialog = (activity.generatedComponent() as VipComponent as DialogFactory).createDialog()
                }
            }
        }
    }
}
