package app.contract

import android.content.Context
import android.content.Intent
import android.util.Pair
import contracts.ResultContract
import results.ContractResult
import results.SenderRequest

/**
 * A [ResultContract] with two modes. In mode 0 the input is an [Intent] that is launched as is, and
 * the output is a [Pair] of the `resultCode` and the result [Intent]. In any other mode the input is a
 * [SenderRequest] wrapped into an intent-sender request [Intent], and the output is a [ContractResult].
 */
class IntentResultContract(val mode: Int): ResultContract<Any, Any>() {

    override fun createIntent(
        context: Context,
        input: Any
    ): Intent = when (mode) {
        // Mode 0 passes the caller's Intent through unchanged; any other input type fails the
        // cast.
        0 -> input as Intent
        else -> Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input as SenderRequest)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Any = when (mode) {
        // Mode 0 returns an android.util.Pair of the resultCode and the possibly null intent.
        0 -> Pair.create(resultCode, intent)
        else -> ContractResult(intent, resultCode)
    }
}
