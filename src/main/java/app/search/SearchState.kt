package app.search

/** The search screen's states, as the result handlers name them. */
typealias SearchState = search.SearchMode
