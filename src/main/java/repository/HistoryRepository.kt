package repository

import app.update.Day
import app.update.UpdateResult
import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.model.UpdateTab

/** The update schedule's repository (manga/get-update-tabs, manga/update-list). */
class HistoryRepository(private val api: ApiService) {

    /** The weekday tabs, the current one flagged isToday. */
    suspend fun fetchTabs(): List<UpdateTab>? = api.getUpdateTabs().apiData()

    /** The comics updated on the weekday [dayId] (a tab's weekNum). */
    suspend fun fetchUpdates(dayId: Int): UpdateResult = UpdateResult.Success(Day(api.getUpdateList(dayId).apiData()))

    /** What a day without recommendations of its own recommends: its new comics. */
    fun loadRecommends(day: Day): List<UpdateComic> = day.comics.orEmpty().filter { it.isNew == 1 }
}
