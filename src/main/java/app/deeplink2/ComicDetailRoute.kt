/*
 * Route carrying a comic id and a chapter id, with a short readable toString.
 */
package app.deeplink2

data class ComicDetailRoute(val comicId: String, val chapterId: String) : DeepLinkRoute {

    override fun toString(): String = "ComicDetail(comicId=$comicId, chapterId=$chapterId)"
}
