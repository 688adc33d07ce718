package app.adapter.binder

/** What CatalogActivity's injection casts the activity component (DialogFactory) to. */
typealias CatalogComponent = H8.RepositoryInjector
