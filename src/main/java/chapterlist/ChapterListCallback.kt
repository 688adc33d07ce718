/*
 * Sets up the chapter list adapter and handles its row clicks, with the behaviour chosen by kind.
 * Kind 0 registers a layout per model type, binds rows through ChapterListBinder kind 2 and routes
 * clicks back into this class. Kind 1 handles the rightImage click by logging an event and opening
 * VipActivity. Any other kind handles actionButton: it checks SVIP access and then either shows
 * the upgrade popup or opens ReadActivity for that chapter.
 */
package chapterlist

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.popup.UpgradeSvipPopup
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.core.PopupInfo
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import session.UserSession

class ChapterListCallback(private val activity: ChapterListActivity, private val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p2 must be a RecyclerView, or the cast throws before any type is registered.
                val f = p1 as BindingAdapter
                p2 as RecyclerView
                f.addType<Chapter>(R.layout.item_chapter_list)
                f.addType<ChapterItemApi>(R.layout.item_chapter_list_fold)
                // Int and PlaceholderTag share the tip layout, so the binder reads the same
                // binding class for both.
                f.addType<Int>(R.layout.item_chapter_list_include_svip_tip)
                f.addType<PlaceholderTag>(R.layout.item_chapter_list_include_svip_tip)
                // Kind 2 falls into the binder's else branch, which binds individual rows.
                f.onBind(ChapterListBinder(activity, 2))
                // rightImage is visible unless chapterPermissions is 1, so this click leads to the
                // VIP page.
                f.onClick(R.id.rightImage, block = ChapterListCallback(activity, 1))
                f.onClick(R.id.actionButton, block = ChapterListCallback(activity, 2))
            }

            1 -> {
                // The click is logged with the comic id before VipActivity starts.
                AdvertiseEventManager.comicFoldClick( activity,mapOf(
                    "renewPageClick" to activity.comicId)
                )
                activity.startActivity((Intent(activity,VipActivity::class.java).apply {
                    putExtra("from","renewPageClick")
                }))
            }

            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Only a chapter whose svip is 1 is checked; any other chapter opens directly.
                val chapter = holder.getModel<Chapter>()
                // 如果章节是VIP章节，检查用户VIP状态
                if (chapter.svip == 1) {
                    val currentUser: User? = UserSession.currentUser

                    val canRead: Boolean
                    val isVip = currentUser?.isVip
                    // Only isVip values 9, 8 or 7 grant access. For example, isVip = 8 sets
                    // quarter, so canRead is true, while a null user gives false.
                    val fold = (isVip != null && isVip == 9)
                    val quarter = (isVip != null && isVip == 8)
                    val year = (isVip != null && isVip == 7)
                    if (quarter || year || fold){
                        canRead = true
                    } else {
                        canRead = false
                    }

                    // 如果用户没有VIP权限，显示订阅弹窗
                    if (!canRead) {
                        // 显示订阅弹窗，提示用户需要升级VIP
                        UpgradeSvipPopup(activity).apply {
                            popupInfo = PopupInfo()
                            show()
                        }
                        AdvertiseEventManager.pageShow( activity,mapOf(
                            "upSvipPageShow" to activity.comicId)
                        )
                        // Returning here skips the reader launch, so a blocked user sees only the
                        // popup.
                        return
                    }
                }

                // A null chapter_id is sent as an empty string.
                val comicID = activity.comicId
                // 章节ID
                val chapterID = chapter.chapter_id ?: ""
                // 来源
                val enterFrom = activity.enterFrom
                // 创建Intent，启动ReadActivity
                val intent = Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", comicID)
                    putExtra("chapter_id", chapterID)
                    putExtra("enter_from", enterFrom)
                    // Flags that the reader was opened from the chapter list.
                    putExtra("from_click_chapter_list", true) // 点击章节列表
                }
                activity.startActivity(intent)
            }
        }
    }
}
