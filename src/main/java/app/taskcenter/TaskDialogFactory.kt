/*
 * Builds one of three bottom dialogs for the task center, choosing by the factory's fixed type,
 * and every call creates a new dialog. Type 0 builds the email dialog, whose bound view is wired
 * by TaskCenterActionHandler type 9. Type 1 builds the check-in dialog, and any other type builds
 * the reward dialog. Both of these set isCancelable to false and call taskViewModel.refresh on
 * dismissal.
 */
package app.taskcenter

import app.callback.ActionHandler
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import app.serial.FunctionWrapper
import app.ui.binding.CheckInDialogBinding
import app.ui.binding.TaskRewardDialogBinding
import base.ui.EmailDialog
import dialogs.BottomDialogHelper

class TaskDialogFactory(private val activity: TaskCenterActivity, private val type: Int) : () -> EmailDialog<*> {
    override fun invoke(): EmailDialog<*> {
        return when (type) {
            0 -> {
                BottomDialogHelper.create(EmailBindingInflater.INSTANCE).apply {
                    canceledOnTouchOutside = false
                    // Unlike the other two dialogs, this one does not set isCancelable to false,
                    // and DialogKeyHandler is attached as its controller.
                    controller = DialogKeyHandler()
                    onBound = TaskCenterActionHandler(this@TaskDialogFactory.activity, 9)
                }
            }
            1 -> {
                BottomDialogHelper.create(CheckInBindingInflater.INSTANCE).apply {
                    isCancelable = false
                    canceledOnTouchOutside = false
                    onDismissListener = TaskCenterActionHandler(this@TaskDialogFactory.activity, 10)
                    onBound = ActionHandler(5, this@TaskDialogFactory.activity, this) as (CheckInDialogBinding) -> Unit
                }
            }
            else -> {
                BottomDialogHelper.create(TaskRewardBindingInflater.INSTANCE).apply {
                    canceledOnTouchOutside = false
                    isCancelable = false
                    onDismissListener = TaskCenterActionHandler(this@TaskDialogFactory.activity, 8)
                    onBound = FunctionWrapper(this, 12) as (TaskRewardDialogBinding) -> Unit
                }
            }
        }
    }

}
