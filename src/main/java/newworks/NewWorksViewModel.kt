/*
 * Loads the new-works data with launchFlow, flattens it into a list of row models and posts that
 * list; a failure posts null, while a null response posts an empty list.
 */
package newworks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.VideoRepository
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Popular

/** The new-works page (NewWorksActivity): its rows, from home/new-area-recommended. */
class NewWorksViewModel(private val repository: VideoRepository) : BaseViewModel() {

    /** The page's rows: a [NewWorksBanner], then [NewWorksGrid] and [NewWorksHorizontal] sections; null after a failed load. */
    val mutableWorks = MutableLiveData<List<*>?>()
    val works: LiveData<List<*>?> = mutableWorks

    fun loadNewWorks() {
        launchFlow(
            { rows(repository.getNewWorks()) },
            onSuccess = { mutableWorks.postValue(it) },
            onError = { mutableWorks.postValue(null) },
        )
    }

    /**
     * The banner row when there is a banner, then each non-empty section: the first and every third
     * one after it as a grid, the others as horizontal rows.
     */
    private fun rows(data: Popular?): List<Any> {
        val rows = ArrayList<Any>()
        // A null response yields an empty list rather than null.
        if (data == null) return rows
        if (data.banner.isNotEmpty()) rows.add(NewWorksBanner(data.banner))
        // The index also counts sections that are skipped for being empty, so the layout follows
        // the source position: sections at 0, 3 and 6 become grids, and those at 1, 2, 4 and 5
        // become horizontal rows.
        data.hotList.forEachIndexed { index, section ->
            val list = section.list ?: emptyList()
            // A section with a null or empty list adds no row.
            if (list.isEmpty()) return@forEachIndexed
            rows.add(if (index % 3 == 0) NewWorksGrid(section.title, list) else NewWorksHorizontal(section.title, list))
        }
        return rows
    }
}
