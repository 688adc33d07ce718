package com.dratedor.oversea.comic.ui.catalog

import app.adapter.binder.CatalogComponent

/** Hilt's generated injector of CatalogActivity, written out by hand: the activity component is one. */
typealias CatalogActivity_GeneratedInjector = CatalogComponent

/** CatalogActivity has no injected members, so its injection only checks the component's type. */
@Suppress("UNUSED_PARAMETER")
fun CatalogActivity_GeneratedInjector.injectCatalogActivity(activity: CatalogActivity) {
}
