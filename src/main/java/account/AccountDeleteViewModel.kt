/*
 * Loads the bound accounts as soon as it is created, and deletes the account on request through
 * AccountRepository. Bound accounts reach the screen as LiveData. The deletion result goes out on
 * a shared flow with no replay, so only collectors active when it is emitted receive it.
 */
package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.AccountBindInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The account-security and delete-account screens: the accounts bound to the user, and the
 * deletion, after which the session is cleared.
 */
class AccountDeleteViewModel(private val repository: AccountRepository) : BaseViewModel() {

    /** The accounts bound to the user; null until they have loaded, which keeps deletion disabled. */
    val deleteState = MutableLiveData<AccountBindInfo?>()

    /** true once the account is deleted. */
    val state = MutableSharedFlow<Boolean>()
    /**
     * Read-only view of state for the screen to collect.
     */
    val store: SharedFlow<Boolean> = state.asSharedFlow()

    init {
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch { getDeleteInfo() }
    }

    /** Loads the bound accounts into [deleteState]; it stays as it was when they cannot be loaded. */
    suspend fun getDeleteInfo() {
        runCatching { repository.getBindInfo() }.onSuccess { deleteState.value = it }
    }

    /**
     * Deletes the account with the user's [reason]. Once the server has, the session is cleared
     * and [state] tells the screen.
     */
    fun deleteAccount(reason: String) {
        // The session is cleared only after the server accepts the deletion, and before the emit,
        // so a screen reacting to true already sees a signed-out session.
        launchFlow(
            request = { repository.deleteAccount(reason) },
            onSuccess = {
                repository.clearSession()
                state.emit(true)
            },
        )
    }
}
