/*
 * Fragment showing one ranking as a vertical list of Recommend items. initViews reads the rank id
 * and title from arguments and sets up the list, initEvents registers an observer on the view
 * model's ranks, and getData loads that rank into ranks. Tapping an item opens it through
 * ReaderNavigator, together with this fragment's title.
 */
package ui.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.binder.ItemBinder
import app.adapter.binding.ItemBinding
import app.ui.binding.RecyclerBinding
import app.serial.FunctionWrapper
import app.ui.support.DataLoadLambda
import app.ui.support.LiveDataObserver
import app.reader.ReaderNavigator
import base.ui.BaseBindingFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class RankingFragment : BaseBindingFragment<RecyclerBinding>() {

    var rankId = -1
    var title = ""
    private val viewModel: RankingViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        RecyclerBinding.inflate(inflater, group, false)

    override fun initViews() {
        // Bundle.getInt returns 0 for a missing key, so -1 comes up only when there are no
        // arguments at all.
        rankId = arguments?.getInt("rankId") ?: -1
        title = arguments?.getString("title") ?: ""
        (binding as RecyclerBinding).recyclerView.run {
            linear()
            setup {
                // Recommend goes into the interface pool when it is a Java interface and into the
                // type pool otherwise, each with its own ItemBinding.
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    interfacePool[typeOf<Recommend>()] = ItemBinding(2, 1)
                } else {
                    typePool[typeOf<Recommend>()] = ItemBinding(2, 2)
                }
                onBind(ItemBinder(22))
                onClick(R.id.item) {
                    ReaderNavigator.openRecommend(
                        requireContext(),
                        getModel<Recommend>(),
                        title
                    )
                }
            }
        }
    }

    override fun initEvents() {
        viewModel.ranks.observe(
            viewLifecycleOwner,
            LiveDataObserver(FunctionWrapper(this@RankingFragment, 6), 0)
        )
    }

    override fun getData() {
        // Without a rank id nothing is requested.
        if (rankId != -1)
            viewModel.request(
                { viewModel.repository.loadRankList(rankId) },
                { viewModel.ranks.value = ArrayList(it as List<Recommend>) },
                DataLoadLambda(viewModel, null, 7)
            )
    }
}
