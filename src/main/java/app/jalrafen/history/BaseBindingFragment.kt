package app.jalrafen.history

/** The history page's base: the injected tab page (its view model comes from the component). */
typealias BaseBindingFragment<T> = app.home2.HiltBindingFragment<T>
