/*
 * Shows one day's comic updates and a list of recommendations for the day whose id comes from the
 * fragment arguments. initViews sets up both recycler views with the same grid item, reads the id
 * and makes pull-to-refresh call getData, which asks the view model to load. initEvents observes
 * the view model's data and state. A success result fills both lists, an error result shows a
 * toast, and each state switches the state layout between loading, content and error.
 */
package app.update

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentUpdateBinding
import kotlinx.coroutines.launch
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import androidx.viewbinding.ViewBinding

class UpdateFragment : BaseFragment<FragmentUpdateBinding>() {
    /**
     * A value of -1 means no day is selected, and getData skips loading while it holds.
     */
    private var dayId = -1

    val viewModel: UpdateViewModel by viewModels()

    override fun getData() {
        if (dayId != -1) {
            viewModel.loadUpdates(dayId)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentUpdateBinding.inflate(inflater, container, false)
    }

    override fun initEvents() {
        viewModel.data.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UpdateResult.Success -> {
                    // When the day carries no recommendations, the repository supplies them
                    // instead. With a null day, both lists receive null.
                    val recommendList = result.day?.let { day ->
                        if (day.recommends.isNullOrEmpty()) {
                            viewModel.repository.loadRecommends(day)
                        } else {
                            day.recommends
                        }
                    }

                    binding.rvUpdateComic.models = result.day?.comics
                    binding.updateRecommendRecyclerView.run {
                        // Only the model assignment runs in the view's lifecycle scope. If the
                        // view has no lifecycle owner yet, the recommendation list keeps its old
                        // models.
                        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { models = recommendList }
                    }
                }
                is UpdateResult.Error -> requireContext().showLongToast(result.msg ?: getString(R.string.update_error))
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UpdateState.Loading -> binding.stateLayout.showLoading()
                is UpdateState.Success -> binding.stateLayout.showContent()
                is UpdateState.Error -> binding.stateLayout.showError()
            }
        }
    }

    override fun initViews() {
        // This runs loads started by loadUpdates in the fragment's lifecycle scope instead of the
        // view model's own scope.
        viewModel.scope = lifecycleScope
        binding.rvUpdateComic.itemAnimator = null
        binding.rvUpdateComic.setup {
            addType<ComicItem>(R.layout.item_comic_grid)
            onBind { bindComicItem() }
        }
        binding.updateRecommendRecyclerView.itemAnimator = null
        binding.updateRecommendRecyclerView.setup {
            addType<ComicItem>(R.layout.item_comic_grid)
            onBind { bindComicItem() }
        }
        // The value stays -1 only when there are no arguments. A missing "dayId" key gives 0, so
        // that day is loaded.
        dayId = arguments?.getInt("dayId") ?: -1
        binding.refreshLayout.setOnRefreshListener { getData() }
    }
}
