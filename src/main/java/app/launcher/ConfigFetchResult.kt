package app.launcher

import com.dratedor.oversea.comic.model.Config

/** What the launcher's config fetch hands on: the server config, or null after the last retry. */
typealias ConfigFetchResult = Config
