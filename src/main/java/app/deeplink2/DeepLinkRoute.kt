/*
 * Marks the destinations that a push link can open. The pages without parameters are singletons
 * whose toString gives a fixed name, so comparing two of them is a check of identity, and printing
 * one shows the page name.
 */
package app.deeplink2

/**
 * Where a push link leads (DeepLinkParser); the pages without parameters are objects.
 */
interface DeepLinkRoute

object VipPageRoute : DeepLinkRoute {
    override fun toString(): String = "VipPage"
}

object CoinPageRoute : DeepLinkRoute {
    override fun toString(): String = "CoinPage"
}

object TaskCenterRoute : DeepLinkRoute {
    override fun toString(): String = "TaskCenter"
}

object CategoryPageRoute : DeepLinkRoute {
    override fun toString(): String = "CategoryPage"
}

object UpdateScreenRoute : DeepLinkRoute {
    override fun toString(): String = "UpdateScreen"
}
