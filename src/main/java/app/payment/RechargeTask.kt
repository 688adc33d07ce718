/*
 * Runs one suspend action of the owner, chosen by kind, and returns its result. Actions that only
 * change state return Unit. Other kinds fetch from the repository or the API. Kinds 2 and 11 read
 * and fill the owner's recharge and pay list caches, and the pay list cache is shared with
 * CachedListLoader.
 */
package app.payment

import app.session.UserSession
import com.dratedor.oversea.comic.api.RetrofitClient

/**
 * Suspend actions of [CashierViewModel], selected by [kind].
 */
class RechargeTask(
    private val kind: Int,
    private val owner: CashierViewModel,
) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> {
                owner.refreshTrigger.e(true)
                return Unit
            }
            1 -> {
                owner.reloadTrigger.e(true)
                return Unit
            }
            2 -> {
                // The cached list is reused only while it is marked as filled and is not empty
                return if (owner.cachedRechargeList != null) owner.cachedRechargeList!!.takeIf { owner.hasCachedRechargeList && it.isNotEmpty() } ?: owner.repository.fetchRechargeList() else owner.repository.fetchRechargeList()
            }
            3 -> {
                // Clearing both the list and the flag makes the next kind 2 call fetch from the
                // repository.
                owner.cachedRechargeList = emptyList()
                owner.hasCachedRechargeList = false
                owner.rechargeListFlow.e(emptyList())
                return Unit
            }
            4 -> {
                return RetrofitClient.apiService.getFirstGoldRecharge()
            }
            // Passes 2, a value that neither kind 11 nor CachedListLoader uses, because both pick
            // 3 or 1.
            5 -> return owner.repository.fetchPayList(2)
            6 -> {
                owner.couponListFlow.e(emptyList())
                return Unit
            }
            7 -> return owner.repository.fetchPayResult()
            8 -> {
                owner.itemListFlow.e(emptyList())
                return Unit
            }
            10 -> return owner.repository.fetchRechargeList()
            11 -> {
                // A cached pay list without a key is reused; otherwise it is loaded again
                return if (owner.cachedPayList != null && owner.cachedPayListKey == null) {
                    owner.cachedPayList!!
                } else {
                    // The loading state is set only when a fetch happens, not when the cached list
                    // is reused.
                    owner.payListLoading.e(true)
                    val cp = if (UserSession.useAltPayList) 3 else 1
                    owner.repository.fetchPayList(cp).also {
                        owner.cachedPayList = it
                        // A null key never equals CachedListLoader's non-null key, so
                        // CachedListLoader fetches again instead of reusing this entry.
                        owner.cachedPayListKey = null
                    }
                }
            }
            else -> {
                // Every other kind, including 9 and negative values, clears the pay list and its
                // loading state.
                owner.payListFlow.e(emptyList())
                owner.payListLoading.e(false)
                return Unit
            }
        }
    }
}
