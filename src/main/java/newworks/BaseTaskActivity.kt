/*
 * Registers injection for when the activity's context becomes available, early in onCreate.
 * Component lookups and the default view-model factory go through an ActivityComponentManager
 * created on first use. The binding base's initViews and onSetup forward to initView and
 * observeViewModel.
 */
package newworks

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.adapter.binder.ActivityInjector
import base.ui.BaseBindingActivity
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories

/**
 * Hilt's generated base of the task centre (kind 2), written out: its injection runs once, through
 * ActivityInjector kind 15; its view models are built by the activity component; and the binding
 * base's hooks go by the names the task centre writes (initView, observeViewModel).
 */
abstract class BaseTaskActivity<VB : ViewBinding>(val kind: Int) : BaseBindingActivity<VB>(), GeneratedComponentManager {

    /** Set once ActivityInjector has run. */
    var injected = false

    /**
     * Lazy because the manager reads the activity's application and ViewModelStore, which are not
     * ready while the activity is being constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Added in init so the listener is in place before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(ActivityInjector(this, 15))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun initView()

    open fun observeViewModel() {}

    override fun initViews() = initView()

    override fun onSetup() = observeViewModel()
}
