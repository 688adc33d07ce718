/*
 * Serves several list callbacks from one class, chosen by kind. The span kinds ignore their
 * argument and return a new gold span. The binding kinds cast the argument to a BRV
 * BindingViewHolder, fill the row from its model and return Unit. An unknown kind throws only when
 * invoked, not when constructed.
 */
package callbacks

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.LinearIconTextBinding
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.drake.brv.BindingAdapter

/**
 * The task centre's row callbacks (TaskCenterActionHandler kind 6): kinds 2, 5 and 6 are span
 * replacements (given the match, they give its span: the check-in day count, and the policy and
 * the conditions in the rules, in gold); kind 3 binds a check-in day, kind 4 a recommended comic
 * (as BRV onBind blocks, given the row holder).
 */
class TaskViewCallbacks(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            // A new span is made on each call because one span object cannot sit at several places
            // in a spannable, so each match needs its own.
            2, 5, 6 -> return ForegroundColorSpan(Color.parseColor("#FFB800"))
            3 -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val day = holder.getModel<CheckInList.CheckInInfo>()
                val binding = holder.getBinding<LinearIconTextBinding>()
                // A day already checked in shows a tick; the others show the gold they give.
                val signed = day.isSign == 1
                binding.iconImage.setImageResource(if (signed) R.mipmap.ic_task_node_reached else R.mipmap.ic_task_gold)
                binding.labelText.text = if (signed) day.title else "+${day.gold}"
                // The selected state lets the row's drawables style a signed day. Holders are
                // recycled, so it is also cleared for unsigned days.
                binding.rootLayout.isSelected = signed
            }
            4 -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val comic = holder.getModel<Comic>()
                // Coil loads the cover asynchronously. The placeholder shows while it loads and
                // stays in place when the load fails.
                holder.findView<ImageView>(R.id.iv_image).load(comic.vThumb) {
                    placeholder(R.mipmap.ic_comic_placeholder)
                    error(R.mipmap.ic_comic_placeholder)
                }
                holder.findView<TextView>(R.id.first_text).text = comic.title
            }
            else -> throw IllegalArgumentException("TaskViewCallbacks kind $kind")
        }
        return Unit
    }
}
