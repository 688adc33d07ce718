/*
 * Floating-window control that plugs in FloatingHelper as its popup and, on teardown, also removes
 * the entry stored under ControlTag.value from FloatingRegistry.
 */
package app.floating2

import app.dialog.Popup
import app.floating.FloatingRegistry
import app.floating.config.FxScopeConfig
import base.FloatingBase
import callbacks.FloatingCallbacks

class FloatingControl(config: FxScopeConfig) : FloatingBase(config), FloatingCallbacks {

    override fun createHelper(f: FxScopeConfig): Popup {
        // Each call creates a new helper bound to this control.
        return FloatingHelper(f, this)
    }

    override fun unregisterFromCache() {
        super.unregisterFromCache()
        // The registry entry is removed by ControlTag.value, after the base cleanup has run.
        val instanceField = ControlTag.value
        val instancesField = FloatingRegistry.instances
        // Only drop the cached entry while this control is registered.
        if (instancesField.values.contains(this)) {
            instancesField.`remove`(instanceField)
        }
    }
}
