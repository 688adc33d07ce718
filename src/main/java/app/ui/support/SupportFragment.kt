package app.ui.support

/**
 * The home tab's second page, the update schedule (its tab reports updatePageShow and carries the
 * unread dot): UpdateTabsFragment, the weekday tabs over the day pages.
 */
typealias SupportFragment = UpdateTabsFragment
