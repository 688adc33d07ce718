/*
 * Drives the task center screen. initView logs a page-show event, sets up the status bar, observes
 * the user session, wires the back button, scroll listener and task recycler, and starts a
 * coroutine. observeViewModel routes six view-model LiveData streams to TaskCenterActionHandler,
 * one integer code per stream. onEvent reloads the task list for code 1063 and redraws rows
 * holding type-1 tasks for code 1062. needsNewbieRefresh makes the next onResume claim a pending
 * newbie task.
 */
package com.dratedor.oversea.comic.ui.task

import newworks.BaseTaskActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.ui.BaseEvent
import base.ui.launchRequest
import app.ui.binding.TaskCenterBinding
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import app.deeplink.DeepLinkRetryCoroutine
import display.DisplayUtils
import app.comic.ui.ClickHandler
import kotlinx.coroutines.launch
import app.adapter.binder.FunctionObserver
import app.auth2.PayViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.callback.GoldScrollListener
import session.UserSession
import app.taskcenter.TaskCenterAction
import app.taskcenter.TaskCenterActionHandler
import app.taskcenter.TaskCenterLoader
import app.taskcenter.TaskCenterViewModel
import app.taskcenter.TaskDialogFactory
import app.taskcenter.TaskListLoader

class TaskCenterActivity : BaseTaskActivity<TaskCenterBinding>(2) {

    val taskViewModel by viewModels<PayViewModel>()
    val taskCenterViewModel by viewModels<TaskCenterViewModel>()

    /**
     * Each lazy is built from TaskDialogFactory with its own index (0, 1, 2) and is created only
     * on first access.
     */
    val taskTypeAdapter = lazy(TaskDialogFactory(this, 0))
    val rewardAdapter = lazy(TaskDialogFactory(this, 1))
    val itemAdapter = lazy(TaskDialogFactory(this, 2))

    /**
     * Both indexes start at -1, which is outside any adapter position.
     */
    var lastOpenedIndex = -1
    var lastSelectedIndex = -1
    var pendingPosition = 0
    /**
     * Read and reset in onResume, so one setting triggers at most one claim.
     */
    var needsNewbieRefresh = false

    override fun initView() {
        AdvertiseEventManager.pageShow(this, b_2.l("taskPageShow", "showSuccess"))
        DisplayUtils.immersiveStatusBar(this)
        DisplayUtils.setStatusBarHeight(binding.viewTopBar)

        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        UserSession.userLiveData.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 11)))

        binding.ivBack.setOnClickListener(ClickHandler(this, 21))

        binding.rvTask.setOnScrollChangeListener(GoldScrollListener(this, 1))

        // 绑定任务适配器
        binding.rvTask.setup(TaskCenterAction(this, 0))

        // Launched in lifecycleScope, so the coroutine is cancelled with the activity.
        lifecycleScope.launch { DeepLinkRetryCoroutine(this@TaskCenterActivity, 10)(this) }
    }

    override fun onEvent(event: BaseEvent) {
        when (event.code) {
            1063 -> {
                val viewModel = taskCenterViewModel
                // Both loaders are built on the same view model and passed together to
                // launchRequest.
                viewModel.launchRequest(TaskListLoader(viewModel, null), TaskCenterLoader(viewModel, null, 1))
            }

            1062 -> {
                // A null models list skips the loop. A row whose list holds two type-1 tasks is
                // notified twice.
                binding.rvTask.bindingAdapter.models?.forEachIndexed { index, any ->
                    if (any is TaskTypeList) {
                        any.task.list.forEach {
                            if (it.taskType == 1) {
                                binding.rvTask.bindingAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsNewbieRefresh) {
            needsNewbieRefresh = false
            // A missing task or newbie list yields an empty list, so nothing is claimed.
            val newbieList = UserSession.task?.newbieList?.list ?: emptyList()
            // Claim the first newbie task of type 5 that still has status 0
            newbieList.firstOrNull { it.taskType == 5 && it.status == 0 }?.let {
                taskCenterViewModel.claimTask(it.id)
            }
        }
    }

    override fun createBinding() = TaskCenterBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        // Handler codes 0 to 5 tell the handler which stream fired, so each observer needs its own
        // code.
        taskCenterViewModel.taskStatusLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 0)))

        taskCenterViewModel.rewardResultLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 1)))

        taskCenterViewModel.claimResultLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 2)))

        taskCenterViewModel.errorEventLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 3)))

        taskCenterViewModel.taskProgressLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 4)))

        taskCenterViewModel.coinBalanceLive.observe(this, FunctionObserver(14, TaskCenterActionHandler(this, 5)))
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
