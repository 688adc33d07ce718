/*
 * Handles the issue-report popup's close button (action 0) and submit button (any other action),
 * each with its own 500 ms debounce. Submit reads the trimmed input, rejects short text, joins the
 * selected tag ids, hands both to popup.onSubmit and closes.
 */
package app.popup

import android.view.View
import app.comic.AppDataStores
import app.util.toast
import com.dratedor.oversea.comic.R

class IssueEditClickListener(private val popup: IssueEditPopup,
    private val action: Int) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    popup.dismiss()
                }
            }

            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // If the field had focus, clearing it also fires the IssueEditFocusListener
                    // set in IssueEditPopup before the text is read.
                    popup.binding.layout.editText.clearFocus()
                    // 从ChipEditTextLayout中获取文本
                    val content = popup.binding.layout.getInputText().trim().toString()

                    // 输入内容不为空时至少需要4个字符
                    if (content.isNotBlank() && content.length < 4) {
                        // Empty input passes the check. For example "abc" (3 characters) lands
                        // here and keeps the popup open, while "" or "abcd" continues.
                        AppDataStores.getAppString(R.string.toast_problem).toast()
                        return
                    }

                    // 拼接出tagIds
                    val tagIds: List<String> = popup.issueTags.orEmpty()
                        .asSequence()
                        .filter { it.selected }
                        .map { it.raw.id.toString() }
                        .filter { it.isNotEmpty() }
                        .toList()

                    // Selected tags with ids 3 and 7 give "3,7", and with none selected the result
                    // is an empty string.
                    val tags = tagIds.joinToString(",")

                    // 回调提交tag和描述
                    popup.onSubmit?.invoke(tags, content)
                    popup.dismiss()
                }
            }
        }
    }


}
