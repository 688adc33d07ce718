/*
 * Defers one chapterRepository call on key, chosen by type: 0 or 1 follows, 2 and 3 fetch the
 * chapter list with 0 or 1, 4 fetches comic detail, and any other value unfollows.
 */
package app.reader

internal class StringSuspendLambda (private val service: ReadChapterViewModel,
                                   private val key: String,
                                   private val type: Int): suspend () -> Any? {

    override suspend fun invoke(): Any? = when (type) {
        0, 1 ->
            service.chapterRepository.follow(key)

        2 -> service.chapterRepository.fetchChapterList(key, 0)
        3 -> service.chapterRepository.fetchChapterList(key, 1)

        4 -> service.chapterRepository.fetchComicDetail(key)

        else -> service.chapterRepository.unfollow(key)
    }
}
