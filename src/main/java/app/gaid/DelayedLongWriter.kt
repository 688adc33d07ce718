/*
 * Stores timeoutMillis as a long preference under the key held in text.
 */
package app.gaid

import common.CommonUtils

class DelayedLongWriter(@JvmField val text: String, @JvmField val timeoutMillis: Long) {
    suspend fun write() {
        CommonUtils.saveLong(this.text, this.timeoutMillis)
    }
}
