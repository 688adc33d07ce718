package app.search

/**
 * Injects SearchActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface SearchInjector

/** What SearchActivity's injection casts its component to. */
typealias SearchComponent = SearchInjector
