/*
 * Handles two taps on the comic detail screen, and the mode picks which one: 0 flips the
 * activity's chapter order, and any other mode toggles the description between expanded and
 * collapsed. Both work directly on the activity's binding and on its chapterList, the same list
 * that RenraNixDetailUpdater fills.
 */
package app.renranix.detail

import com.drake.brv.utils.models
import android.view.View
import app.ui.binding.ActivityRenraNixComicDetailBinding
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import app.comic.AppDataStores.getAppString

class RenraNixDetailClickListener(
    val activity: RenraNixComicDetailActivity, val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // Toggles the chapter order and refreshes the list.
            0 -> {
                val isReverseOrder = activity.isReverseOrder
                val dataList = activity.chapterList
                // The flag is flipped before the label is chosen, so the label shows the new
                // order.
                activity.isReverseOrder = !isReverseOrder
                (activity.binding as ActivityRenraNixComicDetailBinding).tvSort.text = if (activity.isReverseOrder) getAppString(2131951968) else getAppString(2131951967)
                // The list is reversed in place, not sorted. It stays in step with isReverseOrder
                // only because RenraNixDetailUpdater also reverses freshly loaded chapters when
                // the flag is set.
                dataList.reverse()
                (activity.binding as ActivityRenraNixComicDetailBinding).rvChapterList.models = dataList
            }
            // Expands or collapses the description.
            else -> {
                (activity.binding as ActivityRenraNixComicDetailBinding).tvDescribe.setExpanded(!(activity.binding as ActivityRenraNixComicDetailBinding).tvDescribe.expanded)
            }
        }
    }
}
