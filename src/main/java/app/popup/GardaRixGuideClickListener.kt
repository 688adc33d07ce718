/*
 * Handles taps in the guide popup. Types 0 and 1 come from the video layout, and types 2 and 3
 * come from the other layout. Types 0 and 2 only dismiss the popup. Type 1 and any higher type
 * dismiss it and then run a TrackedAction with 0 or 1.
 */
package app.popup

import android.view.View

class GardaRixGuideClickListener(private val owner: GardaRixGuidePopup, private val type: Int) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    /**
     * Each listener keeps its own lastClickTime, starting at 0, so the first tap always passes.
     * Only repeat taps on the same view within 500 ms are dropped.
     */
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismiss()
                }
            }
            1 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime

                    owner.dismissWith(TrackedAction(owner, 0))
                }
            }
            2 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismiss()
                }
            }
            else -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime

                    owner.dismissWith(TrackedAction(owner, 1))
                }
            }
        }
    }

}
