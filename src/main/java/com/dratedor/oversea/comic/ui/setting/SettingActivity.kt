/*
 * Builds a settings screen: it styles the status bar, prepares a login popup, watches the
 * session's login state and fills a recycler with setting rows. Taps on the avatar, the name and
 * the logout button go to SettingClickHandler instances, the back arrow closes the screen, and
 * cleanCache empties the cache directory when called. The build's debug flag shapes the row list:
 * debug builds append a language row, and the same flag decides whether the fourth row is marked
 * last.
 */
package com.dratedor.oversea.comic.ui.setting

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import appinfo.AppVersionInfo.getVersionName
import androidx.activity.viewModels
import base.ui.BaseBindingActivity
import app.serial.FunctionWrapper
import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.model.adapter.SettingButton
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SettingBinding as ActivitySettingBinding
import ext.paddingStatusBar
import ext.transparentStatusBar
import app.home2.RecyclerSetupAction
import app.popup.LoginPopup
import app.ui.support.LiveDataObserver
import com.lxj.xpopup.core.PopupInfo
import com.drake.brv.utils.setup
import app.comic.AppDataStores.getAppString
import session.UserSession
import setting.SettingClickHandler
import viewmodel.SettingViewModel

@AndroidEntryPoint
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 12) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 12))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun initViews() {
        binding.viewTopBar.paddingStatusBar()
        transparentStatusBar()
        // Dismissed by back press or outside touch, with no animation, and not destroyed on
        // dismissal, so the same popup can be shown again.
        val dialogConfig =
            PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                autoDismiss = true
                shadowBgColor = 0
                popupAnimation = null
                hasShadowBg = true
                isRequestFocus = true
                offsetX = 0
                offsetY = 0
                enableDrag = true
                isDestroyOnDismiss = false
            }
        // Rebuilt each time initViews runs and null before then, hence the nullable field.
        loginPopup =
            LoginPopup(this, 0).apply {
                popupInfo = dialogConfig
            }
        UserSession.loginState.observe(this, LiveDataObserver(FunctionWrapper(this, 9), 0.toByte(), false))
        binding.ivSettingAvatar.setOnClickListener(SettingClickHandler(this, 0))
        binding.tvName.setOnClickListener(SettingClickHandler(this, 1))
        binding.ivSettingBack.setOnClickListener { finish() }
        binding.logoutButton.setOnClickListener(SettingClickHandler(this, 2))
        val data =
            arrayListOf<SettingButton>().apply {
                add(SettingButton(getAppString(2131951688)))
                add(SettingButton(getAppString(2131951719), getVersionName(this@SettingActivity)))
                add(SettingButton(getAppString(2131951806)))
                // isLast is true only when the debug flag is off; with it on, the language row is
                // appended after this one.
                add(SettingButton(getAppString(2131951687), isLast = !Const.IS_DEBUG))
                val appName =
                    when (UserSession.language) {
                        "en" -> "English"
                        "in" -> "Bahasa Indonesia"
                        "zh-CN" -> "简体中文"
                        else -> "English"
                    }
                if (Const.IS_DEBUG) {
                    add(SettingButton(getAppString(2131951714), appName, true))
                }
            }
        // setup returns the list adapter, and the finished rows are assigned to it as its models.
        binding.rvSetting.setup(RecyclerSetupAction(this, 5)).models = data
    }

    override fun createBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    val viewModel by viewModels<SettingViewModel>()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var loginPopup: LoginPopup? = null

    /** Empties the app's cache directory (the clean-cache row's notice confirms it). */
    fun cleanCache() {
        // listFiles gives null when the directory cannot be listed, and the ?. call then skips
        // deletion; cacheDir itself stays, and only its children are deleted.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
