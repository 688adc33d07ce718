// Stand-in for com.petterp.floatingx.FloatingX (io.github.petterpx:floatingx, not served here): installs
// app-wide floating views and finds their controls by tag.
package com.petterp.floatingx

import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.imp.app.FxAppControlImpl
import com.petterp.floatingx.listener.control.IFxAppControl

object FloatingX {
    private val fxs = HashMap<String, IFxAppControl>()

    /** Installs [helper] under its tag; a view already installed under that tag is cancelled first. */
    @JvmStatic
    fun install(helper: FxAppHelper): IFxAppControl {
        fxs[helper.tag]?.cancel()
        val control = FxAppControlImpl(helper)
        fxs[helper.tag] = control
        return control
    }

    /** The control installed under [tag]; throws when none is. */
    @JvmStatic
    fun control(tag: String): IFxAppControl =
        checkNotNull(fxs[tag]) { "fxs[$tag]==null!,Please check if FloatingX.install() or AppHelper.setTag() is called." }

    /** The control installed under [tag], or null when none is. */
    @JvmStatic
    fun controlOrNull(tag: String): IFxAppControl? = fxs[tag]

    internal fun uninstall(tag: String, control: IFxAppControl) {
        if (fxs[tag] === control) fxs.remove(tag)
    }
}
