package app.update

import com.dratedor.oversea.comic.model.UpdateComic

/** One weekday of the update schedule: the comics updated that day and those it recommends. */
data class Day(val comics: List<UpdateComic>?, val recommends: List<UpdateComic>? = null)

/** A row of a day page's lists: an updated comic. */
typealias ComicItem = UpdateComic
