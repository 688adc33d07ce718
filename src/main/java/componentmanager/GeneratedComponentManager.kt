/*
 * The component comes back typed as Any, and any more specific type is up to the caller.
 */
package componentmanager

/**
 * Something that owns an injection component (Hilt's GeneratedComponentManager, written out by
 * hand): [generatedComponent] returns it, building it on first use.
 */
interface GeneratedComponentManager {
    fun generatedComponent(): Any
}
