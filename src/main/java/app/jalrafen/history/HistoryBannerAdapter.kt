package app.jalrafen.history

/** The history banner's pages: AdCoverBinder, whose viewType 0 shows an ad's cover. */
typealias HistoryBannerAdapter = AdCoverBinder
