/*
 * Maps a Comic to its id; any other argument fails the cast.
 */
package app.collect

import com.dratedor.oversea.comic.model.Comic

object ComicIdSelector : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val comic = p1 as Comic
        return comic.id
    }
}
