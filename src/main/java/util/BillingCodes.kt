/*
 * Looks a code up in GooglePayer.responseCodes; an unlisted code such as 12345 gives
 * "UNKNOWN_12345".
 */
package util

import app.billing.GooglePayer

/** Names of Play Billing response codes and GooglePayer's own (8001, 900x). */
object BillingCodes {
    fun messageOf(responseCode: Int): String = GooglePayer.responseCodes[responseCode] ?: "UNKNOWN_$responseCode"
}
