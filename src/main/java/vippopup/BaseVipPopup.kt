package vippopup

import com.dratedor.oversea.comic.ui.home.MainActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred popup over the main screen; onContentReady runs once its layout is inflated.
 */
open class BaseVipPopup(val activity: MainActivity) : CenterPopupView(activity) {

    open fun onContentReady() {}

    /**
     * super.onCreate runs first, so onContentReady sees the inflated content.
     */
    override fun onCreate() {
        super.onCreate()
        onContentReady()
    }
}
