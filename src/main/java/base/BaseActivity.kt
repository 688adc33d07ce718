/*
 * Gives binding-based screens a fixed setup order and their own view model factory.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import experiments.ExperimentStore
import store.SessionStore

/**
 * The base of the screens built on a binding (the SVIP upgrade page): onCreate inflates
 * [getViewBinding], then runs [initViews], [initObserver] and [initData] in that order. View models
 * come from the app's factory, which hands them their repositories.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        private set

    abstract fun getViewBinding(): VB

    open fun initViews() {}

    open fun initObserver() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        // The binding is set before initViews, so subclasses may use it in all three hooks.
        // Reading the lateinit binding before this point throws.
        setContentView(binding.root)
        initViews()
        initObserver()
        initData()
    }

    /**
     * Each read builds a new ExperimentStore and passes it this activity and the default factory.
     * The view models this screen requests are made through what that returns.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ExperimentStore(0, emptyMap(), SessionStore(application))
            .fromActivity(this, super.defaultViewModelProviderFactory)
}
