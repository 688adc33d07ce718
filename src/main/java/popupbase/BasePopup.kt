/*
 * Adds two hooks to the library's bottom popup: binding once in onCreate, after the library's
 * setup, and background loading in beforeShow, which runs on every show, so a reshown popup loads
 * its image again.
 */
package popupbase

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView

/**
 * The app's bottom popup. Once its layout is inflated, bindViews binds it; loadBackground runs
 * before each show, so a background set after creation still loads.
 */
open class BasePopup(context: Context) : BottomPopupView(context) {

    /** Binds the inflated layout (getPopupImplView()); runs once per creation. */
    open fun bindViews() {}

    /** Loads the background image into the bound views. */
    open fun loadBackground() {}

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    override fun beforeShow() {
        super.beforeShow()
        loadBackground()
    }
}
