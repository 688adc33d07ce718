package app.common

import com.dratedor.oversea.comic.ui.home.MainActivity

/**
 * What a float's click on the main screen needs: the screen, and where the click came from (the
 * "from" the opened page gets).
 */
class ReferrerListener(@JvmField val owner: MainActivity, @JvmField val from: String)
