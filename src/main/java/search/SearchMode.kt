/*
 * Exactly one value at a time picks which of the three layouts shows.
 */
package search

/** What the search screen shows: history and guesses, an empty result, or results. */
enum class SearchMode {
    DEFAULT,
    SEARCH_EMPTY,
    SEARCH_RESULT,
}
