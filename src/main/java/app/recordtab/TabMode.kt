/*
 * Orders the library's two pages so each one's ordinal matches its tab index.
 */
package app.recordtab

/** The library's page in view: the reading history (position 0) or the collection (1). */
enum class TabMode {
    HISTORY,
    COLLECT,
}
