package H8

/**
 * Injects CatalogActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface RepositoryInjector
