/*
 * Store for a screen in which actions go in and state and one-off events come out. sendAction
 * emits into a shared flow that the init block collects. Each action is then passed to
 * handleAction on the IO dispatcher, with failures logged and routed to handleError. Handlers
 * publish through sendState into a StateFlow and through sendEvent into a shared flow, which views
 * read with collectState and collectEvent inside viewModelScope.
 */
package at.will.play.aichat.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.will.play.aichat.log.LogCat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<A : Action, S : State, E : Event> : ViewModel() {
    /**
     * Starts at null, so a state collector receives null before any sendState.
     */
    private val _state = MutableStateFlow<S?>(null)
    private val _action = MutableSharedFlow<A>()
    /**
     * No replay, so events emitted while nothing collects are dropped and late collectors miss
     * earlier ones.
     */
    private val _event = MutableSharedFlow<E>()

    init {
        viewModelScope.launch {
            _action.collect {
                reduce(it)
            }
        }
    }

    private fun reduce(action: A) {
        // Each action gets its own coroutine, so a slow action does not hold up later ones, and
        // actions may finish out of order.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                handleAction(action)
            } catch (e: Exception) {
                LogCat.e(e.toString())
                handleError(action, e)
            }
        }
    }

    /**
     * 收集event事件
     */
    fun collectEvent(collector: FlowCollector<E>): Job {
        return viewModelScope.launch {
            _event.collect(collector)
        }
    }

    /**
     * 收集状态
     */
    fun collectState(collector: FlowCollector<S?>): Job {
        return viewModelScope.launch {
            _state.collect(collector)
        }
    }

    /**
     * 发送动作
     */
    fun sendAction(action: A) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * 发送event事件
     */
    fun sendEvent(event: E) {
        viewModelScope.launch {
            _event.emit(event)
        }
    }

    /**
     * 发送状态
     */
    fun sendState(state: S) {
        _state.value = state
    }

    abstract suspend fun handleAction(action: A)

    abstract suspend fun handleError(action: A, e: Exception)

}
