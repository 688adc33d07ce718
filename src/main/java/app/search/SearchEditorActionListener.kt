/*
 * Handles the keyboard's search action on the search box. For a non-empty keyword it adds the
 * keyword to the visible history and the activity's list when new, and hands that list to a
 * background request. It then hides the keyboard and starts a search.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dratedor.oversea.comic.ui.search.SearchActivity
import helper.DialogHelper
import com.drake.brv.utils.addModels
import app.actions.TaskCenterFetchLambda
import app.activity.TrackingInitTask

class SearchEditorActionListener(
    val activity: SearchActivity,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Acting only when the event is not ACTION_DOWN, which includes a null event, keeps a
            // down/up key pair from searching twice.
            if (event?.action == KeyEvent.ACTION_DOWN) {

            } else {
                val input = v.text?.toString() ?: ""
                if (input.isNotEmpty()) {
                    if (activity.historyList.contains(input).not()) {
                        activity.binding.rvSearchHistory.addModels(listOf(input))
                        activity.historyList.add(input)
                        activity.viewModel.request(
                            block = TaskCenterFetchLambda(activity.historyList, null, 11),
                            onSuccess = TrackingInitTask(2, 3, null),
                            showLoading = false,
                        )
                    }
                    DialogHelper.hideKeyboard(activity)
                    activity.viewModel.search(
                        keyword = input
                    )
                }
            }

            // Both paths return false, leaving the action unconsumed.
            return false
        }
        return false
    }
}
