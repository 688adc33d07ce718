/*
 * Shows the account security screen, whose one action leads to account deletion. In onSetup the
 * subtitle row follows two live values: it is visible only while UserSession holds a user, and
 * enabled only while the view model's deleteState is non-null. In initViews the status bar spacer
 * is sized, the left image goes back, and both the subtitle and the right image go through
 * navigateToDelete, which reports a click event and then opens AccountDeleteActivity.
 */
package com.dratedor.oversea.comic.ui.setting.account

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import account.AccountDeleteViewModel
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.ui.binding.GroupedDetailBinding
import base.ui.BaseBindingActivity
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import dagger.hilt.android.AndroidEntryPoint
import session.UserSession
import util.DisplayUtils

@AndroidEntryPoint
class AccountSecurityActivity : BaseBindingActivity<GroupedDetailBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 13) and the
     * view models are built by the activity component.
     */
    var injected = false
    /**
     * Lazy, so the component manager is created on the first generatedComponent call rather than
     * at construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        // Registered in init so injection is queued before the activity's context becomes
        // available in onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 13))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    /**
     * Wraps the default factory so that view models requested through viewModels() are built with
     * their injected dependencies.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Scoped to this activity, so AccountDeleteActivity gets its own instance of the same type.
     */
    private val viewModel: AccountDeleteViewModel by viewModels()

    override fun createBinding(): GroupedDetailBinding = GroupedDetailBinding.inflate(layoutInflater)

    override fun onSetup() {
        UserSession.userInfo.observe(this) { user ->
            binding.subtitleText.visibility = if (user != null) View.VISIBLE else View.GONE
        }
        // A null delete state leaves the subtitle visible but not clickable.
        viewModel.deleteState.observe(this) { state ->
            binding.subtitleText.isEnabled = state != null
        }
    }

    override fun initViews() {
        DisplayUtils.fitStatusBarHeight(binding.dividerView)
        DisplayUtils.setupStatusBar(this)
        binding.leftImage.setOnClickListener { onBackPressed() }
        binding.subtitleText.setOnClickListener { navigateToDelete() }
        // The subtitle and the right image share one path, so both report the same event.
        binding.rightImage.setOnClickListener { navigateToDelete() }
    }


    private fun navigateToDelete() {
        // The event is sent before the new activity starts.
        AdvertiseEventManager.safetyPageClick(this, mapOf("vanishClick" to "click"))
        startActivity(Intent(this, AccountDeleteActivity::class.java))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
