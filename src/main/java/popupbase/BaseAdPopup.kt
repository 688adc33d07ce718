/*
 * Wraps the library's centred popup with three setup hooks that run in a fixed order after the
 * library's own onCreate, and two ways to close it.
 */
package popupbase

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * The app's centred popup. Once its layout is inflated, bindViews and then onContentReady run.
 */
open class BaseAdPopup(context: Context) : CenterPopupView(context) {

    /** Sets up the inflated layout, as bindViews does, for the popups written with initView. */
    open fun initView() {}

    /** Binds the inflated layout (getPopupImplView()); runs once per creation. */
    open fun bindViews() {}

    open fun onContentReady() {}

    override fun onCreate() {
        super.onCreate()
        // initView comes before bindViews and onContentReady comes last, so content code can rely
        // on views already bound.
        initView()
        bindViews()
        onContentReady()
    }

    /**
     * A plain dismiss with nothing to follow; use postAction when something must run once the
     * popup has closed.
     */
    fun closePopup() {
        dismiss()
    }

    /** Dismisses the popup, then runs [action]. */
    fun postAction(action: Runnable) {
        dismissWith(action)
    }
}
