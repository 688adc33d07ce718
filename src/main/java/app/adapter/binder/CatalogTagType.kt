/*
 * Declaration order sets each constant's ordinal and the order that values() returns.
 */
package app.adapter.binder

/** The filter rows of the category screen, each a list of tags of which one is checked. */
enum class CatalogTagType {
    SORT,
    TYPE,
    FINISH,
    UPDATE_STATUS,
    HOT_OR_NEW,
}
