package popupbase

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * The app's centred popup. Once its layout is inflated, bindViews and then onContentReady run.
 */
open class BaseAdPopup(context: Context) : CenterPopupView(context) {

    /** Binds the inflated layout (getPopupImplView()); runs once per creation. */
    open fun bindViews() {}

    open fun onContentReady() {}

    override fun onCreate() {
        super.onCreate()
        bindViews()
        onContentReady()
    }

    fun closePopup() {
        dismiss()
    }
}
