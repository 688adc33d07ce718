/*
 * A two-argument callback bound to a VipPopup, where type selects the behaviour. Type 0 formats p2
 * as a countdown into countdownText. Type 1 hides that text and calls onCancelCallback. Every
 * other type treats p1 as a MultiTypeAdapter and sets it up: it registers ProductDetail, sets a
 * PayItemBinder, refreshes, attaches a checked-state updater and wires an unlock_btn click
 * handler.
 */
package app.popup

import android.view.View
import app.adapter.MultiTypeAdapter
import app.adapter.binder.ClickHandler
import app.comic.pay.PayItemBinder
import app.reader.ListCheckedUpdater
import app.taskcenter.ResourceTextLambda
import com.dratedor.oversea.comic.model.ProductDetail
import java.lang.reflect.Modifier

class UnlockDialogAction(
    private val host: VipPopup,
    private val type: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // Throws if p2 is null or not a Long.
                val millisUntilFinished = p2 as Long
                // The divisors treat the value as seconds. For example, 3725 gives 1 hour, 125 /
                // 60 = 2 minutes and 5 seconds, shown as "01: 02: 05".
                val hours = millisUntilFinished / 3600
                val minutes = (millisUntilFinished % 3600) / 60
                val seconds = millisUntilFinished % 60
                host.binding.countdownText.text = String.format(
                    AppDataStores.getAppString(R.string.unlock_countdown_due),
                    String.format("%02d: %02d: %02d", hours, minutes, seconds)
                )
            }

            1 -> {
                host.binding.countdownText.visibility = View.GONE
                host.onCancelCallback?.invoke()
            }

            else -> {
                val adapter = p1 as MultiTypeAdapter
                // 接口类型与普通类型分别登记
                if (Modifier.isInterface(ProductDetail::class.java.modifiers)) {
                    adapter.selectedTypes.put(ProductDetail::class, ResourceTextLambda(2, 13))
                } else {
                    adapter.defaultTypes.put(ProductDetail::class, ResourceTextLambda(2, 14))
                }
                adapter.itemBinder = PayItemBinder(16)
                adapter.refresh()
                adapter.checkedUpdater = ListCheckedUpdater(adapter, 4)
                adapter.onClick(intArrayOf(R.id.unlock_btn), ClickHandler(adapter, host, 16))
            }
        }
    }
}
