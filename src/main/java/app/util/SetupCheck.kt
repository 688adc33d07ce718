package app.util

import java.lang.reflect.Modifier

/**
 * The check BRV's addType makes when a list's setup registers a model type: interface models go to
 * the adapter's interface pool, classes to its type pool. The setup and view arguments and their
 * names are those of the setup block.
 */
object SetupCheck {
    @JvmStatic
    fun isInterfaceModel(setup: Any, setupName: String, view: Any, viewName: String, model: Class<*>): Boolean =
        Modifier.isInterface(model.modifiers)
}
