package app.taskcenter

import app.callback.ActionHandler
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import dialogs.BottomDialogHelper
import wrappers.FunctionWrapper

/**
 * Builds one of three bottom dialogs chosen by type; any value other than 0 or 1 falls through to
 * the reward dialog, so an unknown type never fails.
 */
class TaskDialogFactory(private val activity: TaskCenterActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                BottomDialogHelper.create(EmailBindingInflater).apply {
                    canceledOnTouchOutside = false
                    controller = DialogKeyHandler()
                    onBound = TaskCenterActionHandler(activity, 9)
                }
            }
            1 -> {
                BottomDialogHelper.create(CheckInBindingInflater).apply {
                    // Both back-press and outside taps are blocked here, so this dialog closes
                    // only through its own controls, and every close runs the dismiss listener.
                    isCancelable = false
                    canceledOnTouchOutside = false
                    onDismissListener = TaskCenterActionHandler(activity, 10)
                    onBound = ActionHandler(5, activity, this)
                }
            }
            else -> {
                BottomDialogHelper.create(TaskRewardBindingInflater).apply {
                    canceledOnTouchOutside = false
                    isCancelable = false
                    // Closing the reward dialog always asks the task view model to refresh.
                    onDismissListener = TaskCenterActionHandler(activity, 8)
                    onBound = FunctionWrapper(this, 12)
                }
            }
        }
    }

}
