/*
 * Gives drawer popups two empty hooks, each called from a popup lifecycle callback after the
 * library's own step.
 */
package app.ui.popup

import android.content.Context
import com.lxj.xpopup.core.DrawerPopupView

/**
 * The app's drawer popup: [setupContent] binds the content once it is inflated, [refreshContent]
 * brings it up to date before each show.
 */
open class BasePopup(context: Context) : DrawerPopupView(context) {

    open fun setupContent() {}

    open fun refreshContent() {}

    override fun onCreate() {
        // super runs first, so setupContent sees whatever DrawerPopupView's onCreate has already
        // prepared.
        super.onCreate()
        setupContent()
    }

    override fun beforeShow() {
        super.beforeShow()
        refreshContent()
    }
}
