package app.reader

/**
 * Injects ReadActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface ReaderInjector

/** What ReadActivity's injection casts its component to. */
typealias ReadComponent = ReaderInjector
