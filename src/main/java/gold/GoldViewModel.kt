/*
 * Keeps the gold balance as LiveData; refresh runs GoldTask and then GoldResult through the base
 * launch, without a loading dialog.
 */
package gold

import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel

/**
 * The user's gold on the main screen: the balance is the signed-in user's score, reloaded after
 * the user changes or gold was handed over.
 */
class GoldViewModel : BaseViewModel() {

    /**
     * Has no value until the first successful refresh.
     */
    val gold = MutableLiveData<Int>()

    fun refresh() {
        launch(block = GoldTask(this, null, 0), onSuccess = GoldResult(this, null, 0), showLoading = false)
    }
}
