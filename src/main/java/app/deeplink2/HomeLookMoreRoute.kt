/*
 * Route holding the id query value, with a short readable toString.
 */
package app.deeplink2

data class HomeLookMoreRoute(val id: String) : DeepLinkRoute {

    override fun toString(): String = "HomeLookMore(id=$id)"
}
