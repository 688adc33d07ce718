/*
 * Base for handlers attached to a floating container: attach stores the container and takes config
 * from its helper, and the other open callbacks do nothing unless a subclass overrides them.
 */
package app.floating3

import android.content.res.Configuration
import app.floating.config.FxBaseConfig
import com.petterp.floatingx.view.FxBasicContainerView

abstract class FxBaseHandler {

    protected lateinit var config: FxBaseConfig
    protected var container: FxBasicContainerView? = null

    open fun attach(parentView: FxBasicContainerView) {
        container = parentView
        config = parentView.helper
    }

    open fun onConfigChanged(config: Configuration) {}

    open fun initLocation() {}

    open fun onDetach() {}

    open fun onLocationRefresh() {}
}
