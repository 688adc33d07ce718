/*
 * Names the three home-tab pages, in declaration order.
 */
package app.home

/** The home tab's page in view: the recommend feed, the update schedule or the wait-free area. */
enum class PageState {
    POPULAR,
    UPDATE,
    RENRANIX,
}
