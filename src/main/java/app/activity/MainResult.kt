/*
 * Emits a main-screen request's answer on the view model's flow for its kind.
 */
package app.activity

import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.ui.home.MainViewModel

/**
 * Hands a main-screen request's answer to its flow: kind 0 the exit-retention offer, any other
 * kind the next-day gold (only when there is some).
 */
class MainResult(
    @JvmField val viewModel: MainViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> viewModel.retentionFlow.emit(value as ExitRetention?)
            else -> {
                // A null answer or gold of 0 or less emits nothing. For example, gold 0 is dropped
                // and gold 5 is emitted.
                val gold = value as NextDayGold?
                if (gold != null && gold.gold > 0) viewModel.nextDayGoldFlow.emit(gold)
            }
        }
        return Unit
    }
}
