/*
 * Shows a language picker: three fixed entries go into a recycler configured by
 * RecyclerSetupAction, then the entry matching UserSession.language is checked by its list
 * position, with the first entry as the fallback. The confirm button gets a debounced listener but
 * starts out not clickable.
 */
package com.dratedor.oversea.comic.ui.setting.language

import app.home2.RecyclerSetupAction
import base.ui.BaseBindingActivity
import app.ui.binding.SwitchLanguageBinding
import app.ui.actions.DebouncedClickListener
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import display.DisplayUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import session.UserSession

class SwitchLanguageActivity : BaseBindingActivity<SwitchLanguageBinding>() {

    override fun initViews() {
        DisplayUtils.setStatusBarHeight(binding.viewTopBar)
        DisplayUtils.immersiveStatusBar(this)
        // List order is relied on below, where index 0 is "en", 1 is "in" and 2 is "zh-CN";
        // reordering or inserting entries means changing the offsets in the when branches too.
        val list = ArrayList<SwitchLanguage>()
        list.add(SwitchLanguage("English", "en", false))
        list.add(SwitchLanguage("Bahasa Indonesia", "in", false))
        list.add(SwitchLanguage("简体中文", "zh-CN", true))

        // Models are assigned before any setChecked call so the adapter has rows at the positions
        // being checked.
        binding.rvSwitchLanguage.setup(RecyclerSetupAction(this, 8)).models = list

        // Check the list entry of the current app language
        when (UserSession.language) {
            "en" -> {
                binding.rvSwitchLanguage.bindingAdapter.setChecked(DEFAULT_POSITION, true)
            }

            "in" -> {
                binding.rvSwitchLanguage.bindingAdapter.setChecked(DEFAULT_POSITION + 1, true)
            }

            "zh-CN" -> {
                binding.rvSwitchLanguage.bindingAdapter.setChecked(DEFAULT_POSITION + 2, true)
            }

            else -> {
                // Any unrecognized language code, such as "fr", falls back to position 0, the
                // English entry.
                binding.rvSwitchLanguage.bindingAdapter.setChecked(DEFAULT_POSITION, true)
            }
        }

        binding.tvSwitchLanguageConfirm.setOnClickListener(DebouncedClickListener(this, 8))
        // This must come after setOnClickListener, because Android's View.setOnClickListener makes
        // the view clickable again.
        binding.tvSwitchLanguageConfirm.isClickable = false
    }

    override fun createBinding() = SwitchLanguageBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
