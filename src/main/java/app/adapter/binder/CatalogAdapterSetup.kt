package app.adapter.binder

import app.reader.ReaderNavigator
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

/**
 * Builds list adapters by kind: 0 category tags, 1 comic cover click, anything else the comic
 * grid.
 */
internal class CatalogAdapterSetup(private val activity: CatalogActivity, private val kind: Int) :
    Function2<Any, Any?, Any> {

    override fun invoke(p1: Any, it: Any?): Any {
        when (kind) {
            0 -> {
                val setup = p1 as c3.f_2

                // An interface type is registered in the interface map and a concrete type in the
                // class map, so the same layout is found either way.
                if (Catalog::class.java.isInterface) {
                    setup.i[Catalog::class] =
                        ItemLayoutProvider(0, 2)
                } else {
                    setup.h[Catalog::class] =
                        ItemLayoutProvider(1, 2)
                }
                setup.d =
                    SetupBlock(0)
                // Runs before the check handler is set, so anything it triggers does not reach
                // that handler.
                setup.n()
                setup.f =
                    CheckChangeHandler(
                        setup,
                        activity,
                        0
                    )
                setup.k(
                    intArrayOf(R.id.brief_layout),
                    ItemClickHandler(setup, 0)
                )
            }
            1 -> {
                val setup = p1 as c3.d_2

                val comic = setup.a() as Comic
                // The "catalogPage" value tells the reader which screen opened it.
                ReaderNavigator.openComic(activity, comic, "catalogPage")
                // The click event carries only the comic id.
                AdvertiseEventManager.typePageComicClick(
                    activity,
                    mapOf(Pair("comic_ID", comic.id))
                )
            }
            else -> {
                val setup = p1 as c3.f_2
                if (Comic::class.java.isInterface) {
                    setup.i[Comic::class] =
                        ItemLayoutProvider(2, 2)
                } else {
                    setup.h[Comic::class] =
                        ItemLayoutProvider(3, 2)
                }
                setup.d =
                    SetupBlock(1)
                setup.k(
                    intArrayOf(R.id.category_cover),
                    CatalogAdapterSetup(
                        activity,
                        1
                    )
                )
            }
        }
        return Unit
    }
}
