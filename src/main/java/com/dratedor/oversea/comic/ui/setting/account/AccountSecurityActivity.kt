package com.dratedor.oversea.comic.ui.setting.account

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
class AccountSecurityActivity : BaseBindingActivity<GroupedDetailBinding>() {

    private val viewModel: AccountDeleteViewModel by viewModels()

    override fun createBinding(): GroupedDetailBinding = GroupedDetailBinding.inflate(layoutInflater)

    override fun onSetup() {
        // A signed-out session (null user) hides the delete entry entirely instead of disabling
        // it.
        UserSession.userInfo.observe(this) { user ->
            binding.subtitleText.visibility = if (user != null) View.VISIBLE else View.GONE
        }
        // The delete entry stays disabled until the view model has published a non-null delete
        // state.
        viewModel.deleteState.observe(this) { state ->
            binding.subtitleText.isEnabled = state != null
        }
    }

    override fun initViews() {
        DisplayUtils.fitStatusBarHeight(binding.dividerView)
        DisplayUtils.setupStatusBar(this)
        binding.leftImage.setOnClickListener { onBackPressed() }
        binding.subtitleText.setOnClickListener { navigateToDelete() }
        binding.rightImage.setOnClickListener { navigateToDelete() }
    }


    /**
     * Both the label and the arrow route here, so each tap logs one safety-page click before
     * opening the delete screen.
     */
    private fun navigateToDelete() {
        AdvertiseEventManager.safetyPageClick(this, mapOf("vanishClick" to "click"))
        startActivity(Intent(this, AccountDeleteActivity::class.java))
    }

    companion object {
        /**
         * Not read in this class; the delete screen defines its own copy.
         */
        const val DEFAULT_VALUE = 0
    }
}
