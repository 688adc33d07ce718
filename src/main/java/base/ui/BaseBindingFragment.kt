/*
 * Base fragment that gets its view binding from getViewBinding and frees it when the view is
 * destroyed. onViewCreated calls initViews, registers on the event bus, then initEvents and
 * getData, so hooks that use the bus run after registration. The bus registration lasts until
 * onDestroy, across view recreation, while binding is null whenever no view exists.
 */
package base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import support.DefaultViewModelFactories

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {
    abstract fun initViews()

    open fun initEvents() {}

    open fun getData() {}

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    var binding: ViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding(inflater, container)
        // getViewBinding must not return null here, or this throws NullPointerException.
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // The check stops a second registration when the view is recreated, since the bus stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initEvents()
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views between onDestroyView and a new onCreateView.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent) {
    }

    /** The view models that take repositories come from the activity component's factory (Hilt's fragment base). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
