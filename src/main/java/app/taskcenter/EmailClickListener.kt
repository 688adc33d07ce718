/*
 * Handles clicks for two different layouts, chosen by which constructor built the listener. In
 * kind 0 it validates the typed email address and either starts a bind request through the task
 * center view model or sets the error flag, recolours the input and shows a toast. In kind 1 it
 * flips the shared flag, swaps the image and launches a coroutine with that flag. Both kinds share
 * one 500 ms click debounce. The flag is a Ref, so the creator sees every change made here.
 */
package app.taskcenter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.comic.AppDataStores
import app.deeplink.DeepLinkRetryCoroutine
import app.ui.showToast
import base.ui.launchRequest
import kotlinx.coroutines.launch
import app.ui.binding.EmailDialogBinding
import app.ui.binding.SwitchableLayoutBinding
import app.renranix.RenraNixLoader
import base.ui.BaseBindingActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class EmailClickListener : View.OnClickListener {

    /**
     * Time in ms of the last accepted click, shared by both kinds.
     */
    var lastClickTime = 0L

    /**
     * Typed as the base ViewBinding and cast back per kind. A kind-0 listener holding another
     * binding type would fail the cast.
     */
    val binding: ViewBinding

    val owner: BaseBindingActivity<*>?

    val flag: Ref.BooleanRef
    val kind: Int

    /**
     * Kind 0: the owner is a TaskCenterActivity, which the later cast relies on.
     */
    constructor(binding: EmailDialogBinding, owner: TaskCenterActivity, flag: Ref.BooleanRef) {
        kind = 0
        this.binding = binding
        this.owner = owner
        this.flag = flag
    }

    /**
     * Kind 1: the owner may be null, in which case no coroutine is launched.
     */
    constructor(flag: Ref.BooleanRef, binding: SwitchableLayoutBinding, owner: BaseBindingActivity<*>?) {
        kind = 1
        this.flag = flag
        this.binding = binding
        this.owner = owner
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime <= 500) {
                    return
                }
                lastClickTime = currentTimeMillis
                // Null text becomes an empty string, which then fails the length check and takes
                // the error path.
                val obj = (binding as EmailDialogBinding).emailInput.text?.toString().orEmpty()
                val compile = Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")
                if (obj.length > 0 && compile.matcher(obj).matches()) {
                    // This cast is safe only because kind 0 is built by the constructor that takes
                    // a TaskCenterActivity.
                    val taskFragmentActivity = owner as TaskCenterActivity
                    val taskCenterViewModel = taskFragmentActivity.taskCenterViewModel
                    taskCenterViewModel.launchRequest(
                        { taskCenterViewModel.taskCenterRepository.bindEmail(obj) },
                        ViewModelLambda(taskCenterViewModel, null, 0),
                    )
                } else {
                    // Marks the input as in error so that something watching this Ref can restore
                    // the normal colour later.
                    flag.element = true
                    // The binding was already cast to EmailDialogBinding above, so emailInput
                    // resolves without another cast.
                    binding.emailInput.setTextColor(Color.parseColor("#FC624E"))
                    showToast(AppDataStores.getAppString(2131951904))
                }
            }

            else -> {
                val currentTimeMillis2 = System.currentTimeMillis()
                if (currentTimeMillis2 - lastClickTime <= 500) {
                    return
                }
                lastClickTime = currentTimeMillis2
                // Flips the flag first so that the image chosen next reflects the new state: true
                // picks the first resource, false the second.
                flag.element = !flag.element
                ((binding as SwitchableLayoutBinding).contentView as ImageView).setImageResource(if (flag.element) 2131755061 else 2131755064)
                if (owner != null) {
                    // Launched in the owner's lifecycleScope, so the coroutine is cancelled when
                    // that lifecycle is destroyed.
                    owner.lifecycleScope.launch { DeepLinkRetryCoroutine(flag, 11)(this) }
                }
            }
        }
    }
}
