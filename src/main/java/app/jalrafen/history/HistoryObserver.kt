package app.jalrafen.history

/** What the history page's LiveData are observed with: HistoryBindHandler, whose type picks the stream. */
typealias HistoryObserver = HistoryBindHandler
