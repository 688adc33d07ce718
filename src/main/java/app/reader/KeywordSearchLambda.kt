/*
 * Runs one search for keyword and stores the result in resultRef: type 0 queries the repository
 * API, using an empty string for null, and other types query the connection.
 */
package app.reader

import kotlin.jvm.internal.Ref

class KeywordSearchLambda(
    private val searchType: Int,
    private val keyword: String?,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val repository: ComicRepository
) {
    suspend operator fun invoke() {
        try {
            when (searchType) {
                0 -> resultRef.element = repository.api.search(keyword ?: "")
                else -> {
                    // Null or empty keywords skip the connection search, leaving resultRef
                    // unchanged.
                    if (keyword.isNullOrEmpty()) return
                    resultRef.element = repository.connection.search(keyword)
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so resultRef keeps its earlier value.
            e.printStackTrace()
        }
    }
}
