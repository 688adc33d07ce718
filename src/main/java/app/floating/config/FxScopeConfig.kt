/*
 * Configures a floating view for an application-wide scope, with init defaults of a 300 ms
 * animation and dragging, animation and left-or-right adsorbing turned on. shouldShowOn decides
 * per activity from the black or white list and caches the answer by class, so list edits after a
 * check do not change that class's result.
 */
package app.floating.config

import adsorb.FxAdsorbSpec
import android.app.Activity
import android.app.Application
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType

/**
 * @Description 作用域配置信息
 */
class FxScopeConfig(
    tag: String,
    context: Application,
    val blackFilterList: ArrayList<String>,
    val whiteInsertList: ArrayList<String>,
    val useBlackList: Boolean,
    var scope: FxScopeType,
    val persistent: Boolean,
) : FxBaseConfig() {
    val fxTag: String = tag
    val appContext: Application = context
    val activityCache = mutableMapOf<Class<*>, Boolean>()

    init {
        gravity = FxGravity.DEFAULT
        animDuration = 300
        adsorbSpec = FxAdsorbSpec()
        displayMode = FxDisplayMode.Normal
        adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        enableDrag = true
        enableAnim = true
        enableAdsorb = true
        listeners = arrayListOf<Any>()
    }

    fun shouldShowOn(act: Activity): Boolean {
        var value = activityCache[act::class.java]
        if (value != null) {
            return value
        }
        val name = act::class.java.name
        // Black-list mode shows everywhere except on listed class names, while white-list mode
        // shows only on listed names.
        value = (useBlackList && !blackFilterList.contains(name)) ||
                (!useBlackList && whiteInsertList.contains(name))
        activityCache[act::class.java] = value
        return value
    }
}
