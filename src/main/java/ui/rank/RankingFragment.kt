package ui.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.binder.ItemBinder
import app.adapter.binding.ItemBinding
import app.check.TypeChecks
import app.ui.binding.RecyclerBinding
import app.ui.events.FunctionWrapper
import app.ui.support.DataLoadLambda
import app.ui.support.LiveDataObserver
import app.update.LoadUpdatesCoroutine
import app.reader.ReaderNavigator
import app.util.initLayout
import app.util.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import kotlin.reflect.typeOf

class RankingFragment : BaseBindingFragment<RecyclerBinding>() {

    /**
     * -1 means no rank was passed in arguments; getData then sends no request.
     */
    var rankId = -1
    var title = ""
    private val viewModel: RankingViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        RecyclerBinding.inflate(inflater, group, false)

    override fun initViews() {
        rankId = arguments?.getInt("rankId") ?: -1
        title = arguments?.getString("title") ?: ""
        binding.rvRank.run {
            initLayout()
            setup {
                // Recommend is registered in interfacePool when the type check passes and in
                // typePool otherwise, never in both.
                if (TypeChecks.isInterfaceType(this, "\$this\$setup", it, "it", Recommend::class.java)) {
                    interfacePool[typeOf<Recommend>()] = ItemBinding(2, 1)
                } else {
                    typePool[typeOf<Recommend>()] = ItemBinding(2, 2)
                }
                onBind(ItemBinder(22))
                // Opening a Recommend passes this fragment's title along, so title must already be
                // read from arguments before any click.
                onClick(intArrayOf(R.id.item)) {
                    ReaderNavigator.openRecommend(
                        requireContext(),
                        getModel() as Recommend,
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

    /**
     * The request needs rankId, so it must run after initViews has read the arguments.
     */
    override fun getData() {
        if (rankId != -1)
            viewModel.request(
                LoadUpdatesCoroutine(viewModel, rankId, null, 1),
                LoadRankCoroutine(viewModel, null, 0),
                dsl = DataLoadLambda(viewModel, null, 7)
            )
    }
}
