/*
 * Route holding a comic id, with a short readable toString.
 */
package app.deeplink2

data class UpdateChapterPageRoute(val comicId: String) : DeepLinkRoute {

    override fun toString(): String = "UpdateChapterPage(comicId=$comicId)"
}
