package app.collect

/** The collection page's base: the injected tab page (its view models come from the component). */
typealias ComicFragmentTarget<T> = app.home2.HiltBindingFragment<T>
