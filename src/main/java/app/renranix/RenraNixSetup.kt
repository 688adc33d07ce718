/*
 * Provides one Function2 whose kind picks among many small setup and click callbacks for
 * BindingAdapter lists. Several kinds receive a view holder and an Int, find an inner RecyclerView
 * in the item and set it up with another RenraNixSetup kind. Those kinds register a callback keyed
 * by a model type in the adapter's typePool or interfacePool, and some also add bind and click
 * handlers. Click kinds send a tap to an activity or to ReaderNavigator, kind 3 joins coroutine
 * context elements into a string, and kind 9 only logs. Every kind except 3 returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.renranix

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.ItemBinder as BindLambda
import app.taskcenter.ResourceTextLambda as CheckInTypeLambda
import session.UserSession as AppState
import app.home2.StringResourceFunction as HomeTypeLambda
import app.reader.ReaderNavigator
import app.mine.MineTypeLambda
import app.comic.pay.PayItemBinder as PayBindLambda
import app.taskcenter.ResourceTextLambda as TaskTypeLambda
import app.comic.AppDataStores as StringUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.VipBuyerComment
import com.dratedor.oversea.comic.model.adapter.MineButton
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

class RenraNixSetup(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * receiver and arg mean different things for each kind. Each branch casts them to what it
     * needs, and a value of the wrong type throws ClassCastException.
     */
    override fun invoke(receiver: Any?, arg: Any?): Any? {
        when (kind) {
            0 -> {
		                val holder = receiver as BindingAdapter.BindingViewHolder
		                val layoutResId = arg as Int
		                // An Int other than the two listed does nothing.
		                when (layoutResId) {
		                    // Casting an instance to an extension function type works because a
		                    // lambda with a receiver is a two-argument function at run time: setup
		                    // passes the adapter as receiver and the RecyclerView as arg. The item
		                    // must contain this view, or !! throws.
		                    2131558626 -> holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
		                        .setup(RenraNixSetup(1) as (BindingAdapter.(RecyclerView) -> Unit))
		                    2131558627 -> holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
		                        .setup(RenraNixSetup(2) as (BindingAdapter.(RecyclerView) -> Unit))
		                }
		            }

            1 -> {
		                val adapter = receiver as BindingAdapter
		                // item layout registration: interface models go to their own pool
		                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Recommend>()] = HomeTypeLambda(2, 25)
		                } else adapter.typePool[typeOf<Recommend>()] = HomeTypeLambda(2, 26)
		            }

            // This is the same registration as kind 1 with different callback arguments, used for
            // the second Int case in kind 0.
            2 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Recommend>()] = HomeTypeLambda(2, 27)
		                } else adapter.typePool[typeOf<Recommend>()] = HomeTypeLambda(2, 28)
		            }

            3 -> {
		                // Works as a fold step. An empty accumulator gets the element alone;
		                // otherwise ", " is inserted between them, so folding A and then B yields
		                // "A, B" with no leading separator.
		                val acc = receiver as String
		                val element = arg as CoroutineContext.Element
		                return if (acc.isEmpty()) element.toString() else "$acc, $element"
		            }

            4 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(MineButton::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<MineButton>()] = MineTypeLambda(2, 1)
		                } else adapter.typePool[typeOf<MineButton>()] = MineTypeLambda(2, 2)
		                // Every MineButton row shares one bind callback. A tap on the view with
		                // the given id runs kind 5 with the holder as receiver.
		                adapter.onBind(BindLambda(11))
		                adapter.onClick(
		                    2131362273,
		                    block = RenraNixSetup(5) as (BindingAdapter.BindingViewHolder.(Int) -> Unit)
		                )
		            }

            5 -> {
		                val holder = receiver as BindingAdapter.BindingViewHolder
		                // getModel casts the bound model, so this handler must only run on
		                // MineButton rows, which kind 4 registers.
		                val model = holder.getModel<MineButton>()
		                val context = holder.context
		                // Titles are compared in order against strings loaded at click time. The
		                // first match wins, and a title that matches none of them does nothing.
		                when (model.title) {
		                    StringUtils.getString(2131951809) -> {
		                        AdvertiseEventManager.minePageClick(
		                            context,
		                            mapOf("coinClick" to "clickSuccess")
		                        )
		                        context.startActivity(Intent(context, GoldActivity::class.java).apply {
		                            putExtra("from", "drawerLayout")
		                        })
		                    }

		                    StringUtils.getString(2131951894) -> {
		                        AdvertiseEventManager.minePageClick(
		                            context,
		                            mapOf("taskClick" to "clickSuccess")
		                        )
		                        context.startActivity(Intent(context, TaskCenterActivity::class.java))
		                    }

		                    StringUtils.getString(2131951764) -> {
		                        AdvertiseEventManager.minePageClick(
		                            context,
		                            mapOf("opinionClick" to "clickSuccess")
		                        )
		                        context.startActivity(Intent(context, FeedbackActivity::class.java))
		                    }

		                    StringUtils.getString(2131951725) -> {
		                        AdvertiseEventManager.minePageClick(
		                            context,
		                            mapOf("contactClick" to "clickSuccess")
		                        )
		                        // The contact entry opens only when a config with a contactUrl is
		                        // present; otherwise the tap is reported but nothing opens.
		                        AppState.config?.contactUrl?.let {
		                            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
		                                data = Uri.parse(it)
		                            })
		                        }
		                    }

		                    StringUtils.getString(2131951845) -> {
		                        // this entry has no action here
		                    }

		                    StringUtils.getString(2131951883) -> {
		                        AdvertiseEventManager.minePageClick(
		                            context,
		                            mapOf("setClick" to "clickSuccess")
		                        )
		                        context.startActivity(Intent(context, SettingActivity::class.java))
		                    }
		                }
		            }

            6 -> {
		                val holder = receiver as BindingAdapter.BindingViewHolder
		                val layoutResId = arg as Int
		                when (layoutResId) {
		                    // The grid column count is set before setup: 3 columns for the first
		                    // Int case and 2 for the second.
		                    2131558586 -> holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.run {
		                        grid(3).setup(RenraNixSetup(7) as (BindingAdapter.(RecyclerView) -> Unit))
		                    }

		                    2131558587 -> holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.run {
		                        grid(2).setup(RenraNixSetup(8) as (BindingAdapter.(RecyclerView) -> Unit))
		                    }
		                }
		            }

            // Kinds 7 and 8 register Recommend for the inner grids of kind 6, each with different
            // callback arguments.
            7 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Recommend>()] = MineTypeLambda(2, 9)
		                } else adapter.typePool[typeOf<Recommend>()] = MineTypeLambda(2, 10)
		            }

            8 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Recommend>()] = MineTypeLambda(2, 11)
		                } else adapter.typePool[typeOf<Recommend>()] = MineTypeLambda(2, 12)
		            }

            9 -> {
		                // Only writes a fixed info log; receiver and arg are ignored.
		                Log.i("Evrimex_Comic", "随机选取一个插屏广告")
		            }

            10 -> {
		                val holder = receiver as BindingAdapter.BindingViewHolder
		                val layoutResId = arg as Int
		                when (layoutResId) {
		                    // Each Int case looks up its inner RecyclerView by a different view
		                    // id, and the three branches set up kinds 12, 13 and 11 in that order.
		                    2131558576 -> holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.run {
		                        setup(RenraNixSetup(12) as (BindingAdapter.(RecyclerView) -> Unit))
		                    }

		                    2131558607 -> holder.itemView.findViewById<RecyclerView>(2131362644)!!.run {
		                        setup(RenraNixSetup(13) as (BindingAdapter.(RecyclerView) -> Unit))
		                    }

		                    2131558611 -> holder.itemView.findViewById<RecyclerView>(2131362645)!!.run {
		                        setup(RenraNixSetup(11) as (BindingAdapter.(RecyclerView) -> Unit))
		                    }
		                }
		            }

            11 -> {
		                val adapter = receiver as BindingAdapter
		                // Both aliases used here name the same class, ResourceTextLambda; only the
		                // arguments differ between the two pools.
		                if (Modifier.isInterface(CheckInList.CheckInInfo::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<CheckInList.CheckInInfo>()] = CheckInTypeLambda(2, 29)
		                } else adapter.typePool[typeOf<CheckInList.CheckInInfo>()] = TaskTypeLambda(2, 0)
		            }

            // Kinds 12 and 13 follow the same pattern for the Comic and TaskItem models, on lists
            // set up by kind 10.
            12 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Comic::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Comic>()] = TaskTypeLambda(2, 1)
		                } else adapter.typePool[typeOf<Comic>()] = TaskTypeLambda(2, 2)
		            }

            13 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Task.TaskType.TaskItem::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Task.TaskType.TaskItem>()] = TaskTypeLambda(2, 3)
		                } else adapter.typePool[typeOf<Task.TaskType.TaskItem>()] = TaskTypeLambda(2, 4)
		            }

            14 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(VipBuyerComment::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<VipBuyerComment>()] = TaskTypeLambda(2, 5)
		                } else adapter.typePool[typeOf<VipBuyerComment>()] = TaskTypeLambda(2, 6)
		                // The cast lets this PayBindLambda be passed as onBind's holder-receiver
		                // function type.
		                adapter.onBind(PayBindLambda(7) as BindingAdapter.BindingViewHolder.() -> Any?)
		            }

            15 -> {
		                val adapter = receiver as BindingAdapter
		                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
		                    adapter.interfacePool[typeOf<Recommend>()] = TaskTypeLambda(2, 15)
		                } else adapter.typePool[typeOf<Recommend>()] = TaskTypeLambda(2, 16)
		                adapter.onBind(PayBindLambda(19) as BindingAdapter.BindingViewHolder.() -> Any?)
		                // A tap on the view with this id runs kind 16, which falls into the else
		                // branch below.
		                adapter.onClick(
		                    2131362279,
		                    block = RenraNixSetup(16) as (BindingAdapter.BindingViewHolder.(Int) -> Unit)
		                )
		            }

            else -> {
		                (receiver as BindingAdapter.BindingViewHolder).run {
		                    // Every kind not listed above, including 16, lands here and opens the
		                    // tapped Recommend through ReaderNavigator, passing
		                    // paySuccessRecommend.
		                    ReaderNavigator.openRecommend(context, getModel<Recommend>(), "paySuccessRecommend")
		                }
		            }
        }
        // Every kind except 3 reaches this line, so their callers get Unit.
        return Unit
    }
}
