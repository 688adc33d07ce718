/*
 * Acts as a two-argument callback whose meaning depends on kind. Kind 0 configures a
 * BindingAdapter: it maps five task model types to item bindings and installs create and bind
 * hooks. Kind 1 reacts to a task item by its status and task type. It may finish the activity,
 * show the email dialog, open the store listing, or launch a TaskRewardRequest through the view
 * model. Any other kind logs a click event for a comic and opens it in the reader. Some branches
 * update fields on the activity that other code reads later.
 */
package app.taskcenter

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.adapter.binding.ItemBinding
import app.reader.ReaderNavigator
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import session.UserSession
import app.taskrequest.TaskRewardRequest
import app.ui.binding.EmailDialogBinding
import app.renranix.RenraNixSetup
import base.ui.EmailDialog
import base.ui.launchRequest
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import kotlin.reflect.typeOf

class TaskCenterAction(
    @JvmField val activity: TaskCenterActivity,
    val kind: Int,
) : (Any, Any) -> Unit {

    /**
     * Both arguments are untyped and cast per kind, so a caller passing the wrong types gets a
     * ClassCastException.
     */
    override fun invoke(any1: Any, any2: Any) {
        val taskFragmentActivity = activity
        when (kind) {
            0 -> {
                val setup = any1 as BindingAdapter
                // The RecyclerView argument is only cast to check its type and is not used
                // afterwards.
                any2 as RecyclerView
                // Interface types go to interfacePool and concrete classes to typePool, so the same
                // model class gets a different binding depending on how it is declared.
                if (TaskTypeSign::class.java.isInterface) {
                    setup.interfacePool[typeOf<TaskTypeSign>()] = ItemBinding(2, 20)
                } else {
                    setup.typePool[typeOf<TaskTypeSign>()] = ItemBinding(2, 21)
                }
                if (TaskTypeRefreshHint::class.java.isInterface) {
                    setup.interfacePool[typeOf<TaskTypeRefreshHint>()] = ItemBinding(2, 22)
                } else {
                    setup.typePool[typeOf<TaskTypeRefreshHint>()] = ItemBinding(2, 23)
                }
                if (TaskTypeList::class.java.isInterface) {
                    setup.interfacePool[typeOf<TaskTypeList>()] = ItemBinding(2, 24)
                } else {
                    setup.typePool[typeOf<TaskTypeList>()] = ItemBinding(2, 25)
                }
                if (TaskTypeGrid::class.java.isInterface) {
                    setup.interfacePool[typeOf<TaskTypeGrid>()] = ItemBinding(2, 26)
                } else {
                    setup.typePool[typeOf<TaskTypeGrid>()] = ItemBinding(2, 27)
                }
                if (TaskTypeRuleHint::class.java.isInterface) {
                    setup.interfacePool[typeOf<TaskTypeRuleHint>()] = ItemBinding(2, 28)
                } else {
                    setup.typePool[typeOf<TaskTypeRuleHint>()] = ItemBinding(2, 19)
                }
                // New rows set up their nested lists (RenraNixSetup kind 10); rows are bound by the
                // handler with kind 6.
                setup.onCreate(RenraNixSetup(10) as BindingAdapter.BindingViewHolder.(Int) -> Unit)
                setup.onBind(TaskCenterActionHandler(taskFragmentActivity, 6))
            }

            1 -> {
                // Read before branching on status, but only the task type 3 path uses it.
                val taskTypeAdapter = taskFragmentActivity.taskTypeAdapter
                val holder = any1 as BindingViewHolder
                any2 as Int
                val taskItem = holder.getModel<Task.TaskType.TaskItem>()
                // Status 0 acts on taskType, and status 1 launches the request. Any other status,
                // or a status-0 item with a task type not listed below such as 2, does nothing.
                when (taskItem.status) {
                    0 -> when (taskItem.taskType) {
                        // Task types 0, 1 and 4 all just close the activity.
                        0, 1 -> {
                            taskFragmentActivity.finish()
                        }

                        3 -> {
                            // The item id is stored before the dialog opens, so it is available to
                            // whatever handles the dialog's result.
                            taskFragmentActivity.lastOpenedIndex = taskItem.id
                            // The input is cleared only if the dialog's binding already exists. A
                            // dialog that has not been shown yet has no binding to touch, and one
                            // shown before would otherwise keep its old text.
                            if ((taskTypeAdapter.value as EmailDialog<*>).isBindingInitialized()) {
                                ((taskTypeAdapter.value as EmailDialog<*>).binding as EmailDialogBinding).emailInput.setText("")
                            }
                            (taskTypeAdapter.value as EmailDialog<*>).showSafely(taskFragmentActivity.supportFragmentManager)
                            return
                        }

                        4 -> {
                            taskFragmentActivity.finish()
                        }

                        5 -> {
                            val packageName: String = taskFragmentActivity.packageName
                            // An empty package name skips the intent and records false.
                            val opened = if (packageName.length != 0) {
                                try {
                                    val intent = Intent("android.intent.action.VIEW")
                                    intent.setData(Uri.parse("market://details?id=$packageName"))
                                    // The intent is limited to the store app's package. If that
                                    // app is missing, startActivity throws, and the catch records
                                    // false.
                                    intent.setPackage("com.android.vending")
                                    intent.addFlags(268435456)
                                    taskFragmentActivity.startActivity(intent)
                                    true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                            } else {
                                false
                            }
                            // Set to true only when the store activity actually started.
                            taskFragmentActivity.needsNewbieRefresh = opened
                        }
                    }
                    1 -> {
                        // The id is recorded whether or not the request below is sent.
                        taskFragmentActivity.lastSelectedIndex = taskItem.id
                        val taskCenterViewModel = taskFragmentActivity.taskCenterViewModel
                        val parentType = taskItem.parentType
                        val taskId = taskItem.id.toString()
                        val config: Config? = UserSession.config
                        // The request goes out when no config is loaded or taskCenterSwitch is
                        // non-zero. A loaded config with the switch at 0 skips it.
                        if (config == null || config.taskCenterSwitch != 0) {
                            taskCenterViewModel.launchRequest(
                                TaskRewardRequest(taskCenterViewModel, parentType, taskId, null, 4),
                                ViewModelLambda(taskCenterViewModel, null, 1),
                            )
                        }
                    }
                }
            }

            else -> {
                // Reached for every kind other than 0 and 1. The bound model must be a Comic.
                val holder = any1 as BindingViewHolder
                any2 as Int
                val comic = holder.getModel<Comic>()
                // The click is logged with the comic id before the reader opens, so the event is
                // recorded even if navigation then fails.
                AdvertiseEventManager.pageClick(taskFragmentActivity, mapOf("taskPageClick" to comic.id))
                ReaderNavigator.openComic(taskFragmentActivity, comic, "TaskCenter")
            }
        }
    }
}
