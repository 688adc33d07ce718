/*
 * Builds the home screen's rows in display order: an optional banner, a row of shortcut buttons,
 * then up to three sections from the popular data. load clears owner.items and refills it with the
 * fetched hot list, so the view model's items and the returned rows come from the same fetch. Each
 * call returns a new list.
 */
package app.home2

import app.comic.AppDataStores
import session.UserSession
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import kotlin.math.min

class HomeListLoader(private val owner: HomeViewModel) {

    suspend fun load(): List<Any> {
        val popular = owner.items
        val data: MutableList<Any> = mutableListOf()
        popular.clear()
        // If this returns null, no banner is added and owner.items stays empty, so the button row
        // is the only row returned.
        val popularSub = owner.repository.getPopular(owner.pageSize)
        popularSub?.apply {
            data.add(TypeHomeBanner(banner))
        }

        val buttons = mutableListOf<TypeButton.Button>(
            TypeButton.Button(
            AppDataStores.getAppString(R.string.room_name_the_entire_site), R.mipmap.home_category
        ),TypeButton.Button(
            AppDataStores.getAppString(R.string.newest_comic), R.mipmap.home_newest
        ),
            TypeButton.Button(
            AppDataStores.getAppString(R.string.rank), R.mipmap.ranking
        )
        )
        // The app config and the user must both have waitingAreaFree equal to 1. If either is
        // null, or either value differs, the favorite button is shown instead, with the same icon.
        if (UserSession.config?.waitingAreaFree == 1 && UserSession.user?.waitingAreaFree == 1){
            buttons.add(TypeButton.Button(
                AppDataStores.getAppString(R.string.home_waiting_area_free), R.mipmap.home_wait
            ))
        }else {
            buttons.add(TypeButton.Button(
                AppDataStores.getAppString(R.string.room_name_favorite), R.mipmap.home_wait
            ))
        }
        // A fifth button is added only when newBookSwitch is 1, so the row holds four or five
        // buttons.
        if (UserSession.config?.newBookSwitch == 1){
            buttons.add(TypeButton.Button(
                AppDataStores.getAppString(R.string.latest_publish), R.mipmap.home_recommend
            ))
        }
        data.add(TypeButton(buttons))
        if (popularSub != null) {
            popular.addAll(popularSub.hotList)
        }
        // The first three hot-list entries map by position to grid, horizontal and vertical-left
        // rows, each cast to PopularType. A hot list of 2 gives only the grid and horizontal rows,
        // and entries past the third stay in owner.items only.
        val count = min(popular.size, 3)
        for (i in 0 until count) {
            val item = popular[i] as PopularType
            when (i) {
                0 -> {
                    data.add(TypeGrid(item.id, item.title, item.getStyleType(), item.list))
                }

                1 -> {
                    data.add(TypeHorizontal(item.getId(), item.getTitle(), item.list))
                }

                2 -> {
                    data.add(TypeVerticalLeft(item.getId(), item.getTitle(), item.list))
                }
            }
        }

        return data
    }
}
