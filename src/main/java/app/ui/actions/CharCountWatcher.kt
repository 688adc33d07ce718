/*
 * Keeps a character counter in step with a text field, on the feedback screen for kind 0 or the
 * account-deletion screen for any other kind. Only afterTextChanged does any work; the two earlier
 * callbacks read kind and return. Both branches use the same format string and differ only in the
 * activity cast and the label written.
 */
package app.ui.actions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import base.ui.BaseBindingActivity

public class CharCountWatcher(val target: BaseBindingActivity<*>, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int
    ) {
        val mode = kind
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val mode = kind
    }

    // Shows the current text length through the count format string.
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val activity = target as FeedbackActivity
                val countView: TextView = activity.binding.labelText
                val format = activity.getString(2131951757)
                // A null Editable counts as 0; for example, 12 typed characters pass 12 to the
                // format, and a cleared field passes 0.
                countView.text = String.format(format, s?.length ?: 0)
            }

            else -> {
                // Every kind other than 0 lands here, and the counter goes into the deletion
                // screen's title text.
                val activity = target as AccountDeleteActivity
                val countView: TextView = activity.binding.titleText
                val format = activity.getString(2131951757)
                countView.text = String.format(format, s?.length ?: 0)
            }
        }
    }
}
