/*
 * Pairs a chapter detail, possibly null, with an Int code.
 */
package app.reader

import com.dratedor.oversea.comic.model.ChapterDetail

data class DetailWithCode internal constructor(val detail: ChapterDetail?, val code: Int)
