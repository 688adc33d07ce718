/*
 * Dispatches home-screen actions through one two-argument callback, and the `branch` number fixed
 * at construction chooses what every call does. Branches 0 to 7 handle item clicks: each reads the
 * model bound to the clicked holder and opens a recommendation, selects a catalog, opens a history
 * entry, or routes shortcut taps by position to catalog, ranking, VIP, gold or new-works screens
 * with analytics events. Any other branch configures a BindingAdapter: it registers a layout for
 * each home item type and then installs the create and bind hooks. The navigating branches need
 * the fragment attached, because requireActivity and requireContext throw IllegalStateException
 * otherwise.
 */
package app.home2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import app.adapter.binder.ItemLayoutProvider
import org.greenrobot.eventbus.EventBus
import app.reader.ReaderNavigator
import session.UserSession
import base.ui.BaseEvent
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHistory
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Instances hold only the fragment used for navigation and the branch number, so the same instance
 * can be invoked any number of times with the same behaviour.
 */
class HomeItemClickAction(val fragment: HomeFragment, val branch: Int) : (Any, Any) -> Unit {

    /**
     * Both parameters are typed Any, so one class fits both the click-callback shape and the
     * adapter-setup shape, and each branch casts them itself.
     */
    override operator fun invoke(receiver: Any, arg: Any) {

        // Branches 0 to 7 expect a BindingViewHolder and an Int; any other branch expects a
        // BindingAdapter and a RecyclerView. A mismatched pair throws ClassCastException.
        when (branch) {
            0 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                // The bound model must be a Recommend here, and any other model type throws
                // ClassCastException; the fragment decides how the recommendation is opened.
                val itemData = holder.getModel<Any?>() as Recommend
                fragment.openRecommend(itemData)
            }
            // Branches 1, 3, 4 and 7 run the same steps as branch 0.
            1 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                val itemData = holder.getModel<Any?>() as Recommend
                fragment.openRecommend(itemData)
            }
            2 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                val itemData = holder.getModel<Any?>() as Catalog
                // The chosen id is written to the shared session value before the catalog screen
                // is started, so it is already set when that screen launches.
                UserSession.selectedCatalogId.value = itemData.id
                fragment.startActivity(Intent(fragment.requireActivity(), CatalogActivity::class.java).putExtra("from", "homePage"))
            }
            3 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                val itemData = holder.getModel<Any?>() as Recommend
                fragment.openRecommend(itemData)
            }
            4 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                val itemData = holder.getModel<Any?>() as Recommend
                fragment.openRecommend(itemData)
            }
            5 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                // Routes by the holder's absolute position: 0 catalog, 1 ranking, 2 VIP, 3 gold or
                // an event, 4 new works; any other position, including a holder no longer in the
                // adapter, does nothing because the when has no else.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        // Clearing the shared id means the catalog screen opened from here does
                        // not carry over an id left by an earlier branch 2 click.
                        UserSession.selectedCatalogId.value = null
                        fragment.startActivity(Intent(fragment.requireActivity(), CatalogActivity::class.java).putExtra("from", "homePage"))
                        val context = fragment.requireContext()
                        // The event is sent after startActivity, so if starting the activity
                        // throws, no click is recorded.
                        AdvertiseEventManager.pageClick(context, mapOf("homePageClick" to "sortIconClick"))
                    }
                    1 -> {
                        fragment.startActivity(Intent(fragment.requireActivity(), RankingActivity::class.java).putExtra("from", "homePage"))
                        val context = fragment.requireContext()
                        AdvertiseEventManager.pageClick(context, mapOf("homePageClick" to "rankClick"))
                    }
                    2 -> {
                        fragment.startActivity(Intent(fragment.requireActivity(), VipActivity::class.java).putExtra("from", "homePage"))
                        val context = fragment.requireContext()
                        AdvertiseEventManager.pageClick(context, mapOf("homePageClick" to "vipClick"))
                    }
                    3 -> {
                        val config = UserSession.config
                        val user = UserSession.user
                        // The event path runs only when both config and user are non-null and both
                        // have waitingAreaFree equal to 1. Example: config 1 with user 0, or a
                        // null user, opens GoldActivity instead.
                        if (config != null && config.waitingAreaFree == 1 && user != null && user.waitingAreaFree == 1){
                            // No analytics event is sent on this path, unlike the gold path below.
                            EventBus.getDefault().post(BaseEvent(1029,""))
                        }else {
                            fragment.startActivity(Intent(fragment.requireActivity(), GoldActivity::class.java).putExtra("from", "homePage"))
                            val context = fragment.requireContext()
                            AdvertiseEventManager.pageClick(context, mapOf("homePageClick" to "goldIconClick"))
                        }
                    }
                    4 -> {
                        val context = fragment.requireContext()
                        // Unlike positions 0 to 3, this uses tabPageClick and records the event
                        // before the activity is started.
                        AdvertiseEventManager.tabPageClick(context, mapOf("newWorksClick" to "clickSuccess"))
                        fragment.startActivity(Intent(fragment.requireActivity(), NewWorksActivity::class.java).putExtra("from", "homePage"))
                    }
                }
            }
            6 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                // The model must be a ComicEntity, which is passed with the fragment's context to
                // ReaderNavigator.openHistory.
                val itemData = holder.getModel<Any?>() as ComicEntity
                ReaderNavigator.openHistory(fragment.requireContext(), itemData)
            }
            7 -> {
                val holder = receiver as BindingViewHolder
                val d = arg as Int
                val itemData = holder.getModel<Any?>() as Recommend
                fragment.openRecommend(itemData)
            }
            else -> {
                // In setup mode the receiver is the adapter being configured; each registration
                // below writes into its pools.
                val setupScope = receiver as BindingAdapter
                val recyclerView = arg as RecyclerView
                // Register each item type's layout; interface types go to a separate lookup map.
                if (Modifier.isInterface(TypeHomeBanner::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeHomeBanner>()] = ItemLayoutProvider(13)
                } else {
                    setupScope.typePool[typeOf<TypeHomeBanner>()] = ResourceIdFunction(7)
                }
                if (Modifier.isInterface(TypeButton::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeButton>()] = ItemLayoutProvider(15)
                } else {
                    setupScope.typePool[typeOf<TypeButton>()] = ResourceIdFunction(8)
                }
                if (Modifier.isInterface(TypeNotification::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeNotification>()] = ItemLayoutProvider(16)
                } else {
                    setupScope.typePool[typeOf<TypeNotification>()] = ResourceIdFunction(9)
                }
                if (Modifier.isInterface(TypeGrid::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeGrid>()] = ItemLayoutProvider(17)
                } else {
                    setupScope.typePool[typeOf<TypeGrid>()] = ResourceIdFunction(10)
                }
                if (Modifier.isInterface(TypeHorizontal::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeHorizontal>()] = ItemLayoutProvider(18)
                } else {
                    setupScope.typePool[typeOf<TypeHorizontal>()] = ResourceIdFunction(0)
                }
                if (Modifier.isInterface(TypeHistory::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeHistory>()] = ItemLayoutProvider(8)
                } else {
                    setupScope.typePool[typeOf<TypeHistory>()] = ResourceIdFunction(1)
                }
                if (Modifier.isInterface(TypeVerticalLeft::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeVerticalLeft>()] = ItemLayoutProvider(9)
                } else {
                    setupScope.typePool[typeOf<TypeVerticalLeft>()] = ResourceIdFunction(2)
                }
                if (Modifier.isInterface(TypeCatalog::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeCatalog>()] = ItemLayoutProvider(10)
                } else {
                    setupScope.typePool[typeOf<TypeCatalog>()] = ResourceIdFunction(3)
                }
                if (Modifier.isInterface(TypeRankVertical::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeRankVertical>()] = ItemLayoutProvider(11)
                } else {
                    setupScope.typePool[typeOf<TypeRankVertical>()] = ResourceIdFunction(4)
                }
                if (Modifier.isInterface(TypeVerticalCenter::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<TypeVerticalCenter>()] = ItemLayoutProvider(12)
                } else {
                    setupScope.typePool[typeOf<TypeVerticalCenter>()] = ResourceIdFunction(5)
                }
                // String is a final class and never an interface, so only the else branch runs and
                // String models always go to typePool with ResourceIdFunction(6).
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<String>()] = ItemLayoutProvider(14)
                } else {
                    setupScope.typePool[typeOf<String>()] = ResourceIdFunction(6)
                }
                // Both hooks are installed last, after every type has been registered; the bind
                // hook receives this action's fragment.
                setupScope.onCreate(HolderCreateAction(9))
                setupScope.onBind(HomeItemBinder(fragment, 5))
            }
        }
    }
}
