/*
 * A zero-argument function whose result depends on kind: kind 9 casts target to ComicDatabase and
 * returns its history DAO, and any other kind throws IllegalArgumentException.
 */
package callback

import com.dratedor.oversea.comic.model.database.ComicDatabase

/**
 * Merged lambda handed to lazy initialisers: [kind] picks what [invoke] builds for [target].
 */
class FrameCallbackHost(private val target: Any, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // ComicDatabase.historyDaoLazy
        9 -> ComicDatabase.historyDaoOf(target as ComicDatabase)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
