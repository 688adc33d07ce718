/*
 * Routes list-row clicks, one adapter setup and a few non-row callbacks for many screens through
 * one Function2, picking a branch by the integer kind. Each instance holds the kind, a receiver
 * (the screen, a popup or an array) and a captured value (most often the BindingAdapter, else a
 * section model, a view or a counter), and invoke casts both arguments to what that branch
 * expects. Most row branches read the bound model, update its checked or new state through the
 * adapter, then open an activity, show a popup or log an event. Kind 1 configures an adapter and
 * registers kind 0 for its rows, so the two work as a pair. Every branch returns Unit except kind
 * 11, which returns a Boolean.
 */
package app.adapter.binder

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.jalrafen.history.HistoryFragment
import app.collect.CollectFragment
import app.popup.CashierDeskPopup
import app.popup.GoldChapterPayDialog
import app.popup.IssueEditPopup
import app.popup.IssueTagUi
import app.popup.NoticePopup
import app.popup.UnlockChapterPopup
import app.popup.UpgradeSvipPopup
import app.popup.VipPopup
import app.reader.ReaderNavigator
import app.renranix.RenraNixFragment
import com.evrimex.reader.comic.view.ComicView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.model.adapter.TagCheck
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeGrid
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeHorizontal
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksActivity
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import app.comic.AppDataStores
import session.UserSession
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import com.dratedor.oversea.comic.R
import com.lxj.xpopup.core.PopupInfo
import newworks.NewWorksGrid
import newworks.NewWorksHorizontal
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder

/**
 * Primary constructor order is kind, receiver, captured. Nothing checks that the three fit each
 * other, so a wrong pairing fails with a ClassCastException at the first cast of the chosen
 * branch. The UNCHECKED_CAST suppression covers the generic Array cast in kind 5.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ClickHandler(
    private val kind: Int,
    private val receiver: Any,
    private val captured: Any
) : Function2<Any, Any, Any> {

    /**
     * Takes the adapter first and the owner second, then swaps them so the owner becomes the
     * receiver and the adapter the captured value. Only branches that cast receiver to a screen
     * type and captured to BindingAdapter can be built this way.
     */
    constructor(adapter: BindingAdapter, owner: LifecycleOwner, kind: Int) : this(kind, owner, adapter)

    /**
     * The two arguments follow the caller's shape: (holder, position) for BRV row clicks,
     * (adapter, RecyclerView) for kind 1, (Unit, element) for kind 5 and (x, y) for kind 11. Row
     * branches cast the position but read absoluteAdapterPosition instead, which tracks the row's
     * current place after the list has changed.
     */
    override fun invoke(
        modelOrHolder: Any,
        holderOrIndex: Any
    ): Any {
        when (kind) {
            0 -> {
                val ca = receiver as CatalogActivity
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                // The flag is cleared before the checked change below, so it is already false when
                // that change is dispatched.
                ca.isInitialCheck = false
                val pos = holder.absoluteAdapterPosition
                // NO_POSITION comes back while a row is being removed or the adapter has just
                // changed, and skipping it keeps getItem from being called with -1.
                if (pos != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(pos) as TagCheck
                    // This branch only ever checks a tag and never unchecks one. Tapping the tag
                    // that is already checked does nothing.
                    if (!item.check) {
                        adapter.setChecked(pos, true)
                    }
                }
            }

            1 -> {
                val ca = receiver as CatalogActivity
                val tag = captured as CatalogTagType
                val singleTypeAdapter = modelOrHolder as BindingAdapter
                val it = holderOrIndex as RecyclerView

                // One adapter gets its row type, binding through ItemBinder(2), a checked listener
                // tied to the screen and tag, and a click on item_tag_check. That click is handled
                // by kind 0, which captures this same adapter, so setChecked acts on the list that
                // was tapped.
                with(singleTypeAdapter) {
                    addType<TagCheck>(R.layout.item_tag_check)
                    onBind(ItemBinder(2))
                    onChecked(TagCheckHandler(this, ca, tag))
                    onClick(*intArrayOf(R.id.item_tag_check),
                        block = ClickHandler(0, ca, this)
                    )
                }
            }

            2 -> {
                val wf = receiver as RenraNixFragment
                val comic = captured as WaitTypeGrid
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                // holder.item is the private extension at the bottom of the file, which returns
                // the model bound to this row.
                val item = holder.item as Recommend
                val intent = Intent(wf.requireContext(), RenraNixComicDetailActivity::class.java)
                // The id goes in as a String under "comicId", as in every branch that opens
                // RenraNixComicDetailActivity.
                intent.putExtra("comicId", item.bookId.toString())
                wf.startActivity(intent)

                // Two events follow the navigation: one keyed by the book id, one by the section
                // title. Kinds 2 and 3 differ only in the section type they cast captured to.
                AdvertiseEventManager.pageClick(
                    wf.requireContext(),
                    mapOf("freePageClick" to item.bookId.toString())
                )
                AdvertiseEventManager.pageClick(
                    wf.requireContext(),
                    mapOf("moduleclick" to comic.title)
                )
            }

            3 -> {
                val wf = receiver as RenraNixFragment
                val comic = captured as WaitTypeHorizontal
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val item = holder.item as Recommend
                val intent = Intent(wf.requireContext(), RenraNixComicDetailActivity::class.java)
                intent.putExtra("comicId", item.bookId.toString())
                wf.startActivity(intent)

                AdvertiseEventManager.pageClick(
                    wf.requireContext(),
                    mapOf("freePageClick" to item.bookId.toString())
                )
                AdvertiseEventManager.pageClick(
                    wf.requireContext(),
                    mapOf("moduleclick" to comic.title)
                )
            }

            4 -> {
                val adapter = captured as BindingAdapter
                val activity = receiver as RenraNixComicDetailActivity
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val item = holder.item as RenraNixDetailChapter
                // The new mark is cleared and the row redrawn before the lock check, so it goes
                // away even when the unlock popup is shown and then cancelled.
                if (item.isNew == 1) {
                    item.isNew = 0
                    adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                }
                // A chapter with day > 0 is opened only if it is bought; otherwise the unlock
                // popup is shown. For example, day 3 with isBuy 0 shows the popup, day 3 with
                // isBuy 1 opens the reader, and day 0 opens it whatever isBuy is.
                if (item.day > 0) {
                    if (item.isBuy == 1) {
                        activity.openReader(item.comicId.toString(), item.chapterId.toString())
                    } else {
                        UnlockChapterPopup(
                            activity,
                            holder.item as RenraNixDetailChapter,
                            {
                                // Only the model is marked bought and not new, without a row
                                // refresh. A later tap on the same row still takes the direct
                                // openReader path.
                                item.isBuy = 1
                                item.isNew = 0
                                activity.openReader(item.comicId.toString(), item.chapterId.toString())
                            },
                            {
                                // The second callback opens VipPopup instead of the reader.
                                VipPopup(activity).show()
                            }
                        ).apply {
                            // popupInfo is set inside apply, before show, so these dismiss rules
                            // are in place when the popup opens.
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = true
                                hasShadowBg = true
                                isDismissOnTouchOutside = true
                                autoDismiss = true
                            }
                        }.show()
                    }
                } else {
                    activity.openReader(item.comicId.toString(), item.chapterId.toString())
                }
            }

            5 -> {
                // Copies each element of a folded coroutine context into the array
                val elements = receiver as Array<CoroutineContext>
                val index = captured as Ref.IntRef
                val unused = modelOrHolder as Unit
                val element = holderOrIndex as CoroutineContext.Element
                // The post-increment writes to the current slot, then advances the shared counter.
                // The array must be as large as the number of elements folded. Three elements from
                // index 0 fill slots 0, 1 and 2 and leave the counter at 3; one more element would
                // overflow the array.
                elements[index.element++] = element
            }

            6 -> {
                val horizontal = captured as NewWorksHorizontal
                val activity = receiver as NewWorksActivity
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val item = holder.item as Recommend
                // Kinds 6 and 7 both pass the row model and the section title to onRecommendClick
                // and differ only in the section type.
                activity.onRecommendClick(item, horizontal.title)
            }

            7 -> {
                val grid = captured as NewWorksGrid
                val activity = receiver as NewWorksActivity
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val item = holder.item as Recommend
                activity.onRecommendClick(item, grid.title)
            }

            8 -> {
                val activity = receiver as NewWorksChapterListActivity
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val chapter = holder.item as Chapter
                // Only chapters with svip == 1 go through the role check; any other value goes
                // straight to the reader.
                if (chapter.svip == 1) {
                    val role = UserSession.user?.isVip
                    // vip 7/8/9 视为有权限，不弹出付费弹窗
                    if (role != 7 && role != 8 && role != 9) {
                        UpgradeSvipPopup(activity).apply {
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = true
                                hasShadowBg = true
                                isDismissOnTouchOutside = true
                                // Unlike the other popups here, this one sets autoDismiss to
                                // false.
                                autoDismiss = false
                            }
                        }.show()
                        // The show event carries the comic id and is logged only when the upgrade
                        // popup is actually shown.
                        AdvertiseEventManager.pageShow(
                            activity,
                            mapOf("upSvipPageShow" to activity.comicId)
                        )
                        // The early return skips clearing is_new and opening the reader, so a
                        // gated chapter stays marked new. A null user also gets here, since a null
                        // role matches none of 7, 8 or 9.
                        return Unit
                    }
                }
                // Reaching the reader clears the chapter's new flag and redraws the row.
                chapter.is_new = 0
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)

                val comicId = activity.comicId
                // A null chapter_id is passed on as an empty string.
                val chapterId = chapter.chapter_id ?: ""
                val sourcePage = activity.enterFrom
                val intent = Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", comicId)
                    putExtra("chapter_id", chapterId)
                    putExtra("enter_from", sourcePage)
                    // This path sends true for from_click_chapter_list; the history branch sends
                    // false for the same key.
                    putExtra("from_click_chapter_list", true)
                }
                activity.startActivity(intent)
            }

            9 -> {
                val fragment = receiver as CollectFragment
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val comic = adapter.getItem(pos) as Comic

                // In edit mode a tap toggles the row's checked state and nothing opens.
                if (fragment.editMode) {
                    adapter.setChecked(pos, !comic.checked)
                } else if (comic.isWaitingAreaFree == 1 &&
                    UserSession.config?.waitingAreaFree == 1 &&
                    UserSession.user?.waitingAreaFree == 1
                ) {
                    val intent = Intent(fragment.requireContext(), RenraNixComicDetailActivity::class.java)
                    // comic.id is put as it is, while the other detail-screen branches call
                    // toString on their ids first.
                    intent.putExtra("comicId", comic.id)
                    fragment.startActivity(intent)
                } else {
                    // This is the fallback when any of the three waiting-area flags is not 1,
                    // including when config or user is null.
                    ReaderNavigator.openComic(fragment.requireContext(), comic, "collectPage")
                }
            }

            10 -> {
                val fragment = receiver as HistoryFragment
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val comic = adapter.getItem(pos) as ComicEntity

                // History mirrors the collect branch. The difference is that eligibility comes
                // from readComicIds membership of the id string, not from a flag on the comic.
                if (fragment.editing) {
                    adapter.setChecked(pos, !comic.checked)
                } else if (UserSession.readComicIds.contains(comic.comicId.toString()) &&
                    UserSession.config?.waitingAreaFree == 1 &&
                    UserSession.user?.waitingAreaFree == 1
                ) {
                    val intent = Intent(fragment.requireContext(), RenraNixComicDetailActivity::class.java)
                    intent.putExtra("comicId", comic.comicId.toString())
                    fragment.startActivity(intent)
                } else {
                    val context = fragment.requireContext()
                    val intent = Intent(context, ReadActivity::class.java).apply {
                        putExtra("comic_id", comic.comicId.toString())
                        // A null chapterId becomes an empty string.
                        putExtra("chapter_id", comic.chapterId ?: "")
                        putExtra("enter_from", "historyPage")
                        putExtra("from_click_chapter_list", false)
                    }
                    // Started through the fragment's context, so the fragment's own startActivity
                    // is not used on this path.
                    context.startActivity(intent)
                }
            }

            11 -> {
                // While the controls are shown any tap hides them; otherwise a tap in the middle third shows them
                val activity = receiver as ReadActivity
                val comicView = captured as ComicView
                val x = modelOrHolder as Float
                val y = holderOrIndex as Float
                if (activity.isControlPanelShown) {
                    activity.readController.hidePanel()
                    return true
                }
                // The middle band is inclusive at both ends. With a 900 px view, y from 300 to 600
                // shows the panel; y = 100 or y = 700 returns false, leaving the tap unconsumed.
                val h = comicView.height.toFloat()
                if (!(y >= h / 3 && y <= h * 2 / 3)) return false
                activity.readController.showPanel()
                return true
            }

            12 -> {
                val activity = receiver as SettingActivity
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val item = holder.item as SettingButton

                // Rows are matched by comparing their localized title with each string resource in
                // order, and the first equal one wins. A title that matches none does nothing.
                when (item.title) {
                    AppDataStores.getAppString(R.string.s_account_and_security) -> {
                        activity.startActivity(Intent(activity, AccountSecurityActivity::class.java))
                        // Every navigation here except subscriptions and language also logs a
                        // click event.
                        AdvertiseEventManager.setPageClick(activity, mapOf("safetyClick" to "click"))
                    }

                    AppDataStores.getAppString(R.string.s_clean_cache) -> {
                        NoticePopup(activity).apply {
                            setTitle(AppDataStores.getAppString(R.string.s_clean_cache_tip))
                            confirmCallback = { activity.cleanCache() }
                            // On dismiss the row subtitle is overwritten and the row refreshed with a
                            // Unit payload, which allows a partial rebind rather than a full one.
                            dismissCallback = {
                                (holder.item as SettingButton).subTitle = SettingActivity.DEFAULT_VALUE.toString()
                                adapter.notifyItemChanged(holder.absoluteAdapterPosition, Unit)
                            }
                            // popupInfo is assigned before show, as with the other popups here.
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = true
                                hasShadowBg = true
                                isDismissOnTouchOutside = true
                                autoDismiss = true
                            }
                        }.show()
                        // The cache event is logged right after the popup opens, before the user
                        // confirms or dismisses it.
                        AdvertiseEventManager.setPageClick(activity, mapOf("cacheClick" to "click"))
                    }

                    // This opens an external view intent with no event logged.
                    AppDataStores.getAppString(R.string.s_manage_subscriptions) -> {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                        )
                    }

                    AppDataStores.getAppString(R.string.s_us) -> {
                        activity.startActivity(Intent(activity, AboutActivity::class.java))
                        AdvertiseEventManager.setPageClick(activity, mapOf("usClick" to "click"))
                    }

                    // Language switching logs no event.
                    AppDataStores.getAppString(R.string.s_language) -> {
                        activity.startActivity(Intent(activity, SwitchLanguageActivity::class.java))
                    }
                }
            }

            13 -> {
                val adapter = captured as BindingAdapter
                val activity = receiver as VipActivity
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val item = adapter.getItem(pos) as ProductDetail
                // The row is checked before the purchase, so purchaseSelectedProduct sees this
                // product as the selected one. A row that is already checked is not toggled off.
                if (!item.checked) {
                    adapter.setChecked(pos, true)
                }
                // The event key and value are built from the price text. A price of 4.99 gives
                // "vip_4.99" mapped to "clickVip4.99"; kind 16 adds an underscore to the value.
                AdvertiseEventManager.vipPageClick(activity, mapOf("vip_${item.price}" to "clickVip${item.price}"))
                activity.purchaseSelectedProduct()
            }

            14 -> {
                val adapter = captured as BindingAdapter
                val popup = receiver as CashierDeskPopup
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val item = adapter.getItem(pos) as CashierDeskItem
                // The event uses the item's detail, or its name when detail is empty.
                AdvertiseEventManager.pageClick(
                    holder.context,
                    mapOf("deskPageClick" to item.detail.ifEmpty { item.name }))
                if (!item.isChecked) {
                    adapter.setChecked(pos, true)
                }
                // payFirstItem is called after the check so that it runs with the tapped item
                // checked.
                popup.payFirstItem()
            }

            15 -> {
                val adapter = captured as BindingAdapter
                val popup = receiver as GoldChapterPayDialog
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val item = adapter.getItem(pos) as ProductDetail
                if (!item.checked) {
                    adapter.setChecked(pos, true)
                }
                // onPayClick may be null, in which case nothing is paid, but the dialog is still
                // dismissed.
                popup.onPayClick?.invoke(item)
                popup.dismiss()
            }

            16 -> {
                val adapter = captured as BindingAdapter
                val popup = receiver as VipPopup
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int

                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return Unit
                val item = adapter.getItem(pos) as ProductDetail
                if (!item.checked) {
                    adapter.setChecked(pos, true)
                }
                AdvertiseEventManager.readPageVipClick(
                    holder.context,
                    mapOf("vip_${item.price}" to "clickVip_${item.price}")
                )
                // shouldNotifyDismiss is turned off before the buy callback. The callback is
                // posted, so it runs after this click handler has returned.
                popup.shouldNotifyDismiss = false
                popup.post { popup.onBuyCallback?.invoke(item) }
            }

            else -> {
                val popup = receiver as IssueEditPopup
                val adapter = captured as BindingAdapter
                val holder = modelOrHolder as BindingViewHolder
                val position = holderOrIndex as Int
                val item = holder.item as IssueTagUi
                // The tap toggles the tag's selected flag. refreshChips is then called, and only
                // after it is the tapped row redrawn. This branch handles every kind not listed
                // above, not just one number.
                item.selected = !item.selected

                popup.refreshChips()

                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            }

        }
        // Row branches end here with Unit; only kind 11 returns a Boolean earlier.
        return Unit
    }
}

/** The model bound to a BRV row, as the branches above name it. */
private val BindingViewHolder.item: Any?
    get() = getModel<Any?>()

/** The model at [position] of a BRV list, as the branches above name it. */
private fun BindingAdapter.getItem(position: Int): Any? = getModel<Any?>(position)
