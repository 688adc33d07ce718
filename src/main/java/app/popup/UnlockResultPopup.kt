/*
 * Shows the result of unlocking a chapter. bindViews builds a message and icon from payResult and
 * lists maybeLikeList below, hiding that section when the list is null or empty. Both values are
 * read only in bindViews, so callers set payResult and call setMaybeLikeList before the views are
 * bound. Confirm and close go to ClickDebounce with codes 0 and 1.
 */
package app.popup

import app.ui.binding.UnlockResultBinding
import popupbase.BasePopup
import app.comic.pay.PayItemBinder
import app.comic.AppDataStores
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.renranix.RenraNixSetup
import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.PayResult
import com.drake.spannable.replaceSpan

class UnlockResultPopup(context: Context) : BasePopup(context) {

    var payResult: PayResult? = null
    private var maybeLikeList: List<Any>? = null

    private lateinit var binding: UnlockResultBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_unlock_chapter_result

    override fun bindViews() {
        binding = UnlockResultBinding.bind(popupImplView)
        binding.tvConfirm.setOnClickListener(ClickDebounce(this, 0))
        binding.ivClose.setOnClickListener(ClickDebounce(this, 1))

        payResult?.let { result ->

            when {
                // Gold is checked first: type 2 with a non-empty gold value uses the gold message,
                // and type 1 with a non-empty time value uses the time message. Any other
                // combination leaves the content text and icon as the layout defines them.
                !result.gold.isNullOrEmpty() && result.type == 2 -> {
                    // replaceSpan finds the gold value inside the formatted string and substitutes
                    // what PayItemBinder(17) returns for each match.
                    binding.tvContent.text = String.format(AppDataStores.getAppString(R.string.format_unlock_gold_tips), result.gold)
                        .replaceSpan(
                            result.gold!!,
                            replacement = PayItemBinder(17)
                        )
                    binding.ivIcon.setImageResource(2131755126)
                }

                !result.time.isNullOrEmpty() && result.type == 1 -> {
                    // This follows the same pattern as the gold branch, matching the time value
                    // and using PayItemBinder(18) for the replacement.
                    binding.tvContent.text = String.format(
                        AppDataStores.getAppString(R.string.format_unlock_time_translated_tips),
                        result.time
                    ).replaceSpan(
                        result.time!!,
                        replacement = PayItemBinder(18)
                    )
                    binding.ivIcon.setImageResource(2131755127)
                }
            }
        }
        binding.layoutMaybeLike.isVisible = !maybeLikeList.isNullOrEmpty()
        binding.rvMaybeLike.setup(RenraNixSetup(15) as (BindingAdapter.(RecyclerView) -> Unit)).models = maybeLikeList
    }


    fun setMaybeLikeList(recommendList: List<Any>) {
        this.maybeLikeList = recommendList
    }
}
