/*
 * Handles tab selection in two ways. Kind 0 drives HistoryCollectFragment, and any other kind only
 * moves a ViewPager to the tab's position. For kind 0, a selection sets the mode and clears the
 * edit flag. It then recomputes the button's visibility from the stored count, resets its text and
 * posts the cleared flag on EventBus. The selected tab grows to 1.1 scale, and an unselected one
 * returns to 1.0.
 */
package app.recordtab

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.comic.AppDataStores
import base.ui.BaseEvent
import org.greenrobot.eventbus.EventBus
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class TabSelectionListener(
    private val owner: Any,
    private val kind: Int
) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        when (kind) {
            0 -> {
                // The owner must be a HistoryCollectFragment for kind 0 and a ViewPager otherwise,
                // or the cast throws.
                val fragment = owner as HistoryCollectFragment
                when (tab.position) {
                    0 -> {
                        fragment.mode = TabMode.HISTORY
                        fragment.isCollecting = false
                        fragment.binding!!.titleText.visibility =
                            if (fragment.historyCount > 0) View.VISIBLE else View.GONE
                        fragment.binding!!.titleText.text = AppDataStores.getAppString(2131951756)
                        // The event is code 1024 for history and 1026 for collection, and it
                        // always carries false because the flag was just cleared.
                        EventBus.getDefault().post(BaseEvent(1024, fragment.isCollecting))
                    }
                    1 -> {
                        fragment.mode = TabMode.COLLECT
                        fragment.isCollecting = false
                        fragment.binding!!.titleText.visibility =
                            if (fragment.collectCount > 0) View.VISIBLE else View.GONE
                        fragment.binding!!.titleText.text = AppDataStores.getAppString(
                            2131951756)
                        EventBus.getDefault().post(BaseEvent(1026, fragment.isCollecting))
                    }
                }
                // The scale-up runs for every position, including ones that match no branch above.
                tab.view.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
            }
            else -> {
                val pager = owner as ViewPager
                pager.setCurrentItem(tab.position)
            }
        }
    }

    override fun onTabUnselected(tab: Tab) {
        when (kind) {
            0 -> tab.view.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
            else -> {
            }
        }
    }

    /**
     * Reselecting a tab does nothing for either kind.
     */
    override fun onTabReselected(tab: Tab) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
