/*
 * Supplies tab pages whose view models need constructor arguments, by swapping in a different
 * default view-model factory.
 */
package app.home2

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.update.BaseFragment
import support.DefaultViewModelFactories

/**
 * A tab page whose view models take repositories (Hilt's generated fragment base, written out by
 * hand): the page's base with its activity component's view-model factory.
 */
abstract class HiltBindingFragment<T : ViewBinding> : BaseFragment<T>() {
    /**
     * Every view model obtained through the default provider comes from getFragmentFactory. That
     * call is given the base fragment's own factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
