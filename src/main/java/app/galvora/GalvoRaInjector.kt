package app.galvora

/**
 * Injects GalvoRaActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface GalvoRaInjector

/** What GalvoRaActivity's injection casts its component to. */
typealias GalvoRaComponent = GalvoRaInjector
