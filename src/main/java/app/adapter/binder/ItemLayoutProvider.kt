package app.adapter.binder

import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Lambda

/**
 * Maps a kind to an item layout id; the item and position arguments are ignored.
 */
internal class ItemLayoutProvider(
    private val kind: Int,
    arity: Int = 2
) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(p1: Any, it: Int): Int {
        return when (kind) {
            0 -> R.layout.category_more_single
            1 -> R.layout.category_more_single
            2 -> R.layout.comic_jsb_single
            3 -> R.layout.comic_jsb_single
            4 -> R.layout.category_more_single
            5 -> R.layout.category_more_single
            6 -> R.layout.collect_multi
            7 -> R.layout.collect_multi
            8 -> R.layout.history_multi
            // Some kinds return raw resource ids, which depend on the generated resource table and
            // must be checked again whenever resources change.
            9 -> 2131558578
            10 -> R.layout.read_choose_multi
            11 -> 2131558575
            12 -> R.layout.read_choose_two_item_multi
            13 -> R.layout.dl_management_data1
            14 -> 2131558557
            15 -> R.layout.author_works_item_multi
            16 -> 2131558574
            17 -> R.layout.history_multi_simplify
            18 -> 2131558577
            19 -> R.layout.dl_management_item_data
            20 -> R.layout.comic_jsb_single
            21 -> R.layout.switch_language_single
            22 -> R.layout.switch_language_single
            23 -> R.layout.comment_category_common
            24 -> R.layout.comment_category_common
            25 -> R.layout.switch_language_single
            26 -> R.layout.switch_language_single
            27 -> R.layout.comment_category_common
            28 -> R.layout.comment_category_common
            else -> 2131558598
        }
    }
}
