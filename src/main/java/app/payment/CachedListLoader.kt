package app.payment

/**
 * Loads the pay list of [CashierViewModel], reusing the cached one for the same [key].
 */
class CachedListLoader(
    private val forceRefresh: Boolean,
    private val owner: CashierViewModel,
    private val key: String,
) {
    suspend fun load(): List<*> {
        // The cache is reused only for the same key; forceRefresh always fetches and replaces it.
        if (!forceRefresh && owner.cachedPayList != null && owner.cachedPayListKey == key) {
            return owner.cachedPayList!!
        }
        val cp = if (app.session.UserSession.useAltPayList) 3 else 1
        return owner.repository.fetchPayList(cp).also {
            owner.cachedPayList = it
            // Storing the key ties the cache to it, so kind 11 in RechargeTask will not reuse it.
            owner.cachedPayListKey = key
        }
    }
}
