/*
 * Collects the confirmation for deleting the signed-in account. During setup,
 * viewModel.getDeleteInfo runs in the lifecycle scope, so it is cancelled if the activity is
 * destroyed. During initViews, the title shows the user's id, and submit is enabled only while the
 * input holds non-blank text. Submit shows a NoticePopup whose confirm callback passes the input
 * text to viewModel.deleteAccount.
 */
package com.dratedor.oversea.comic.ui.setting.account.delete

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import account.AccountDeleteViewModel
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.comic.AppDataStores
import app.popup.NoticePopup
import app.ui.binding.InputDialogBinding
import base.ui.BaseBindingActivity
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import session.UserSession
import util.DisplayUtils

@AndroidEntryPoint
class AccountDeleteActivity : BaseBindingActivity<InputDialogBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 14) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    val viewModel: AccountDeleteViewModel by viewModels()

    override fun createBinding(): InputDialogBinding = InputDialogBinding.inflate(layoutInflater)

    override fun onSetup() {
        lifecycleScope.launch {
            viewModel.getDeleteInfo()
        }
    }

    override fun initViews() {
        // Reports the page-show event each time initViews runs.
        AdvertiseEventManager.pageShow(this,
            mapOf("vanishPageShow" to "showSuccess"))

        DisplayUtils.fitStatusBarHeight(binding.dividerView)
        DisplayUtils.setupStatusBar(this)
        binding.closeIcon.setOnClickListener { onBackPressed() }

        // A null user, such as after logout, shows DEFAULT_VALUE, 0, in place of the id.
        UserSession.userInfo.observe(this) { user ->
            binding.titleText.text = getString(R.string.my_uid).format(user?.idNumber ?: DEFAULT_VALUE)
        }
        // Placeholder until the user info arrives
        binding.titleText.text = getString(R.string.my_uid).format(DEFAULT_VALUE)
        // isNullOrBlank treats whitespace-only input such as "  " as empty, so submit stays
        // disabled for it.
        binding.inputText.addTextChangedListener(afterTextChanged = { s ->
            binding.submitButton.isEnabled = !s.isNullOrBlank()
        })
        // Built once and reused, so repeated submit clicks show the same popup instance.
        val popup = NoticePopup(this).apply {
            // The input is read when the user confirms, not when submit is clicked, so any edit
            // made while the popup is open is what gets sent.
            confirmCallback = {
                viewModel.deleteAccount(this@AccountDeleteActivity.binding.inputText.text.toString())
            }
            dismissCallback = {

            }
            // The title is taken from AppDataStores, not from the activity's getString.
            setTitle(AppDataStores.getAppString(R.string.my_logout_info))
        }
        binding.submitButton.setOnClickListener {
            popup.show()
        }
    }


    companion object {
        /**
         * Fallback id shown before user info arrives or when it is null.
         */
        const val DEFAULT_VALUE = 0
    }

}
