package app.home2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingHolder
import app.adapter.RecyclerSetupScope
import app.adapter.binder.ItemLayoutProvider
import app.event.AppEventBus
import app.reader.ReaderNavigator
import app.session.UserSession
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

/**
 * One callable serves every home-page click and the adapter setup; branch picks the behaviour, so
 * each instance is built for one role and its receiver and arg types follow from that role.
 */
class HomeItemClickAction(val fragment: HomeFragment, val branch: Int) : (Any, Any) -> Unit {

    override operator fun invoke(receiver: Any, arg: Any) {

        // Branches 0 to 7 expect a BindingHolder and an Int; any other branch expects a
        // RecyclerSetupScope and a RecyclerView. A mismatched pair throws ClassCastException.
        when (branch) {
            0 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                // The cast assumes the list only binds Recommend items to this handler; a
                // different item type throws here.
                val itemData = holder.item as Recommend
                fragment.openRecommend(itemData)
            }
            1 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                val itemData = holder.item as Recommend
                fragment.openRecommend(itemData)
            }
            2 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                val itemData = holder.item as Catalog
                // The selection is stored in the session before launching, so CatalogActivity
                // opens on this catalog.
                UserSession.catalogSelection.select(itemData.id)
                fragment.startActivity(Intent(fragment.requireActivity(), CatalogActivity::class.java).putExtra("from", "homePage"))
            }
            3 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                val itemData = holder.item as Recommend
                fragment.openRecommend(itemData)
            }
            4 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                val itemData = holder.item as Recommend
                fragment.openRecommend(itemData)
            }
            5 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                // The action depends on the row's position within the whole adapter, so reordering
                // or inserting shortcut buttons changes what each tap opens. Positions above 4 do
                // nothing.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        // Clearing the selection makes the catalog screen open without a
                        // preselected catalog.
                        UserSession.catalogSelection.select(null)
                        fragment.startActivity(Intent(fragment.requireActivity(), CatalogActivity::class.java).putExtra("from", "homePage"))
                        val context = fragment.requireContext()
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
                        // Both the config and the user must flag waitingAreaFree as 1; if either
                        // is null or has another value, the gold screen opens instead.
                        if (config != null && config.waitingAreaFree == 1 && user != null && user.waitingAreaFree == 1){
                            // Posts event 1029 and skips opening the gold screen and logging its
                            // click.
                            AppEventBus.getDefault().post(BaseEvent(1029,""))
                        }else {
                            fragment.startActivity(Intent(fragment.requireActivity(), GoldActivity::class.java).putExtra("from", "homePage"))
                            val context = fragment.requireContext()
                            AdvertiseEventManager.pageClick(context, mapOf("homePageClick" to "goldIconClick"))
                        }
                    }
                    4 -> {
                        val context = fragment.requireContext()
                        // Here the click is logged before the screen is started and through
                        // tabPageClick, not pageClick as in the other shortcuts.
                        AdvertiseEventManager.tabPageClick(context, mapOf("newWorksClick" to "clickSuccess"))
                        fragment.startActivity(Intent(fragment.requireActivity(), NewWorksActivity::class.java).putExtra("from", "homePage"))
                    }
                }
            }
            6 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                // History rows carry ComicEntity rather than Recommend and open through the
                // history path.
                val itemData = holder.item as ComicEntity
                ReaderNavigator.openHistory(fragment.requireContext(), itemData)
            }
            7 -> {
                val holder = receiver as BindingHolder
                val d = arg as Int
                val itemData = holder.item as Recommend
                fragment.openRecommend(itemData)
            }
            else -> {
                val setupScope = receiver as RecyclerSetupScope
                val recyclerView = arg as RecyclerView
                // Register each item type's layout; interface types go to a separate lookup map.
                if (Modifier.isInterface(TypeHomeBanner::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeHomeBanner::class] = ItemLayoutProvider(13)
                } else {
                    setupScope.classTypes[TypeHomeBanner::class] = HomeLayoutProvider(2, 7)
                }
                if (Modifier.isInterface(TypeButton::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeButton::class] = ItemLayoutProvider(15)
                } else {
                    setupScope.classTypes[TypeButton::class] = HomeLayoutProvider(2, 8)
                }
                if (Modifier.isInterface(TypeNotification::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeNotification::class] = ItemLayoutProvider(16)
                } else {
                    setupScope.classTypes[TypeNotification::class] = HomeLayoutProvider(2, 9)
                }
                if (Modifier.isInterface(TypeGrid::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeGrid::class] = ItemLayoutProvider(17)
                } else {
                    setupScope.classTypes[TypeGrid::class] = HomeLayoutProvider(2, 10)
                }
                if (Modifier.isInterface(TypeHorizontal::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeHorizontal::class] = ItemLayoutProvider(18)
                } else {
                    setupScope.classTypes[TypeHorizontal::class] = HomeLayoutProvider(2, 0)
                }
                if (Modifier.isInterface(TypeHistory::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeHistory::class] = ItemLayoutProvider(8)
                } else {
                    setupScope.classTypes[TypeHistory::class] = HomeLayoutProvider(2, 1)
                }
                if (Modifier.isInterface(TypeVerticalLeft::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeVerticalLeft::class] = ItemLayoutProvider(9)
                } else {
                    setupScope.classTypes[TypeVerticalLeft::class] = HomeLayoutProvider(2, 2)
                }
                if (Modifier.isInterface(TypeCatalog::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeCatalog::class] = ItemLayoutProvider(10)
                } else {
                    setupScope.classTypes[TypeCatalog::class] = HomeLayoutProvider(2, 3)
                }
                if (Modifier.isInterface(TypeRankVertical::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeRankVertical::class] = ItemLayoutProvider(11)
                } else {
                    setupScope.classTypes[TypeRankVertical::class] = HomeLayoutProvider(2, 4)
                }
                if (Modifier.isInterface(TypeVerticalCenter::class.java.modifiers)) {
                    setupScope.interfaceTypes[TypeVerticalCenter::class] = ItemLayoutProvider(12)
                } else {
                    setupScope.classTypes[TypeVerticalCenter::class] = HomeLayoutProvider(2, 5)
                }
                // String rows are registered too, so plain strings in the list get their own
                // layout.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    setupScope.interfaceTypes[String::class] = ItemLayoutProvider(14)
                } else {
                    setupScope.classTypes[String::class] = HomeLayoutProvider(2, 6)
                }
                // The create and bind blocks are set after all types are registered, so the
                // adapter has every mapping before it builds holders.
                setupScope.onCreateBlock = HolderCreateAction(9)
                setupScope.onBindBlock = HomeHolderBindAction(fragment, 5)
            }
        }
    }
}
