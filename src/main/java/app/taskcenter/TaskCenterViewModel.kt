package app.taskcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.FontConfig
import com.dratedor.oversea.comic.model.Comic
import session.UserSession
import base.ui.BaseViewModel
import kotlinx.coroutines.launch

class TaskCenterViewModel(val taskCenterRepository: FontConfig) : BaseViewModel() {
    val taskStatusLive = MutableLiveData<Any?>()
    val taskStatus = taskStatusLive
    val rewardResultLive = MutableLiveData<Any?>()
    val rewardResult = rewardResultLive
    val coinBalanceLive = MutableLiveData<Any?>()
    val coinBalance = coinBalanceLive
    val taskProgressLive = MutableLiveData<Any?>()
    val taskProgress = taskProgressLive
    val pendingTasks = ArrayList<Comic>()
    val claimResultLive = MutableLiveData<Any?>()
    val claimResult = claimResultLive
    val boostStateLive = MutableLiveData<Any?>()
    val boostState = boostStateLive
    val errorEventLive = MutableLiveData<Any?>()
    val errorEvent = errorEventLive

    fun loadTasks() {
        // A switch value of 0 in the remote config disables the task center
        val cfg = UserSession.config
        // A null config still lets tasks load. Only a present config with a zero switch stops it.
        if (cfg != null && !(cfg.taskCenterSwitch != 0)) return
        // The second block passed to launch gets the loaded task groups.
        launch({ taskCenterRepository.fetchTaskList() }, { coinBalanceLive.value = it })
    }

    fun claimTask(taskId: Int) {
        val cfg = UserSession.config
        // Uses the same gate as loadTasks, so claims stay blocked whenever loading is blocked.
        if (cfg != null && !(cfg.taskCenterSwitch != 0)) return
        // Each claim starts a fresh coroutine. Repeated taps on the same taskId send repeated
        // claims.
        launch(TaskRewardLambda(this, taskId, null, 0), TaskErrorLambda(this, null, 2))
    }

    /** Whether the last [completeTask] went through. */
    val taskData = MutableLiveData<Boolean>()

    /** Completes task [taskId], such as a reading task, and reports the outcome in [taskData]. */
    fun completeTask(taskId: Int) {
        viewModelScope.launch {
            taskData.value = runCatching { taskCenterRepository.completeTask(taskId) }.isSuccess
        }
    }

    /**
     * Today's check-in, which the task centre asks for shortly after it opens: the reply (the run of
     * days, the gold it gave) goes to [taskStatus]. The server refuses a second one the same day.
     */
    fun refresh() {
        launch({ taskCenterRepository.checkIn() }, { if (it != null) taskStatusLive.value = it }, showLoading = false)
    }
}
