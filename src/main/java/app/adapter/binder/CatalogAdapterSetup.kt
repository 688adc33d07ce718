/*
 * Builds the catalog screen's two list adapters and its cover-click action; kind selects the job.
 * Kind 0 sets up the tag list for Catalog models with single selection, a check handler and a
 * tag-click handler. Kind 1 handles a cover click on a comic. Any other kind sets up the comic
 * list and registers a kind-1 instance as its cover click, so both setups and the click all pass
 * through this class. Every branch returns Unit.
 */
package app.adapter.binder

import app.reader.ReaderNavigator
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import kotlin.reflect.typeOf

internal class CatalogAdapterSetup(private val activity: CatalogActivity, private val kind: Int) :
    Function2<Any, Any?, Any> {

    override fun invoke(p1: Any, it: Any?): Any {
        when (kind) {
            0 -> {
                val setup = p1 as BindingAdapter

                // The pool is chosen by whether the model type is an interface; both
                // ItemLayoutProvider kinds used here return the same layout.
                if (Catalog::class.java.isInterface) {
                    setup.interfacePool[typeOf<Catalog>()] =
                        ItemLayoutProvider(0, 2)
                } else {
                    setup.typePool[typeOf<Catalog>()] =
                        ItemLayoutProvider(1, 2)
                }
                setup.onBind(SetupBlock(0))
                // Single mode lets the adapter keep one tag checked, so CheckChangeHandler kind 0
                // is asked to load one catalog at a time.
                setup.singleMode = true
                setup.onChecked(
                    CheckChangeHandler(
                        setup,
                        activity,
                        0
                    ))
                // A tap on the tag view only checks a tag that is still unchecked, and that check
                // then reaches the onChecked handler above.
                setup.onClick(
                    *intArrayOf(R.id.item_catalog_tag),
                    block = ItemClickHandler(setup, 0)
                )
            }
            1 -> {
                val setup = p1 as BindingAdapter.BindingViewHolder

                val comic = setup.getModel<Comic>()
                // Opens the reader with the source label "catalogPage", then logs a click event
                // keyed by the comic's id.
                ReaderNavigator.openComic(activity, comic, "catalogPage")
                AdvertiseEventManager.typePageComicClick(
                    activity,
                    mapOf(Pair("comic_ID", comic.id))
                )
            }
            else -> {
                val setup = p1 as BindingAdapter
                if (Comic::class.java.isInterface) {
                    setup.interfacePool[typeOf<Comic>()] =
                        ItemLayoutProvider(2, 2)
                } else {
                    setup.typePool[typeOf<Comic>()] =
                        ItemLayoutProvider(3, 2)
                }
                setup.onBind(SetupBlock(1))
                setup.onClick(
                    *intArrayOf(R.id.category_cover),
                    block = CatalogAdapterSetup(
                        activity,
                        1
                    )
                )
            }
        }
        return Unit
    }
}
