package app.recordtab

/** The library container's base: the tab pages' base fragment (typed binding, events). */
typealias BindingFragment<T> = app.update.BaseFragment<T>
