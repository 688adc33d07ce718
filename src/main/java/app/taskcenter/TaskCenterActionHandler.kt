/*
 * Routes the task-center screen's callbacks. Each TaskCenterActionHandler is a function object
 * whose fixed type picks a branch; that branch casts its argument and acts on the activity's
 * dialogs, view models or list. Branch 5 turns a loaded Task into minute nodes for TimeTaskUtil
 * and then starts a reload. Branch 6 binds the outer task list by model class and wires the nested
 * lists, handing each inner task row to branch 7. Branch 9 wires the email dialog, and branches 8
 * and 10 refresh the tasks on dismissal, as TaskDialogFactory sets up.
 */
package app.taskcenter

import com.drake.brv.BindingAdapter.BindingViewHolder
import android.graphics.Color
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.comic.AppDataStores
import app.gaid.TimeTaskUtil
import app.tasks.TaskRunnable2 as TaskItemRunnable
import base.ui.launchRequest
import callbacks.TaskViewCallbacks
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import app.ui.binding.CheckInDialogBinding
import app.ui.binding.EmailDialogBinding
import app.ui.binding.RecyclerTextBinding3 as ItemHomeRecommendGridBinding
import app.ui.binding.RecyclerTextBinding2 as ItemTaskListBinding
import app.ui.binding.ProgressItemBinding as ItemTaskListChildBinding
import com.dratedor.oversea.comic.databinding.ItemTaskRefreshHintBinding
import app.ui.binding.TextGroupBinding as ItemTaskRulesDescriptionBinding
import app.ui.binding.RecyclerHeaderBinding as ItemTaskSignBinding
import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.custom.NodeProgressBar
import display.dip
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.spannable.replaceSpan
import kotlin.jvm.internal.Ref.BooleanRef
import app.taskcenter.EmailErrorClearWatcher as EmailTextWatcher
import app.taskcenter.TaskCenterAction as TaskClickHandler
import app.taskcenter.TaskCenterLoader as TaskResultBlock
import app.taskcenter.TaskListLoader as TaskRefreshBlock
import session.UserSession

/**
 * The type is fixed per instance and chooses the branch on every call. The value is cast with as,
 * so a value of the wrong class for that type throws ClassCastException. Any type outside 0 to 10
 * falls to the User branch.
 */
class TaskCenterActionHandler(private val activity: TaskCenterActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val checkIn = value as CheckIn
                // pendingPosition is stored before the text is formatted and the event is sent, so
                // both use the new count. For example, coiledDays 3 puts 3 in the sign-days text
                // and in the signTimeShow event.
                activity.pendingPosition = checkIn.coiledDays
                val dialog = activity.rewardAdapter.value
                // The dialog's view may not exist yet; only an already bound dialog gets its
                // sign-days text changed here before it is shown.
                if (dialog.isBindingInitialized()) {
                    val checkInDialogBinding = dialog.binding as CheckInDialogBinding
                    checkInDialogBinding.signDaysText.text =
                        String.format(AppDataStores.getAppString(2131951899), activity.pendingPosition)
                }
                dialog.showSafely(activity.supportFragmentManager)
                AdvertiseEventManager.pageShow(activity, mapOf("signTimeShow" to activity.pendingPosition))
            }
            1 -> {
                val isTaskToDo = value as Boolean
                if (isTaskToDo) {
                    val dialog = activity.taskTypeAdapter.value.dialog
                    // A claim is made only when a showing dialog is dismissed here. A
                    // lastOpenedIndex of -1 means no task index is recorded, so no claim is sent.
                    if (dialog != null && dialog.isShowing) {
                        activity.taskTypeAdapter.value.dismissSafely()
                        if (activity.lastOpenedIndex != -1) {
                            activity.taskCenterViewModel.claimTask(activity.lastOpenedIndex)
                        }
                    }
                }
            }
            2 -> {
                val isDismiss = value as Boolean
                if (isDismiss) activity.taskViewModel.refresh()
            }
            3 -> {
                val isRefresh = value as Boolean
                if (isRefresh) {
                    activity.itemAdapter.value.showSafely(activity.supportFragmentManager)
                    AdvertiseEventManager.pageShow(activity, mapOf("taskSuccessPageShow" to activity.lastSelectedIndex))
                }
            }
            4 -> {
                // The cast allows null, and a null list is passed straight to the list's models.
                val list = value as List<Any?>?
                activity.binding.rvTask.models = list
            }
            5 -> {
                val task = value as Task?
                UserSession.currentTask = task
                val normal = task?.normalList
                val list = normal?.list
                // Only items with taskType 1 feed the countdown. A null task, normal list or item
                // list yields null, and then the nodes are empty and the maximum is 0.
                val taskListWithinHourOrDay = if (task == null || normal == null || list == null)
                    null else
                    ArrayList(list.filter { it.taskType == 1 })
                // For items with taskTimes 600 and 1800, the maximum is 1800, so the nodes become
                // 10 and 30 and the countdown gets 30. The division by 60 truncates, so 90 becomes
                // 1.
                val newTaskMaxTime = taskListWithinHourOrDay?.maxByOrNull { it.taskTimes }?.taskTimes ?: 0
                // The date comes from the first timed item only; the dates of later items are
                // ignored.
                val date: String = taskListWithinHourOrDay?.firstOrNull()?.date ?: ""
                val nodes = taskListWithinHourOrDay?.map { it.taskTimes / 60L } ?: listOf()
                TimeTaskUtil.setMinuteNodes(nodes)
                TimeTaskUtil.scheduleCurrentCountdown(date, newTaskMaxTime / 60L)
                val viewModel = activity.taskCenterViewModel
                // Once the schedule is set, the task list is reloaded through launchRequest, with
                // both blocks built on the same view model.
                viewModel.launchRequest(TaskRefreshBlock(viewModel, null), TaskResultBlock(viewModel, null, 1))
            }
            6 -> {
                val holder = value as BindingViewHolder
                // The model's class decides which binding is read; a model of any other class
                // leaves the row untouched.
                val item = holder.getModel<Any?>()
                when (item) {
                    is TaskTypeSign -> {
                        // The view binding is created reflectively on first bind and cached on the holder
                        val binding = holder.getBinding<ItemTaskSignBinding>()
                        val rvTaskSign = binding.recyclerView
                        val countText = binding.countText
                        // A missing user or score shows a single space rather than empty text.
                        countText.text = UserSession.currentUser?.score?.toString() ?: " "
                        val string = activity.getString(2131951726)
                        // The count is formatted into the title, and then the span from
                        // TaskViewCallbacks(2) is placed on the digits of that count. For example,
                        // coiledDays 5 marks the 5.
                        binding.titleText.text = String.format(string, item.checkInList.coiledDays).replaceSpan(
                            item.checkInList.coiledDays.toString(),
                            replacement = TaskViewCallbacks(2),
                        )
                        // Each bind reassigns the inner adapter's bind callback and models, so a
                        // recycled row shows this item's check-in list.
                        rvTaskSign.bindingAdapter.onBind(TaskViewCallbacks(3) as BindingViewHolder.() -> Unit)
                        rvTaskSign.models = item.checkInList.list
                    }
                    is TaskTypeRefreshHint -> {
                        // Nothing is set for this row; the call only makes the holder create its
                        // binding.
                        holder.getBinding<ItemTaskRefreshHintBinding>()
                    }
                    is TaskTypeList -> {
                        val binding = holder.getBinding<ItemTaskListBinding>()
                        val rvTaskList = binding.recyclerView
                        val emptyText = binding.emptyText
                        emptyText.text = item.task.title
                        // Each inner task row is bound by branch 7 of a new handler, and taps on
                        // tvTaskAction go to TaskCenterAction type 1.
                        rvTaskList.bindingAdapter.onBind(TaskCenterActionHandler(activity, 7))
                        rvTaskList.bindingAdapter.onClick(R.id.tvTaskAction, block = TaskClickHandler(activity, 1))
                        rvTaskList.models = item.task.list
                    }
                    is TaskTypeGrid -> {
                        val binding = holder.getBinding<ItemHomeRecommendGridBinding>()
                        val rv = binding.recyclerView
                        val firstText = binding.textViewFirst
                        firstText.text = item.title
                        // Setting isVisible to false uses GONE, so the second text takes no space.
                        binding.textViewSecond.isVisible = false
                        // The model's column value sets how many cells each grid row holds.
                        rv.grid(item.column)
                        rv.bindingAdapter.onBind(TaskViewCallbacks(4) as BindingViewHolder.() -> Unit)
                        rv.bindingAdapter.onClick(R.id.iv_image, block = TaskClickHandler(activity, 2))
                        rv.models = item.list
                    }
                    is TaskTypeRuleHint -> {
                        val binding = holder.getBinding<ItemTaskRulesDescriptionBinding>()
                        val policy = AppDataStores.getAppString(2131951983)
                        val conditions = AppDataStores.getAppString(2131951764)
                        // The template receives the policy and conditions strings. Each of those
                        // substrings then gets its own span, from callbacks 5 and 6 respectively.
                        val rules = String.format(AppDataStores.getAppString(2131951914), policy, conditions)
                            .replaceSpan(policy, replacement = TaskViewCallbacks(5))
                            .replaceSpan(conditions, replacement = TaskViewCallbacks(6))
                        binding.infoText.text = rules
                    }
                }
            }
            7 -> {
                val holder = value as BindingViewHolder
                // This branch is called for each row of the inner list wired in the TaskTypeList
                // branch, and the model must be a TaskItem.
                val task = holder.getModel<Task.TaskType.TaskItem>()
                val binding = holder.getBinding<ItemTaskListChildBinding>()
                val progressBar = binding.progressBar
                val actionText = binding.actionText
                binding.statusText.text = task.title
                val ivTaskItemGold = binding.iconImage
                val icon = task.icon
                // Coil loads the icon into the view with a crossfade and shows the same drawable
                // both while loading and on error.
                val imageLoader = Coil.imageLoader(ivTaskItemGold.context)
                val request = ImageRequestBuilder(ivTaskItemGold.context)
                request.data(icon)
                request.target(ivTaskItemGold)
                request.crossfade(true)
                request.placeholder(2131755162)
                request.error(2131755162)
                imageLoader.enqueue(request.build())
                if (task.taskType == 1) {
                    progressBar.isVisible = true
                    val node = NodeProgressBar.Node(iconResId = 2131755124, pressResId = 2131755125)
                    // Only taskType 1 rows show the node progress bar. The runnable is posted, so
                    // it runs from the view's message queue after this bind returns.
                    progressBar.post(TaskItemRunnable(binding, node, task, activity, 7))
                } else {
                    // INVISIBLE, unlike GONE, keeps the bar's space, so rows of both kinds keep
                    // the same layout.
                    progressBar.isInvisible = true
                }
                // For example, a coin value of 20 shows +20.
                binding.titleText.text = String.format("+%d", task.coin)
                // The status picks the button style. Status 0 draws a 1dp stroke on a transparent
                // fill (solid color 0), while 1 and 2 drop the stroke and use a solid fill with
                // their own text color.
                when (task.status) {
                    0 -> {
                        actionText.text = AppDataStores.getAppString(2131951906)
                        actionText.setTextColor(Color.parseColor("#FFD049"))
                        val shapeDrawableBuilder = actionText.shapeDrawableBuilder
                        shapeDrawableBuilder.setStrokeWidth(1.0f.dip.toInt())
                        shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFD049"))
                        shapeDrawableBuilder.setSolidColor(0)
                        shapeDrawableBuilder.intoBackground()
                    }
                    1 -> {
                        actionText.text = AppDataStores.getAppString(2131951903)
                        actionText.setTextColor(Color.parseColor("#232323"))
                        val shapeDrawableBuilder = actionText.shapeDrawableBuilder
                        shapeDrawableBuilder.setStrokeWidth(0)
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFD049"))
                        shapeDrawableBuilder.intoBackground()
                    }
                    2 -> {
                        actionText.text = AppDataStores.getAppString(2131951905)
                        actionText.setTextColor(Color.parseColor("#C2BEC0"))
                        val shapeDrawableBuilder = actionText.shapeDrawableBuilder
                        shapeDrawableBuilder.setStrokeWidth(0)
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#F0F0F0"))
                        shapeDrawableBuilder.intoBackground()
                    }
                }
            }
            8 -> {
                // This branch is the reward dialog's dismiss listener in TaskDialogFactory; the
                // value is ignored.
                activity.taskViewModel.refresh()
            }
            9 -> {
                val binding = value as EmailDialogBinding
                // One mutable flag is shared by the text watcher and the confirm click listener,
                // so a change made by one is seen by the other.
                val errorShown = BooleanRef()
                binding.tipText.text = String.format(
                    AppDataStores.getAppString(2131951896),
                    AppDataStores.getAppString(2131951976)
                )
                binding.etBindEmail.addTextChangedListener(EmailTextWatcher(errorShown, binding))
                binding.tvBindEmailConfirm.setOnClickListener(EmailClickListener(binding, activity, errorShown))
            }
            10 -> {
                // This branch is the check-in dialog's dismiss listener in TaskDialogFactory; the
                // value is ignored.
                activity.taskViewModel.refresh()
            }
            else -> {
                val user = value as User?
                if (user != null) {
                    // A null user leaves the tasks unloaded.
                    activity.taskCenterViewModel.loadTasks()
                }
            }
        }
    }
}
