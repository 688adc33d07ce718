package clickbinding

import bindingsupport.DefaultComponentHolder

// Reports whether the binding component class can be loaded at runtime
object ClassPresenceCheck : () -> Boolean {
    /**
     * Catching Throwable also covers class-loading and initialization errors. Any failure yields
     * false.
     */
    override fun invoke(): Boolean {
        return try {
            DefaultComponentHolder.defaultComponent
            true
        } catch (_: Throwable) {
            false
        }
    }
}
