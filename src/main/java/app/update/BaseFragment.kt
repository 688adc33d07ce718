/*
 * Holds the page's binding for the life of the view and its EventBus registration for the life of
 * the fragment. The binding is set in onCreateView and cleared in onDestroyView. Registration
 * happens in the first onViewCreated and is undone only in onDestroy, so a page whose view is
 * recreated stays registered once.
 */
package app.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.ui.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import support.DefaultViewModelFactories

/**
 * The tab pages' base: makes the page's binding with getViewBinding, then runs initViews, registers
 * for the app's events (onEvent), and runs initEvents and getData. [binding] is the page's own
 * binding type; [viewBinding] is the same, null while the page has no view.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    var viewBinding: T? = null
        private set

    val binding: T
        get() = viewBinding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initViews()

    open fun initEvents() {}

    open fun getData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // T is erased, so this cast checks nothing at run time. A getViewBinding that returns
        // another binding type fails only where a subclass reads a field of its own binding type.
        viewBinding = getViewBinding(inflater, container) as T
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // The check stops a second onViewCreated, after the view is recreated, from registering
        // again, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initEvents()
        getData()
    }

    /** The view models that take repositories come from the activity component's factory (Hilt's fragment base). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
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
}
