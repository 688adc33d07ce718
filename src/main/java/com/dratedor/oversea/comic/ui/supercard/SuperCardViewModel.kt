package com.dratedor.oversea.comic.ui.supercard

import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.SuperCardPageData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The super card page's state: its data (the card's SKU, hero picture and benefits) and, through
 * [BaseViewModel], the loading and failures of its requests.
 */
class SuperCardViewModel : BaseViewModel() {

    /** The page's data; null until it is loaded, and the page then shows without the offer. */
    val pageData = MutableStateFlow<SuperCardPageData?>(null)

    /**
     * Loads the page's data. The app's API (ApiService) has no super card request and nothing in
     * the app holds the page's data, so there is nothing to load yet: [pageData] stays null.
     */
    fun loadPageData() = Unit
}
