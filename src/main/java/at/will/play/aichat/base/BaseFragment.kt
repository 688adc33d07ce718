/*
 * Base fragment that inflates its view binding in onCreateView and runs subclass hooks once the
 * view exists. initViews and observeStateOrEvent are called from onViewCreated, after the binding
 * has been stored.
 */
package at.will.play.aichat.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding>: Fragment() {
    private var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView has stored a binding.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeStateOrEvent()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun initViews() {}

    open fun observeStateOrEvent() {}
}
