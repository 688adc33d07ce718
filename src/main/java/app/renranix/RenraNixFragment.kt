/*
 * Shows a refreshable list screen: it sets up the top bar, list and pull-to-refresh, routes each
 * value the view model's data emits to a RenraNixDataAction, and on getData starts the popular
 * load and shows loading.
 */
package app.renranix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.update.BaseFragment
import app.home2.RecyclerSetupAction
import com.drake.brv.utils.setup
import app.ui.binding.FragmentRenraNixBinding as RefreshListStateBinding
import app.ui.support.LiveDataObserver
import ext.paddingStatusBar

class RenraNixFragment : BaseFragment<RefreshListStateBinding>() {

    val viewModel: RenraNixViewModel by viewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {

        return RefreshListStateBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

        binding.viewTopBar.paddingStatusBar()

        // Without an item animator, replaced rows redraw with no change animation.
        binding.rvRenraNix.itemAnimator = null

        binding.rvRenraNix.setup(
            RecyclerSetupAction(this, 1)
        )

        binding.refreshLayout.setOnRefreshListener(
            RenraNixBannerListener(this))
    }

    override fun initEvents() {

        // Tied to the view's lifecycle, so observers stop with the view and don't pile up.
        viewModel.data.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                RenraNixDataAction(this, 0)
            )
        )
    }

    override fun getData() {

        viewModel.loadPopular()

        binding.stateLayout.showLoading()
    }
}
