package com.dratedor.oversea.comic.ui.setting

import android.support.v4.media.session.getVersionName
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import callback.FunctionWrapper
import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.model.adapter.SettingButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySettingBinding
import ext.paddingStatusBar
import ext.transparentStatusBar
import app.home2.RecyclerSetupAction
import app.popup.LoginPopup
import app.ui.support.LiveDataObserver
import popup.DialogConfig
import recycler.setup
import res.getAppString
import session.UserSession
import setting.SettingClickHandler
import viewmodel.SettingViewModel

@AndroidEntryPoint
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>() {

    override fun setupViews() {
        binding.viewTopBar.paddingStatusBar()
        transparentStatusBar()
        val dialogConfig =
            DialogConfig().apply {
                cancelable = true
                canceledOnTouchOutside = true
                autoDismiss = true
                gravity = 0
                background = null
                dimAmount = true
                blur = true
                marginStart = 0
                marginEnd = 0
                hasShadow = true
                isFullScreen = false
            }
        // The popup is created here with the shared dialog config, so loginPopup stays null until
        // setupViews has run.
        loginPopup =
            LoginPopup(this, 0).apply {
                config = dialogConfig
            }
        // The login state is observed with this activity as owner, so updates stop when the
        // activity is destroyed.
        UserSession.loginState.observe(this, LiveDataObserver(FunctionWrapper(this, 9), 0.toByte(), false))
        binding.ivSettingAvatar.setOnClickListener(SettingClickHandler(this, 0))
        binding.tvSettingUserName.setOnClickListener(SettingClickHandler(this, 1))
        binding.ivSettingBack.setOnClickListener { finish() }
        binding.tvSettingLogout.setOnClickListener(SettingClickHandler(this, 2))
        val data =
            arrayListOf<SettingButton>().apply {
                add(SettingButton(getAppString(2131951688)))
                add(SettingButton(getAppString(2131951719), getVersionName(this@SettingActivity)))
                add(SettingButton(getAppString(2131951806)))
                // In debug builds this row shows no arrow; in release builds it does.
                add(SettingButton(getAppString(2131951687), hasArrow = !Const.IS_DEBUG))
                // Any language code other than "en", "in" or "zh-CN" is labelled English.
                val appName =
                    when (UserSession.language) {
                        "en" -> "English"
                        "in" -> "Bahasa Indonesia"
                        "zh-CN" -> "简体中文"
                        else -> "English"
                    }
                // The language row is added only in debug builds, after the shared rows, so it is
                // always last.
                if (Const.IS_DEBUG) {
                    add(SettingButton(getAppString(2131951714), appName, true))
                }
            }
        // The list is submitted once; row contents, including the version name, are not refreshed
        // while the screen is open.
        binding.rvSetting.setup(RecyclerSetupAction(this, 5)).submit(data)
    }

    override fun inflateBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    val viewModel by viewModels<SettingViewModel>()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var loginPopup: LoginPopup? = null
}
