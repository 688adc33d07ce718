package loading

import android.content.Context
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * The spinner popup screens show while a request runs.
 */
class LoadingPopup(context: Context) : LoadingPopupView(context) {

    /** Picks the spinner layout, the only style this popup has. */
    fun initLayout() = Unit

    /** Sets the title under the spinner: none, the spinner shows alone. */
    fun initText() = Unit

    /** [initText] under the name the VIP page calls. */
    fun applyTitle() = initText()

    /** [initLayout] under the name the VIP page calls. */
    fun applyStyle() = initLayout()
}
