/*
 * Base fragment that creates a view binding for each view, clears it when the view is destroyed,
 * and subscribes to the default EventBus. Subclasses supply the binding and initViews.
 * onViewCreated then registers and runs initEvents and getData in that order.
 */
package com.welbeno.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<T: ViewBinding> : Fragment() {

    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: T
        get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) : T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun initViews()
    open fun initEvents() {}
    open fun getData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // Registration lasts until onDestroy, so without this check a recreated view would
        // register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initEvents()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Gives every subclass one subscriber method, which EventBus requires for register to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {

    }
}
