package app.ui.actions

import app.feedback.FeedbackRepository
import base.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the feedback repository and the flows that report a submit result.
 */
public class RepositoryViewModel(
    @JvmField
    public val repository: FeedbackRepository
) : BaseViewModel() {
    @JvmField
    public final val state: MutableSharedFlow<Boolean>
    @JvmField
    public final val store: SharedFlow<Boolean>

    init {
        // A default MutableSharedFlow has no replay or buffer, so an emit suspends until every
        // subscriber takes it, and with no subscribers the value is dropped.
        val flow: MutableSharedFlow<Boolean> = MutableSharedFlow()
        state = flow
        // store is the read-only view of state; outside code can only collect from it.
        store = state.asSharedFlow()
    }

    /** The outcome of [submitFeedback]: true when the server took the feedback. */
    val submitResult: SharedFlow<Boolean>
        get() = store

    /** Sends the feedback text with the contact email; the outcome goes to [submitResult]. */
    fun submitFeedback(content: String, email: String) {
        launchFlow(
            request = { repository.submitFeedback(content, email) },
            onSuccess = { state.emit(true) },
            onError = { state.emit(false) },
        )
    }
}
