package account

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.comic.AppDataStores
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.AccountBindInfo
import identity.UserTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import session.UserSession

/**
 * The account-security and delete-account screens: the accounts bound to the user, and the
 * deletion, after which the session is cleared.
 */
class AccountDeleteViewModel(private val repository: AccountRepository) : BaseViewModel() {

    /** The accounts bound to the user; null until they have loaded, which keeps deletion disabled. */
    val deleteState = MutableLiveData<AccountBindInfo?>()

    /** true once the account is deleted. */
    val state = MutableSharedFlow<Boolean>()
    val store: SharedFlow<Boolean> = state.asSharedFlow()

    init {
        viewModelScope.launch { getDeleteInfo() }
    }

    /** Loads the bound accounts into [deleteState]; it stays as it was when they cannot be loaded. */
    suspend fun getDeleteInfo() {
        runCatching { repository.getBindInfo() }.onSuccess { deleteState.value = it }
    }

    /**
     * Deletes the account with the user's [reason]. Once the server has, the user is signed out
     * here as on sign-out: the session, its stored copy and the crash reports' user are cleared.
     */
    fun deleteAccount(reason: String) {
        launchFlow(
            request = { repository.deleteAccount(reason) },
            onSuccess = {
                UserSession.user = null
                UserSession.userFlow.value = null
                AppDataStores.getDataStore(androidx.room.G_2.m()).edit(ClearUserAction(null))
                UserTracker.setUser(null)
                state.emit(true)
            },
        )
    }
}
