/*
 * Takes a new item count and stores it on the fragment, as the history count for kind 0 or the
 * collection count for any other kind.
 */
package app.recordtab

import android.view.View

class TabCountObserver(
    private val fragment: HistoryCollectFragment,
    private val kind: Int
) : Function1<Int, Unit> {
    override fun invoke(args: Int): Unit {
        when (kind) {
            0 -> {
                fragment.historyCount = args
                // Visibility changes only for the tab now shown. For example, a collection count
                // of 3 arriving on the history tab is stored but leaves the button alone until
                // that tab is selected.
                if (fragment.mode == TabMode.HISTORY) {
                    fragment.binding!!.titleText.visibility =
                        if (args > 0) View.VISIBLE else View.GONE
                }
            }
            else -> {
                fragment.collectCount = args
                if (fragment.mode == TabMode.COLLECT) {
                    fragment.binding!!.titleText.visibility =
                        if (args > 0) View.VISIBLE else View.GONE
                }
            }
        }
        return Unit
    }
}
