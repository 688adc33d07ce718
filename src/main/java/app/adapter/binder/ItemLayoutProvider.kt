/*
 * Maps kind to a layout resource id and ignores both invoke arguments, so one instance gives every
 * item it is registered for the same layout. The Lambda base is built with arity 2, matching the
 * two-argument invoke.
 */
package app.adapter.binder

import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Lambda

internal class ItemLayoutProvider(
    private val kind: Int,
    arity: Int = 2
) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(p1: Any, it: Int): Int {
        // Several kinds share a layout: 0 and 1 both give the tag layout, and 2 and 3 the content
        // layout, which are the interface-pool and class-pool choices in CatalogAdapterSetup.
        return when (kind) {
            0 -> R.layout.item_catalog_tag
            1 -> R.layout.item_catalog_tag
            2 -> R.layout.item_catalog_content
            3 -> R.layout.item_catalog_content
            4 -> R.layout.item_catalog_tag
            5 -> R.layout.item_catalog_tag
            6 -> R.layout.item_comic_with_check
            7 -> R.layout.item_comic_with_check
            8 -> R.layout.item_home_book_collect_horizontal_small
            9 -> 2131558578
            10 -> R.layout.item_read_catalog
            11 -> 2131558575
            12 -> R.layout.item_recommend
            13 -> R.layout.item_renra_nix_banner
            14 -> 2131558557
            15 -> R.layout.item_mine_button
            16 -> 2131558574
            17 -> R.layout.item_comic_grid
            18 -> 2131558577
            19 -> R.layout.item_comic_with_check_horizontal
            20 -> R.layout.item_catalog_content
            21 -> R.layout.item_switch_language
            22 -> R.layout.item_switch_language
            23 -> R.layout.item_tag_check
            24 -> R.layout.item_tag_check
            25 -> R.layout.item_switch_language
            26 -> R.layout.item_switch_language
            27 -> R.layout.item_tag_check
            28 -> R.layout.item_tag_check
            else -> 2131558598
        }
    }
}
