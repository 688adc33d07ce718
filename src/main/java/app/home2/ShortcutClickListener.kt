/*
 * A click listener whose `branch` number, fixed at construction, decides what a tap does. Branch 0
 * opens the ranking screen from a HomeFragment. Branches 10 to 12 open the full list of a home
 * section stored in `section`. Any other branch logs a float click and opens the VIP screen from a
 * ReferrerListener's owner. The expected type of `source` depends on the branch, so a mismatched
 * source throws ClassCastException at click time.
 */
package app.home2

import android.content.Intent
import android.view.View
import app.common.ReferrerListener
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity

class ShortcutClickListener(val source: Any, val branch: Int) : View.OnClickListener {

    /** The "more" of a home section ([kind] 0 left list, 1 centred list, 2 grid): opens its whole list. */
    constructor(kind: Int, fragment: HomeFragment, model: Any) : this(fragment, 10 + kind) {
        // This body runs after the primary constructor and its property initializers, so the null
        // initializer below does not overwrite the model. Kind 0 to 2 gives branch 10 to 12, and
        // any other kind falls to the else branch.
        section = model
    }

    /**
     * Stays null when only the primary constructor is used; branches 10 to 12 then match nothing
     * below, and the click does nothing.
     */
    private var section: Any? = null

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val b = source as HomeFragment
                b.startActivity(Intent(b.requireActivity(), RankingActivity::class.java).putExtra("from", "homePage"))
            }
            10, 11, 12 -> {
                val b = source as HomeFragment
                // The branch number is not checked against the model's type, so any of the three
                // section types opens its list, and any other model does nothing.
                when (val model = section) {
                    is TypeVerticalLeft -> b.openSeeMore(model.title, model.id.toString())
                    is TypeVerticalCenter -> b.openSeeMore(model.title, model.id.toString())
                    is TypeGrid -> b.openSeeMore(model.title, model.id.toString())
                }
            }
            else -> {
                val b = source as ReferrerListener
                // The listener's owner must be a MainActivity, and `from` must be a non-null
                // String; otherwise the casts throw before any event is sent.
                val activity = b.owner as MainActivity
                AdvertiseEventManager.pageClick(activity, mapOf("floatClick" to b.from as String))
                activity.startActivity(Intent(activity, VipActivity::class.java).putExtra("from", b.from as String))
            }
        }
    }
}
