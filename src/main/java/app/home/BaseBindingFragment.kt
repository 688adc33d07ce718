package app.home

/** The home tab's base: the tab pages' base fragment (typed binding, events). */
typealias BaseBindingFragment<T> = app.update.BaseFragment<T>
