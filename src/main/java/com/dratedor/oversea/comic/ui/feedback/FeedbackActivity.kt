/*
 * Collects feedback text from two input fields, shows a running character count for the first, and
 * sends both texts to RepositoryViewModel when the action button is tapped. The screen closes
 * itself only when submitResult emits true; a false result leaves it open with the entered text,
 * so the user can change it and send again.
 */
package com.dratedor.oversea.comic.ui.feedback

import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import base.ui.BaseBindingActivity
import com.dratedor.oversea.comic.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SearchBarBinding
import app.ui.actions.RepositoryViewModel
import kotlinx.coroutines.launch
import statusbar.fitStatusBarHeight
import statusbar.transparentStatusBar

@AndroidEntryPoint
class FeedbackActivity : BaseBindingActivity<SearchBarBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 1) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    val viewModel: RepositoryViewModel by viewModels()
    override fun createBinding(): SearchBarBinding = SearchBarBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.dividerView.fitStatusBarHeight()
        transparentStatusBar()

        binding.imageView.setOnClickListener { finish() }

        // The format string is read once and shared by the initial label and the text watcher, so
        // it must take one integer argument; after typing 12 characters, for example, the label
        // shows the format filled with 12.
        val countFormat = getString(R.string.feedback_char_count_format)
        binding.labelText.text = String.format(countFormat, 0)

        // A null Editable is counted as 0, so the label matches the field after every edit,
        // including a full clear.
        binding.searchInput.doAfterTextChanged { text ->
            binding.labelText.text = String.format(countFormat, text?.length ?: 0)
        }

        // The counted field is passed first and the other field second; empty fields are sent as
        // empty strings.
        binding.actionButton.setOnClickListener {
            viewModel.submitFeedback(
                binding.searchInput.text.toString(),
                binding.searchEdit.text.toString()
            )
        }
    }

    override fun onSetup() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.submitResult.collect { success ->
                if (success) {
                    finish()
                }
            }
        }
    }
}
