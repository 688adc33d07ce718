/*
 * Acts on VIP-state values only when they change: kind 2 records the new state and reapplies the
 * reader's chapter when VIP begins, and any other kind throws.
 */
package handlers

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlin.jvm.internal.Ref

/**
 * Told each VIP state of the user; kind 2 is the reader, which gets the current chapter again
 * (now unlocked) when the reader becomes VIP. [vipState] holds the last state seen.
 */
class VipStateHandler(private val kind: Int, private val activity: ReadActivity, private val vipState: Ref.BooleanRef) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val isVip = value as Boolean
                // A repeated value is ignored, so two true values in a row reapply the chapter
                // once; losing VIP only updates the recorded state.
                if (isVip == vipState.element) return
                vipState.element = isVip
                if (isVip) ReadActivity.applyChapterState(activity)
            }
            else -> throw IllegalArgumentException("VipStateHandler kind $kind")
        }
    }
}
