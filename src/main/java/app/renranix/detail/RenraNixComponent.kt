package app.renranix.detail

/** What RenraNixComicDetailActivity's injection casts the activity component (DialogFactory) to. */
typealias RenraNixComponent = T8.RenraNixInjector
