/*
 * Supplies an object for owner.a taken as a BaseActivity: kind 0 gets its PayViewModel through
 * ViewModelProvider, and any other kind gets the result of ActivityHelper.create.
 */
package app.gaid

import androidx.lifecycle.ViewModelProvider
import app.task.BaseActivity
import com.google.firebase.messaging.s_2
import helper.ActivityHelper
import pay.PayViewModel

class ViewModelSupplier(@JvmField val owner: s_2, @JvmField val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> ViewModelProvider(this.owner.a as BaseActivity).get(PayViewModel::class.java)
            else -> ActivityHelper.create(owner.a as BaseActivity)
        }
    }
}
